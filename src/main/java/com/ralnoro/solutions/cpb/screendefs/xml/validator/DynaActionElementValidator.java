/*
 * Validates a dynamic action element against a Screen, choosing checks by its tag name.
 * Widget-targeting tags must name a widget that the screen defines, and set-value and set-values
 * must name a valid field. Each tag's expression attributes are validated as expressions. Tags
 * outside the handled set get no checks.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Widget;

import java.text.MessageFormat;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class DynaActionElementValidator extends
		ContentObjectContainerElementValidator {

	private static final String UNDEFINED_ELEMENT_ID_KEY = "UIDefinitionValidator.undefinedElementId.fmt";

	/**
	 * This overload adds a Screen for widget lookups; the inherited two-argument validate still
	 * only walks child elements.
	 */
	public void validate(UIDefinitionValidator uiDefValidator, Element elemDynaAction, Screen screen) throws SAXException {
		// Validate name
		String nameAttr = elemDynaAction.getAttribute("name");
		
		// Validate value
		String exprAttr = null;
		String tagName = elemDynaAction.getTagName();
		if (tagName.equals("set-visible") ||
				tagName.equals("set-required") ||
				tagName.equals("set-enabled")) {
			Widget widget = screen.getWidget(nameAttr);
			if (widget == null) {
				String template = uiDefValidator.getResourceBundle().getString(UNDEFINED_ELEMENT_ID_KEY);
				String errmsg = MessageFormat.format(template, nameAttr);
				uiDefValidator.error(errmsg, elemDynaAction);
			}
			exprAttr = elemDynaAction.getAttribute("test");
		}
		else if (tagName.equals("set-value")) {
			uiDefValidator.validateFieldName(nameAttr, elemDynaAction, null);
			// Only set-value records a write reference for the named variable; set-values checks
			// the field name alone.
			uiDefValidator.addVariableWriteReference(nameAttr, elemDynaAction);
			exprAttr = elemDynaAction.getAttribute("value");
		} else if (tagName.equals("set-values")) {
			uiDefValidator.validateFieldName(nameAttr, elemDynaAction, null);
			exprAttr = elemDynaAction.getAttribute("values");
		}
		else if (tagName.equals("refresh")) {
			Widget widget = screen.getWidget(nameAttr);
			if (widget == null) {
				String template = uiDefValidator.getResourceBundle().getString(UNDEFINED_ELEMENT_ID_KEY);
				String errmsg = MessageFormat.format(template, nameAttr);
				uiDefValidator.error(errmsg, elemDynaAction);
			}
			// refresh and call leave exprAttr null, so only their non-blank attributes are
			// checked, through the helper.
			validateExpressionAttribute("if", uiDefValidator, elemDynaAction);
		}
		else if (tagName.equals("call")) {
			validateExpressionAttribute("function", uiDefValidator, elemDynaAction);
			validateExpressionAttribute("if", uiDefValidator, elemDynaAction);
		}


		// exprAttr is set only by the first three branches; it is an empty string, not null, when
		// the attribute is missing.
		if (exprAttr != null) {
			uiDefValidator.validateExpression(exprAttr, elemDynaAction);
		}
		
	}

}
