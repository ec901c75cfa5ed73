package com.ralnoro.solutions.cpb.screendefs;

/**
 * The parent interface for objects that represent a group of action defintions
 * in a UI definition.
 */
public interface ActionGroup extends Widget, ContentObjectContainer
{
    // no methods; this interface extends other interfaces that define all the
    // required functionality
}
