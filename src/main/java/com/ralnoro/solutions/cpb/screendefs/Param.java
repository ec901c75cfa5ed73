/*
 * Declares a parameter type exposing nothing beyond its name.
 */
package com.ralnoro.solutions.cpb.screendefs;

public interface Param {
    String getName();
}
