/*
 * Pairs a name with a value Expression; Next returns arrays of these.
 */
package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;

public interface FunctionCall {
    String getName();

    Expression getValue();
}
