/*
 * Validates the full text content of an eval element, including text in any nested elements, as
 * one expression.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class EvalElementValidator extends BaseElementValidator {
	public EvalElementValidator() {
	}

	@Override
	public void validate(UIDefinitionValidator uiDefValidator,
			Element parentElem) throws SAXException {
		
		String text = parentElem.getTextContent();

		uiDefValidator.validateExpression(text,
				parentElem);
	}

}
