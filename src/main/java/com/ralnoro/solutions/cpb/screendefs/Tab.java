package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;

/**
 * A tab inside a tab section. Its ID is unique per screen, and its name is the human readable
 * label. Whether it is active can be set directly or decided by getActiveExpression. The active
 * flag is a Boolean, so it may also be null.
 */
public interface Tab extends Widget, ContentObjectContainer
{
    /**
     * The ID unique by screen for the tab.
     *
     * @return a string representing the id of the Tab.
     */
    @Override
    String getID();

    /**
     * The human readable name of the tab.
     *
     * @return a string representing the name of the tab.
     */
    String getName();

    /**
     * Whether this tab should be used to create the screen purpose code for
     * the consolidated screen.
     *
     * @return true if this tab should be used to create the purpose code
     */
    boolean isPurposeCode();

    /**
     * ID of the tab section in which the tab is contained.
     *
     * @return ID of the tab section in which the tab is contained
     */
    String getTabSectionId();

    /**
     * Returns true if this tab should be shown at the time the consolidated
     * screen is rendered.
     *
     * @return Whether active tab
     */
    Boolean isActiveTab();

    /**
     * Sets whether this tab should be shown at the time the consolidated
     * screen is rendered.
     *
     * @param activeTab Whether active tab
     */
    void setActiveTab(Boolean activeTab);

    /**
     * Returns the arbitrary expression that determines whether the tab should
     * be active or not.
     *
     * @return Expression that determines whether tab is active
     */
    Expression getActiveExpression();
}
