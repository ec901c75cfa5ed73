package com.ralnoro.solutions.cpb.screendefs;

import java.util.List;

/**
 * The parent interface for objects that represent a column layout in a UI
 * definition.
 */
public interface ColumnLayout extends Widget, ContentObjectContainer
{
    String getWidth();
    /**
     * The columns of this layout; each column is itself a content container.
     */
    List<? extends Column> getColumns();
}
