package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Validator class for tab elements.
 */
public class TabElementValidator
extends WidgetContentObjectContainerElementValidator
{
	/**
	 * Validate the attribute active if it exists.
	 * @param uiDefValidator The validator instance that validates the UI definition.
	 * @param parentElem The tab element to validate.
	 * @throws SAXException Indicates that there was a problem with validating the element.
	 */
	public void validate(UIDefinitionValidator uiDefValidator, Element parentElem)
		throws SAXException
	{
		// The active expression is checked before super.validate, so its problems are reported
		// ahead of those in the tab's children.
		validateExpressionAttribute("active", uiDefValidator, parentElem);
		super.validate(uiDefValidator, parentElem);
	}
}
