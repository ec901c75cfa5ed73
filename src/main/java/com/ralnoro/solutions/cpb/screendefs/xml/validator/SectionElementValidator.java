package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Validator class for section elements.
 */
public class SectionElementValidator
extends WidgetContentObjectContainerElementValidator
{
	/**
	 * Validates the attributes collapsible and expanded if they exist.
	 * @param uiDefValidator The validator instance that validates the UI definition.
	 * @param parentElem The section element to validate.
	 * @throws SAXException Indicates that there was a problem with validating the element.
	 */
	public void validate(UIDefinitionValidator uiDefValidator, Element parentElem)
		throws SAXException
	{
		// Both attribute expressions are checked before super.validate, so their problems are
		// reported ahead of those in the section's children.
		validateExpressionAttribute("expanded", uiDefValidator, parentElem);
		validateExpressionAttribute("collapsible", uiDefValidator, parentElem);
		super.validate(uiDefValidator, parentElem);
	}
}
