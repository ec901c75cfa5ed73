package com.ralnoro.solutions.cpb.screendefs;

/**
 * The parent interface for objects that represent a colum in a UI definition.
 */
public interface Column extends Widget, ContentObjectContainer
{
    /**
     * Width as given in the definition, kept as text.
     */
    String getWidth();
}
