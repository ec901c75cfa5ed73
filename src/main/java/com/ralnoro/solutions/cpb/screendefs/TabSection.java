package com.ralnoro.solutions.cpb.screendefs;

/**
 * A tab section, linked by ID to its tab group screen.
 */
public interface TabSection extends ContentObjectContainer, Widget
{
    /**
     * Returns the ID of the tab group screen associated with this tab section.
     *
     * @return ID of the tab group screen associated with this tab section
     */
    String getScreenId();
}
