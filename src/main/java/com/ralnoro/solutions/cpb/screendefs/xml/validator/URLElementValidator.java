package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Validator for url elements, which hold text, eval and message elements.
 */
public class URLElementValidator extends ContentObjectContainerElementValidator {

	@Override
	public void validate(UIDefinitionValidator uiDefValidator, Element elemURL) throws SAXException {
		super.validate(uiDefValidator, elemURL);
		uiDefValidator.validateMessages(elemURL);
	}

	@Override
	protected void validateChildTag(String tagName, Element element,
			Element parentElem, UIDefinitionValidator uiDefValidator)
			throws SAXException {
		// Messages are validated by validateMessages.
		if (tagName.equals("eval")) {
			EVAL_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		}
	}

}
