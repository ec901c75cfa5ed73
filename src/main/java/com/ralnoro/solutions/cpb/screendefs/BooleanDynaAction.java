/*
 * Declares a DynaAction that also exposes a test Expression.
 */
package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;

public interface BooleanDynaAction extends DynaAction {
    Expression getTestExpression();
}
