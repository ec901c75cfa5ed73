/*
 * Represents a set-values element as a SetValues action. Its values attribute is parsed into an
 * Expression on first request and cached, and the element is read through getPrimaryElement.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.SetValues;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLSetValues extends XMLDynaAction implements SetValues
{
	/** Logger */
	protected static final Log log = LogFactory.getLog(XMLSetValues.class);

	public static final String SET_VALUES_ELEMENT_NAME = "set-values";

	public static final String VALUES_ATTR_NAME = "values";

	private Expression values;

	/**
	 * @param elem
	 */
	public XMLSetValues(Element elem)
	{
		super(elem);
	}

	public Expression getValuesExpression()
	{
		// The expression is parsed once and kept. An absent or empty values attribute leaves the
		// field null, so each call reads the attribute again and returns null.
		if (values == null)
		{
			String attr = getPrimaryElement().getAttribute(VALUES_ATTR_NAME);
			if (!attr.equals(""))
			{
				try
				{
					values = new Expression(attr);
					// Building the syntax tree now makes a malformed attribute fail here, wrapped
					// in an InvalidExpressionException that carries the attribute text.
					values.getAbstractSyntaxTree();
				}
				catch (ExpressionException e)
				{
					throw new InvalidExpressionException(attr, e);
				}
			}
		}
		return values;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(super.toString());
		// This prints the cached field directly, so the output shows null until
		// getValuesExpression has been called.
		sb.append(",").append(VALUES_ATTR_NAME).append("=").append(values);
		String result = sb.toString();
		return result;
	}
}
