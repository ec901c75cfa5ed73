/*
 * Wraps a set-required element as a boolean dynamic action, passing false as
 * XMLBooleanDynaAction's second constructor argument.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.SetRequired;

import org.w3c.dom.Element;

public class XMLSetRequired extends XMLBooleanDynaAction implements
        SetRequired {

    public static final String SET_REQUIRED_ELEMENT_NAME = "set-required";

    public XMLSetRequired(Element elem) {
        super(elem, false);
    }
}
