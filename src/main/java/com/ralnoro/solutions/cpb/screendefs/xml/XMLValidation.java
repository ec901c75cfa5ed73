/*
 * Wraps a validation element and exposes its test attribute as an Expression, parsed on first
 * request and cached. toString shows the short class name and that expression.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.constants.CPBConstants;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.Validation;

import org.w3c.dom.Element;

/**
 * Represents the <code>&lt;validation&gt;</code> element.
 */
public class XMLValidation implements Validation, CPBConstants
{
	/**
	 * NO_ERRMSG_KEY is built from this prefix as "Screendef.noErrmsg.txt".
	 */
	private static final String	RBKEY				= "Screendef.";
	private static final String	NO_ERRMSG_KEY		= RBKEY + "noErrmsg.txt";

	public static final String	VALIDATION_ELEMENT_NAME	= "validation";
	public static final String	TEST_ATTR_NAME		= "test";
	public static final String	VALUE_ATTR_NAME		= "value";

	public static final String	ERRMSG_ELEMENT_NAME	= "errmsg";

	private Element				elemValidation;
	private XMLText				errmsg;

	private Expression			test;

	/**
	 * Constructor.
	 * 
	 * @param elemValidation
	 */
	public XMLValidation(Element elemValidation)
	{
		this.elemValidation = elemValidation;
	}

	public Expression getTest()
	{
		// An empty or absent test attribute leaves test null, so null is returned and the
		// attribute is reread on the next call. A parse error raises InvalidExpressionException
		// with the attribute text.
		if (test == null)
		{
			String attr = elemValidation.getAttribute(TEST_ATTR_NAME);
			if (!attr.equals(""))
			{
				try
				{
					test = new Expression(attr);
					test.getAbstractSyntaxTree();
				}
				catch (ExpressionException e)
				{
					throw new InvalidExpressionException(attr, e);
				}
			}
		}
		return test;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String className = getClass().getName();
		int p = className.lastIndexOf('.');
		className = className.substring(p + 1);
		sb.append(className).append(": ");
		// This calls getTest(), so printing a validation can trigger parsing and throw
		// InvalidExpressionException for a malformed test.
		sb.append(TEST_ATTR_NAME).append("=").append(getTest());
		String result = sb.toString();
		return result;
	}
}
