package com.ralnoro.solutions.cpb.screendefs;

/**
 * Pairs a screen component name with its implementing class name.
 */
public interface Component {
    /** The name of the screen component */
    String getName();

    /** The fully-qualified class name of the screen component */
    String getQualifiedClassName();
}
