/*
 * Pairs a target screen ID with a test Expression and function calls.
 */
package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;

public interface Next {
    String getScreenID();

    Expression getTest();

    FunctionCall[] getFunctionCalls();
}
