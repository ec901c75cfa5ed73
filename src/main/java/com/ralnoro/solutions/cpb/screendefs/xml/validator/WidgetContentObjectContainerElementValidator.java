package com.ralnoro.solutions.cpb.screendefs.xml.validator;

/**
 * Validator for widgets that contain content objects (tab-section, tab, column-layout,
 * column, section): the widget checks plus the validation of the children.
 */
public class WidgetContentObjectContainerElementValidator extends WidgetElementValidator {

	public WidgetContentObjectContainerElementValidator() {
	}

}
