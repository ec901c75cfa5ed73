package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;

/**
 * Base of screen elements. Its expressions decide required, enabled and visible state, and
 * getScreen returns the containing screen.
 */
public interface Widget {
    /**
     * The ID should be unique by screen for the widget.
     *
     * @return a string representing the id of the widget.
     */
    String getID();

    Validation[] getValidations();

    Expression getRequiredExpression();

    Expression getEnabledExpression();

    Expression getVisibleExpression();

    /**
     * Returns the definition of the screen in which the Widget is contained.
     *
     * @return ScreenDefinition
     */
    Screen getScreen();
}
