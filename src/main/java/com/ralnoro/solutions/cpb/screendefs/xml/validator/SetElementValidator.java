/*
 * Validates a set element: its name is checked as a field name and recorded as a variable write,
 * and its value is checked as an expression.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Validator for set elements.
 */
public class SetElementValidator
extends BaseElementValidator
{
	public void validate(UIDefinitionValidator uiDefValidator, Element elemSet)
		throws SAXException
	{
		String nameAttr = elemSet.getAttribute("name");
		uiDefValidator.validateFieldName(nameAttr, elemSet, null);
		uiDefValidator.addVariableWriteReference(nameAttr, elemSet);
		String valueAttr = elemSet.getAttribute("value");
		uiDefValidator.validateExpression(valueAttr, elemSet);
	}
}
