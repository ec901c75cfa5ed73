package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.screendefs.xml.XMLWidget;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Validator for elements that define widgets: checks the widget attributes
 * required, enabled and visible as expressions, then the children.
 */
public abstract class WidgetElementValidator extends ContentObjectContainerElementValidator {

	@Override
	public void validate(UIDefinitionValidator uiDefValidator, Element parentElem) throws SAXException {
		validateExpressionAttribute(XMLWidget.REQUIRED_ATTR_NAME, uiDefValidator, parentElem);
		validateExpressionAttribute(XMLWidget.ENABLED_ATTR_NAME, uiDefValidator, parentElem);
		validateExpressionAttribute(XMLWidget.VISIBLE_ATTR_NAME, uiDefValidator, parentElem);
		super.validate(uiDefValidator, parentElem);
	}

}
