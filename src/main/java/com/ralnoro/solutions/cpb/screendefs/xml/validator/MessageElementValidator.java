/*
 * Validates a message element by passing every param element beneath it to the shared param
 * validator, in document order.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Validator for message elements
 */
public class MessageElementValidator
extends BaseElementValidator
{
	public void validate(UIDefinitionValidator uiDefValidator, Element elemMsg)
		throws SAXException
	{
		// The search covers all descendants, not just direct children, so deeper params are
		// visited too.
		NodeList params = elemMsg.getElementsByTagName("param");
		int paramCount = params.getLength();
		for (int index = 0; index < paramCount; index++)
		{
			Element elemParam = (Element)params.item(index);
			PARAM_ELEMENT_VALIDATOR.validate(uiDefValidator, elemParam);
		}
	}
}
