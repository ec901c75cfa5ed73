package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;

/**
 * An if-object is similar to a "next" statement in that it tests for the
 * validity of an expression. If true, the enclosed content objects are
 * processed. Otherwise, it is ignored.
 */
public interface If extends ContentObjectContainer {
    /**
     * The test that decides whether the enclosed content objects are processed.
     */
    Expression getTest();
}
