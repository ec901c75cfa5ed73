package com.ralnoro.solutions.cpb.screendefs;

/**
 * A wizard is a UI definition in which each screen collects a set of inputs,
 * possibly validates those inputs, and then advances to the next screen using
 * static or dynamic logic.
 */
public interface Wizard extends UIDefinition
{
    /**
     * A string representing the ID of the first screen.
     *
     * @return a string representing the ID of the first screen.
     */
    String getFirstScreenID();
}
