/*
 * Marker DynaAction subtype; SetValueImpl implements it with a lazily parsed value.
 */
package com.ralnoro.solutions.cpb.screendefs;

public interface SetValue extends DynaAction
{
}
