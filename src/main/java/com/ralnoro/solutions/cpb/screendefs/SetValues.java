package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;

/**
 * A dynamic action that sets a field's list of values from an expression.
 */
public interface SetValues extends DynaAction
{
    /**
     * Returns the value of the SetValues expression for this action.
     *
     * @return the value of the SetValues expression for this action.
     */
    Expression getValuesExpression();
}
