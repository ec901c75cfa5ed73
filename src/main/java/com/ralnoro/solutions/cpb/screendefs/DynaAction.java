/*
 * Declares the base dynamic action type, which exposes only a name.
 */
package com.ralnoro.solutions.cpb.screendefs;

public interface DynaAction {
    String getName();
}
