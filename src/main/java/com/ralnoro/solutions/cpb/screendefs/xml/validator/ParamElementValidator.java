package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Validator for param elements.
 */
public class ParamElementValidator
extends ContentObjectContainerElementValidator
{
	private static final String RBKEY = "UIDefinitionValidator.";
	private static final String NO_PARAMETER_NAME_KEY = RBKEY + "noParamName.txt";
	private static final String PARAMETER_NAME_NOT_USED_KEY = RBKEY + "paramNameNotUsed.txt";
	/**
	 * Validates the param element. If the parent element is a field element, this method
	 * reports an error when the parameter name is missing. If the parent element is a message
	 * element, this method reports a warning when a parameter name is given. A value attribute
	 * is validated as an expression; if the parameter does not use the value attribute, its
	 * contents are validated as messages.
	 * @param uiDefValidator The validator instance that validates the UI definition.
	 * @param elemParam The element to valiate.
	 * @throws SAXException Indicates the there was a problem validation the element.
	 */
	public void validate(UIDefinitionValidator uiDefValidator, Element elemParam)
		throws SAXException
	{
		// Call the super class validator.
		super.validate(uiDefValidator, elemParam);
		// Get parent element.
		Element parentElem = (Element)elemParam.getParentNode();
		// Check for a name attribute if this is in a field element.
		String tagName = parentElem.getTagName();
		// Only field and message parents get a name check; a param under any other parent skips
		// it.
		if (tagName.equals("field"))
		{
			String nameAttr = elemParam.getAttribute("name");
			// A name made only of spaces counts as missing. getAttribute returns an empty string
			// when the attribute is absent.
			if (nameAttr.trim().equals(""))
			{
				String errmsg = uiDefValidator.getResourceBundle().getString(NO_PARAMETER_NAME_KEY);
				uiDefValidator.error(errmsg, elemParam);
			}
		}
		// If this is in a message element, check for name being specified.
		else if (tagName.equals("message"))
		{
			String nameAttr = elemParam.getAttribute("name");
			if (!nameAttr.trim().equals(""))
			{
				String errmsg = uiDefValidator.getResourceBundle().getString(PARAMETER_NAME_NOT_USED_KEY);
				uiDefValidator.warning(errmsg, elemParam);
			}
		}
		String attr = elemParam.getAttribute("value");
		// isEmpty is true only for null or empty text, so a value of a single space is still
		// validated as an expression.
		if (StringUtils.isEmpty(attr))
			uiDefValidator.validateMessages(elemParam);
		else
			uiDefValidator.validateExpression(attr, elemParam);
	}
	/**
	 * Only eval children are validated here; any other child tag is passed over without a check.
	 */
	protected void validateChildTag(
		String tagName, Element element, Element parentElem, UIDefinitionValidator uiDefValidator)
			throws SAXException
	{
		// Note that messages and instructions within messages get validated as part of the
		// the validation of message elements.
		if (tagName.equals("eval"))
			EVAL_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
	}
}
