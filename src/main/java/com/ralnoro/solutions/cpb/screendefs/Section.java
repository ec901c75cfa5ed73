/*
 * Declares a Widget container that also exposes a collapsible Expression.
 */
package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;

public interface Section extends Widget, ContentObjectContainer {
    Expression getCollapsibleExpression();
}
