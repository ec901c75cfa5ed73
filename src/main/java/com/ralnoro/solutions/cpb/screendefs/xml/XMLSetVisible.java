/*
 * Represents a set-visible element as a SetVisible action, built entirely by the
 * XMLBooleanDynaAction constructor with the flag true.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.SetVisible;

import org.w3c.dom.Element;

public class XMLSetVisible extends XMLBooleanDynaAction implements SetVisible
{
	public static final String SET_VISIBLE_ELEMENT_NAME = "set-visible";

	/**
	 * @param elem
	 */
	public XMLSetVisible(Element elem)
	{
		super(elem, true);
	}
}
