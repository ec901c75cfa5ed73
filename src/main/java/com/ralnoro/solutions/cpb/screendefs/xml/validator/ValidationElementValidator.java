/*
 * Checks a validation element: the test attribute as an expression, then the errmsg child, whose
 * messages are validated and whose direct eval children each go to the shared eval validator. A
 * missing errmsg gives a warning, not an exception, and ends the check.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.screendefs.xml.XMLValidation;
import com.ralnoro.solutions.cpb.util.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Validator for validation elements: the test attribute is an expression and
 * the errmsg child holds the message shown when the test fails.
 */
public class ValidationElementValidator extends BaseElementValidator {

	private static final String NO_ERRMSG_KEY = "Screendef.noErrmsg.txt";

	@Override
	public void validate(UIDefinitionValidator uiDefValidator, Element elemValidation) throws SAXException {
		validateExpressionAttribute(XMLValidation.TEST_ATTR_NAME, uiDefValidator, elemValidation);

		Element elemErrmsg = XMLUtil.getChildElement(elemValidation, XMLValidation.ERRMSG_ELEMENT_NAME);
		if (elemErrmsg == null) {
			uiDefValidator.warning(uiDefValidator.getResourceBundle().getString(NO_ERRMSG_KEY), elemValidation);
			return;
		}
		uiDefValidator.validateMessages(elemErrmsg);
		// Only direct children of errmsg are walked; text and comment nodes fail the node type
		// test, and the tag match is exact and case sensitive.
		for (Node node = elemErrmsg.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element)node).getTagName().equals("eval")) {
				EVAL_ELEMENT_VALIDATOR.validate(uiDefValidator, (Element)node);
			}
		}
	}

}
