/*
 * Validates an action-group element by walking its children with the shared container dispatch,
 * plus a branch for action children.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class ActionGroupValidator extends ContentObjectContainerElementValidator {

	@Override
	public void validate(UIDefinitionValidator uiDefValidator,
			Element parentElem) throws SAXException {
		super.validate(uiDefValidator, parentElem);
	}

	@Override
	protected void validateChildTag(String tagName, Element element,
			Element parentElem, UIDefinitionValidator uiDefValidator)
			throws SAXException {
		super.validateChildTag(tagName, element, parentElem, uiDefValidator);
		
		// The inherited dispatch skips action when the parent is action-group, so this branch
		// validates each action child exactly once.
		if (tagName.equals("action")) {
			ACTION_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		}
	}

}
