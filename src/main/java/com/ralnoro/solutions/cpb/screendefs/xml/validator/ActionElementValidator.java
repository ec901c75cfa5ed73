/*
 * Checks an action element. It walks the child elements and validates param and url children,
 * requires inline output for save and delete triggers, checks the element's messages, and then
 * validates the url, sas-sso and fail-on-error attributes as expressions.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import java.text.MessageFormat;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ActionElementValidator extends ContentObjectContainerElementValidator {
	
	private static final String RBKEY = "UIDefinitionValidator.";
	private static final String ATTRIBUTE_NOT_MATCH =	RBKEY + "inlineTriggerNotMatch.fmt";
	
	@Override
	public void validate(UIDefinitionValidator uiDefValidator, Element parentElem)
			throws SAXException {
		// Walks the direct child elements, but dispatch goes to this class's validateChildTag, so
		// only param and url children are checked here.
		super.validate(uiDefValidator, parentElem);
		
		String output = parentElem.getAttribute("output-destination");
		String trigger = parentElem.getAttribute("trigger");
		if ("save".equals(trigger)
				|| "delete".equals(trigger)) {
			// DOM getAttribute yields an empty string when the attribute is absent, so
			// trigger="save" with no output-destination fails here; the message gets output as {0}
			// and trigger as {1}.
			if (!"inline".equals(output))
			{
				String template = uiDefValidator.getResourceBundle().getString(ATTRIBUTE_NOT_MATCH);
				Object[] args = { output, trigger};
				String msg = MessageFormat.format(template, args);
				uiDefValidator.error(msg, parentElem);
			}
		}
		
		uiDefValidator.validateMessages(parentElem);
		
		String[] attrs = { "url", 
				"sas-sso",
				"fail-on-error"
				};
		for (String attr : attrs) {
			String attrValue = parentElem.getAttribute(attr);
			if ((attrValue != null) && (attrValue.length() > 0)) {
				uiDefValidator.validateExpression(attrValue, parentElem);
			}
		}
	}

	@Override
	protected void validateChildTag(String tagName, Element element,
			Element parentElem, UIDefinitionValidator uiDefValidator)
			throws SAXException {
		if (tagName.equals("param")) {
			PARAM_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		} else if (tagName.equals("url")) {
			URL_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		}
	}

}
