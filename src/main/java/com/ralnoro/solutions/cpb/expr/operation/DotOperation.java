/*
 * Returns null for any pair of values passed to its static perform.
 */
package com.ralnoro.solutions.cpb.expr.operation;

public abstract class DotOperation {
public static Object perform(Object leftValue, Object rightValue) {
    return null;
}
}
