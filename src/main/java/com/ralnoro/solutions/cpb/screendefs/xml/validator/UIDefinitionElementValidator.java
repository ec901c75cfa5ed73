/*
 * Validates the root UI definition element. It first checks that the type attribute names a type
 * the runtime service knows. It then walks the direct children and sends each function, component
 * and screen element to its validator. Other elements and non-element nodes are skipped here. The
 * caller may supply the function validator, while the component and screen validators are the
 * shared ones.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;
import com.ralnoro.solutions.cpb.runtime.UIDefinitionType;

import java.text.MessageFormat;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Validator class for for UI definition elements.
 */
public class UIDefinitionElementValidator
extends BaseElementValidator
{
	/**
	 * Prefix shared by the resource bundle keys for validation messages.
	 */
	private static final String RBKEY = "UIDefinitionValidator.";
	private static final String BAD_TYPE_KEY = RBKEY + "invalidType.fmt";
	public void validate(UIDefinitionValidator uiDefValidator, Element elemUIDef)
		throws SAXException
	{
		// The single-argument form uses the shared function validator.
		validate(uiDefValidator, elemUIDef, FUNCTION_ELEMENT_VALIDATOR);
	}
	public void validate(UIDefinitionValidator uiDefValidator, Element elemUIDef,
		FunctionElementValidator functionElementValidator)
		throws SAXException
	{
		validateUIDefinitionID(uiDefValidator, elemUIDef);
		validateType(uiDefValidator, elemUIDef);
		// Only direct children are visited, in document order; deeper elements are left to the
		// validators called below.
		for (Node node = elemUIDef.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				Element element = (Element)node;
			    String tagName = element.getTagName();
			    if (tagName.equals("function"))
			    	functionElementValidator.validate(uiDefValidator, element);
			    else if (tagName.equals("component"))
			    	COMPONENT_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
			    else if (tagName.equals("screen"))
			    	SCREEN_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
			}
		}
	}
	private void validateUIDefinitionID(UIDefinitionValidator uiDefValidator, Element elemUIDef)
		throws SAXException
	{
		elemUIDef.getAttribute("id"); // just get it for now.
	}
	private void validateType(UIDefinitionValidator uiDefValidator, Element elemUIDef)
		throws SAXException
	{
		String type = elemUIDef.getAttribute("type");
		StringBuilder sb = new StringBuilder();
        CPBRuntimeService cpbRuntimeService = uiDefValidator.getCPBRuntimeService();
		// An unknown type is reported as an error that lists every type name the runtime service
		// returns.
		if (cpbRuntimeService.getUIDefinitionType(type) == null)
		{
			for (UIDefinitionType uiDefType : cpbRuntimeService.getUIDefinitionTypes())
			{
				// A separator goes only between names, so types A and B give "A, B" with no
				// trailing comma.
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(uiDefType.getName());
			}
			String validTypes = sb.toString();
			String template = uiDefValidator.getResourceBundle().getString(BAD_TYPE_KEY);
			// The bad type fills argument 0 of the template and the joined list fills argument 1.
			Object[] args = new Object[]{type, validTypes};
			String errmsg = MessageFormat.format(template, args);
			uiDefValidator.error(errmsg, elemUIDef);
		}
	}
}
