package com.ralnoro.solutions.cpb.screendefs;

/**
 * The parent interface for objects that represent a grid action defintion in a
 * UI definition.
 */
public interface GridAction extends Widget {
    // no methods; this interface extends other interfaces that define all the
    // required functionality
}
