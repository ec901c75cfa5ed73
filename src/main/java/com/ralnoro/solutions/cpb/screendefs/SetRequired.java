/*
 * Marker BooleanDynaAction subtype that adds nothing to the inherited test expression.
 */
package com.ralnoro.solutions.cpb.screendefs;

public interface SetRequired extends BooleanDynaAction {}
