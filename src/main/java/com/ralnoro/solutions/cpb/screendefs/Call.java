/*
 * Declares a DynaAction that also returns a function name.
 */
package com.ralnoro.solutions.cpb.screendefs;

public interface Call extends DynaAction {
    String getFunctionName();
}
