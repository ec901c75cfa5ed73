/*
 * Root of the element validators. It holds one statically created instance of each validator,
 * which subclasses use to hand nested elements to the right validator. It also offers a helper
 * that validates an attribute as an expression only when the attribute has non-blank text. Each
 * concrete validator implements validate for one element.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public abstract class BaseElementValidator {

	/**
	 * A single instance is shared by the tab-section, column-layout and column constants, so those
	 * three names refer to the same object.
	 */
	private static final WidgetContentObjectContainerElementValidator WIDGET_CONTENT_OBJECT_CONTAINER_ELEMENT_VALIDATOR = new WidgetContentObjectContainerElementValidator();
	
	public static final UIDefinitionElementValidator UI_DEFINITION_ELEMENT_VALIDATOR = new UIDefinitionElementValidator();

	public static final FunctionElementValidator FUNCTION_ELEMENT_VALIDATOR = new FunctionElementValidator();

	public static final ComponentElementValidator COMPONENT_ELEMENT_VALIDATOR = new ComponentElementValidator();

	public static final ScreenElementValidator SCREEN_ELEMENT_VALIDATOR = new ScreenElementValidator();
	
	public static final InitElementValidator INIT_ELEMENT_VALIDATOR = new InitElementValidator();
	
	public static final FieldElementValidator FIELD_ELEMENT_VALIDATOR = new FieldElementValidator();
	
	public static final ValidationElementValidator VALIDATION_ELEMENT_VALIDATOR = new ValidationElementValidator();
	
	public static final SetElementValidator SET_ELEMENT_VALIDATOR = new SetElementValidator();
	
	public static final ParamElementValidator PARAM_ELEMENT_VALIDATOR = new ParamElementValidator();
	
	public static final SectionElementValidator SECTION_ELEMENT_VALIDATOR = new SectionElementValidator();
	
	public static final WidgetContentObjectContainerElementValidator TAB_SECTION_ELEMENT_VALIDATOR = 
		WIDGET_CONTENT_OBJECT_CONTAINER_ELEMENT_VALIDATOR;
	/**
	 * Unlike the tab-section and column constants, tab gets its own TabElementValidator, typed as
	 * the widget container validator.
	 */
	public static final WidgetContentObjectContainerElementValidator TAB_ELEMENT_VALIDATOR = 
		new TabElementValidator();
	
	public static final WidgetContentObjectContainerElementValidator COLUMN_LAYOUT_ELEMENT_VALIDATOR = 
		WIDGET_CONTENT_OBJECT_CONTAINER_ELEMENT_VALIDATOR;
	
	public static final WidgetContentObjectContainerElementValidator COLUMN_ELEMENT_VALIDATOR = 
		WIDGET_CONTENT_OBJECT_CONTAINER_ELEMENT_VALIDATOR;

	public static final IfElementValidator IF_ELEMENT_VALIDATOR = new IfElementValidator();
	
	public static final ActionElementValidator ACTION_ELEMENT_VALIDATOR = new ActionElementValidator();
	
	public static final ActionGroupValidator ACTION_GROUP_VALIDATOR = new ActionGroupValidator();
	
	public static final MessageElementValidator MESSAGE_ELEMENT_VALIDATOR = new MessageElementValidator();
	
	public static final EvalElementValidator EVAL_ELEMENT_VALIDATOR = new EvalElementValidator();
	
	public static final URLElementValidator URL_ELEMENT_VALIDATOR = new URLElementValidator();
	
	public static final FinalizeElementValidator FINALIZE_ELEMENT_VALIDATOR = new FinalizeElementValidator();
	
	public static final DynaActionElementValidator DYNA_ACTION_ELEMENT_VALIDATOR = new DynaActionElementValidator();
	
	/**
	 * Implementations check the given element and report problems through uiDefValidator.
	 */
	public abstract void validate(UIDefinitionValidator uiDefValidator, Element parentElem) throws SAXException;
	
	/**
	 * Validates an attribute as an expression.
	 * @param attrName name of attribute
	 * @param uiDefValidator validator
	 * @param elemWidget owning element (if attribute is expression)
	 */
	protected static void validateExpressionAttribute(String attrName, UIDefinitionValidator uiDefValidator, Element elemWidget) throws SAXException {
		// trimToNull maps a missing attribute (empty string from getAttribute) or whitespace-only
		// text to null, so nothing is validated; a value of " a > 1 " is passed on as "a > 1".
		String attr = StringUtils.trimToNull(elemWidget.getAttribute(attrName));
		if (attr != null) {
			uiDefValidator.validateExpression(attr, elemWidget);
		}
	}


}
