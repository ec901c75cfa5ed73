package com.ralnoro.solutions.cpb.screendefs;

/**
 * Pairs a custom function name with its implementing class name.
 */
public interface CustomFunction {
    /** The name of the custom function */
    String getName();

    /** The fully-qualified class name of the custom function */
    String getQualifiedClassName();
}
