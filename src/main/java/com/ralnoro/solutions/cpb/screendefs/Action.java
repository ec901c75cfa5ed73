/*
 * Declares a Widget that exposes a trigger string, plus shared string constants for its
 * attributes, elements and charset.
 */
package com.ralnoro.solutions.cpb.screendefs;

public interface Action extends Widget
{
    String SAVE_TRIGGER = "save";
    String TRIGGER_ATTR_NAME = "trigger";
    String ACTION_ELEMENT_NAME = "action";
    String URL_ATTR_NAME = "url";
    String URL_ELEMENT_NAME = "url";
    String LABEL_ATTR_NAME = "label";
    String ID_ATTR_NAME = "id";
    String CHARSET = "UTF-8";
    String OUTPUT_ATTR_NAME = "output-destination";
    String SSO_ATTR_NAME = "sas-sso";
    String CONTENT_TYPE_ATTR_NAME = "content-type";
    String FAILED_ON_ERROR_ATTR_NAME = "fail-on-error";
    String WINDOW = "window";

    /**
     * Returns this action's trigger; SAVE_TRIGGER holds the value "save".
     */
    String getTrigger();
}
