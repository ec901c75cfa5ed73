package com.ralnoro.solutions.cpb.screendefs;

/**
 * Pairs a custom component name with its implementing class name.
 */
public interface CustomComponent {
    /** The name of the custom component */
    String getName();

    /** The fully-qualified class name of the custom component */
    String getQualifiedClassName();
}
