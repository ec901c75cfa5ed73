/*
 * Wraps a set-enabled element as a boolean dynamic action, passing true as XMLBooleanDynaAction's
 * second constructor argument.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.SetEnabled;

import org.w3c.dom.Element;

public class XMLSetEnabled extends XMLBooleanDynaAction implements SetEnabled {

    public static final String SET_ENABLED_ELEMENT_NAME = "set-enabled";
    
    public XMLSetEnabled(Element elem) {
        super(elem, true);
    }
}
