/*
 * Validates a screen element, first its help settings and then its children through the inherited
 * container validation. Screen-specific child tags are sent to the matching shared validators, and
 * any other tag falls back to the inherited handling. Help may be given as a help attribute
 * holding a URL or as a help-text child element. Giving both, or giving an attribute that does not
 * parse as a URL, produces a warning rather than an error.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.util.XMLUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Validator for screen elements.
 */
public class ScreenElementValidator
extends ContentObjectContainerElementValidator
{
	private static final String BOTH_HELP_AND_HELPTEXT_KEY =
		"UIDefinitionValidator.bothHelpAndHelptext.txt";
	private static final String BAD_URL_KEY = "UIDefinitionValidator.badURL.fmt";
	public ScreenElementValidator()
	{
		super();
	}
	public void validate(UIDefinitionValidator uiDefValidator, Element elemScreen)
		throws SAXException
	{
		// Help is checked before the children, so help warnings are raised before any warnings
		// about the children.
		validateHelp(uiDefValidator, elemScreen);
		super.validate(uiDefValidator, elemScreen);
	}
	protected void validateChildTag(
		String tagName, Element element, Element parentElem, UIDefinitionValidator uiDefValidator)
			throws SAXException
	{
		// An observers element gets the inherited container validation rather than a dedicated
		// validator.
		if (tagName.equals("initialize"))
			INIT_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		else if (tagName.equals("finalize"))
			FINALIZE_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		else if (tagName.equals("observers"))
			super.validate(uiDefValidator, element);
		else if (tagName.equals("on-change"))
			FIELD_ELEMENT_VALIDATOR.validateOnChangeActions(uiDefValidator, element);
		else if (tagName.equals("next"))
		{
			// A next element carries a test expression and is otherwise validated the same way as
			// an initialize element.
			validateExpressionAttribute("test", uiDefValidator, element);
			INIT_ELEMENT_VALIDATOR.validate(uiDefValidator, element);
		}
		else
			super.validateChildTag(tagName, element, parentElem, uiDefValidator);
	}
	private void validateHelp(UIDefinitionValidator uiDefValidator, Element elemScreen)
		throws SAXException
	{
		// Trimming makes a whitespace-only help attribute count as absent, so it is neither
		// URL-checked nor counted toward the duplicate warning.
		String helpAttr = elemScreen.getAttribute("help").trim();
		Element elemHelpText = XMLUtil.getChildElement(elemScreen, "help-text");
		boolean hasAttribute = !helpAttr.equals("");
		boolean hasChildElement = (elemHelpText != null);
		if (hasAttribute && hasChildElement)
		{
			String errmsg = uiDefValidator.getResourceBundle().getString(BOTH_HELP_AND_HELPTEXT_KEY);
			uiDefValidator.warning(errmsg, elemScreen);
		}
		if (hasAttribute)
		{
			try
			{
				// Only whether the text parses matters: the URL object is discarded and nothing is
				// fetched. A relative path such as help/page.html has no protocol, so it is
				// reported.
				new URL(helpAttr);
			}
			catch (MalformedURLException e)
			{
				String template = uiDefValidator.getResourceBundle().getString(BAD_URL_KEY);
				Object[] args = new Object[]{helpAttr};
				// The attribute text fills argument 0 of the bundle's template.
				String errmsg = MessageFormat.format(template, args);
				uiDefValidator.warning(errmsg, elemScreen);
			}
		}
	}
}
