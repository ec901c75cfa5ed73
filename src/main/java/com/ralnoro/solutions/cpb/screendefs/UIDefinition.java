package com.ralnoro.solutions.cpb.screendefs;

import java.util.Collection;

/**
 * Top-level definition holding an ID, a type, a title and its screens. Each screen can be reached
 * by its ID.
 */
public interface UIDefinition {

    /**
     * A string representing the UI definition ID.
     *
     * @return a string representing the UI definition ID.
     */
    String getID();

    /** @return the type of user interface we are defining */
    String getType();

    /** @return the UI definition title */
    String getTitle();

    /**
     * Returns the screen with the given id within the UI definition.
     *
     * @param id the id of the screen to return.
     * @return a Screen matching the requested id.
     */
    Screen getScreenByID(String id);

    /**
     * Returns the collection of all screens within the UI definition.
     *
     * @return the collection of all screens within the UI definition.
     */
    Collection<Screen> getScreens();
}
