/*
 * Represents a set-value element as a SetValue action. Its value attribute is parsed into an
 * Expression on first request and cached, and the element is read through getPrimaryElement.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.SetValue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLSetValue extends XMLDynaAction implements SetValue
{
	/** Logger */
	protected static final Log log = LogFactory.getLog(XMLSetValue.class);

	public static final String SET_VALUE_ELEMENT_NAME = "set-value";

	public static final String VALUE_ATTR_NAME = "value";

	private Expression valueExpr;

	/**
	 * @param elem
	 */
	public XMLSetValue(Element elem)
	{
		super(elem);
	}

	public Expression getValueExpression()
	{
		// The expression is parsed once and kept. An absent or empty value attribute leaves the
		// field null, so every call reads the attribute again and returns null.
		if (valueExpr == null)
		{
			String attr = getPrimaryElement().getAttribute(VALUE_ATTR_NAME);
			if (!attr.equals(""))
			{
				try
				{
					valueExpr = new Expression(attr);
					// Building the syntax tree here makes a malformed attribute fail on this call,
					// as an InvalidExpressionException that carries the attribute text.
					valueExpr.getAbstractSyntaxTree();
				}
				catch (ExpressionException e)
				{
					throw new InvalidExpressionException(attr, e);
				}
			}
		}
		return valueExpr;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(super.toString());
		// This appends the field, not getValueExpression(), so it prints null until the getter has
		// run.
		sb.append(",").append(VALUE_ATTR_NAME).append("=").append(valueExpr);
		String result = sb.toString();
		return result;
	}
}
