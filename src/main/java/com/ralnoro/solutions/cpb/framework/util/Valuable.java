package com.ralnoro.solutions.cpb.framework.util;

/**
 * An object that provides a value.
 */
public interface Valuable {
    /**
     * Returns the value this object provides; the type is left to implementations.
     */
    public Object getValue();
}
