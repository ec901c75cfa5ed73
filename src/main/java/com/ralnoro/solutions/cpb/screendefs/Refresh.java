/*
 * Marker subtype of DynaAction that adds no members of its own.
 */
package com.ralnoro.solutions.cpb.screendefs;

public interface Refresh extends DynaAction {

}
