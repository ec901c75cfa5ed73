/*
 * Abstract base for XML-backed widgets. Each subclass supplies its element through
 * getPrimaryElement, and every shared lookup reads that element. The required, visible and enabled
 * attributes are parsed into Expressions on first request and cached. Validation children become
 * XMLValidation objects, and content objects are built through XMLContentObjectContainer. The
 * parent container and screen are fixed at construction, and findParentOfType walks up the parent
 * chain to find an ancestor container of a requested class.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Validation;
import com.ralnoro.solutions.cpb.screendefs.Widget;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class XMLWidget implements Widget
{
	private static final Log log = LogFactory.getLog(XMLWidget.class.getName());

	public static final String LABEL_ELEMENT_NAME = "label";

	public static final String REQUIRED_ATTR_NAME = "required";

	public static final String ENABLED_ATTR_NAME = "enabled";
	
	public static final String VISIBLE_ATTR_NAME = "visible";

	public static final String VALIDATION_ELEMENT_NAME = "validation";

	/**
	 * This is set once in the constructor and shared with every content object created through
	 * createContentObjects.
	 */
	private final Screen screen;

	private final ContentObjectContainer parent;

	private XMLText label;

	private Expression requiredExpr;

	private Expression visibleExpr;
	
	private Expression enabledExpr;

	private Validation[] validations;

	public XMLWidget(ContentObjectContainer parent, Screen screen)
	{
		this.parent = parent;
		this.screen = screen;
	}

	/**
	 * Gets the element that represents the primary portion of the widget.
	 * @return The field element, or the section element, or the tab element,
	 *         etc.
	 */
	protected abstract Element getPrimaryElement();
	
	public Object[] createContentObjects()
	{
		// The cast requires the subclass to also be a ContentObjectContainer; otherwise this
		// throws ClassCastException. A new array is built on every call, so XMLTab and
		// XMLTabSection cache the result themselves.
		return XMLContentObjectContainer.createContentObjects(getPrimaryElement(), (ContentObjectContainer) this,
				screen);
	}

	public Expression getRequiredExpression()
	{
		try
		{
			// A parse error is logged, not thrown, so callers never get an ExpressionException
			// from this getter. This differs from XMLTab.getActiveExpression.
			if (requiredExpr == null)
			{
				String attr = getPrimaryElement().getAttribute(REQUIRED_ATTR_NAME);
				// An absent or empty attribute produces no expression, so the method returns null
				// and rereads the attribute on each call.
				if (StringUtils.isNotEmpty(attr))
				{
					requiredExpr = new Expression(attr);
					requiredExpr.getAbstractSyntaxTree();
				}
			}
		}
		catch (ExpressionException e)
		{
			log.error("Error parsing required expression.", e);
		}
		return requiredExpr;
	}

	public Expression getVisibleExpression()
	{
		try
		{
			// This follows the same lazy pattern as getRequiredExpression: it returns null when
			// the visible attribute is empty, and a parse failure is only logged.
			if (visibleExpr == null)
			{
				String attr = getPrimaryElement().getAttribute(VISIBLE_ATTR_NAME);
				if (StringUtils.isNotEmpty(attr))
				{
					visibleExpr = new Expression(attr);
					visibleExpr.getAbstractSyntaxTree();
				}
			}
		}
		catch (ExpressionException e)
		{
			log.error("Error parsing visible expression.", e);
		}
		return visibleExpr;
	}

	public Expression getEnabledExpression()
	{
		try
		{
			// This follows the same lazy pattern for the enabled attribute: it returns null when
			// the attribute is empty, and a parse failure is only logged.
			if (enabledExpr == null)
			{
				String attr = getPrimaryElement().getAttribute(ENABLED_ATTR_NAME);
				if (StringUtils.isNotEmpty(attr))
				{
					enabledExpr = new Expression(attr);
					enabledExpr.getAbstractSyntaxTree();
				}
			}
		}
		catch (ExpressionException e)
		{
			log.error("Error parsing enabled expression.", e);
		}
		return enabledExpr;
	}

	/**
	 * Returns an array of <code>Validation</code> objects that apply to this screen element.
	 *
	 * @return An array of {@link Validation Validation} objects.
	 */
	public Validation[] getValidations()
	{
		// The result is built once from direct child elements named validation, in document order.
		// Validations nested deeper are not collected, and the result is an empty array, never
		// null, when there are none.
		if (validations == null)
		{
			ArrayList<Validation> results = new ArrayList<Validation>();

			for (Node node = getPrimaryElement().getFirstChild(); node != null; node = node.getNextSibling())
			{
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					Element element = (Element)node;
					String tagName = element.getTagName();
					if (tagName.equals(VALIDATION_ELEMENT_NAME))
					{
						results.add(new XMLValidation(element));
					}
				}
			}
			validations = results.toArray(new Validation[results.size()]);
		}
		return validations;
	}

	public ContentObjectContainer getParent()
	{
		return parent;
	}

	public Screen getScreen()
	{
		return screen;
	}

	/**
	 * Normalizes a width value: null or blank input gives null, and a value ending in a digit gets
	 * "px" appended. For example, " 120 " becomes "120px", while "50%" and "3em" are returned
	 * trimmed but otherwise unchanged.
	 */
	protected static String parseWidth(String value)
	{
		value = StringUtils.trimToNull(value);
		if (value == null)
		{
			return null;
		}
		int len = value.length();
		// The value is non-empty here because trimToNull returned non-null, so len - 1 is a valid
		// index.
		char lastChar = value.charAt(len - 1);
		if (Character.isDigit(lastChar))
		{
			return value +"px";
		}
		return value;
	}

	/**
	 * The search starts at the parent, so this widget itself is never returned even if its class
	 * matches.
	 */
	protected Object findParentOfType(Class<?> type)
	{
		return findParentOfType(getParent(), type);
	}

	protected static Object findParentOfType(ContentObjectContainer startFromContainer, Class<?> type)
	{
		// The loop follows getParent links upward and returns the first container whose runtime
		// class is type or a subclass of it. It returns null once the chain ends without a match.
		for (ContentObjectContainer current = startFromContainer; current != null; current = current.getParent())
		{
			if (type.isAssignableFrom(current.getClass()))
			{
				return current;
			}
		}
		return null;
	}

}
