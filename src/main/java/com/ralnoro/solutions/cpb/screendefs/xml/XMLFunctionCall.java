package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.FunctionCall;

import org.w3c.dom.Element;

/**
 * Represents a <code>&lt;set&gt;</code> element of a <code>&lt;next&gt;</code> element.
 * @see com.ralnoro.solutions.cpb.screendefs.FunctionCall
 */
public class XMLFunctionCall implements FunctionCall
{
	/**
	 * Name of XML attribute that provides the name of the variable that is set.
	 */
	public static final String NAME_ATTR_NAME = "name";

	/**
	 * Name of XML attribute that provides the value expression.
	 */
	public static final String VALUE_ATTR_NAME = "value";

	private Element elemSet;
	private String name;
	private Expression value;

	/**
	 * Constructor.
	 * @param elemSet XML element that defines this XMLFunctionCall.
	 */
	public XMLFunctionCall(Element elemSet)
	{
		this.elemSet = elemSet;
	}

	/**
	 * @see com.ralnoro.solutions.cpb.screendefs.FunctionCall#getName()
	 */
	public String getName()
	{
		if (this.name == null)
		{
			String attr = this.elemSet.getAttribute(NAME_ATTR_NAME);
			if (!attr.equals(""))
			{
				this.name = attr;
			}
		}
		return this.name;
	}

	/**
	 * @see com.ralnoro.solutions.cpb.screendefs.FunctionCall#getValue()
	 */
	public Expression getValue()
	{
		if (this.value == null)
		{
			String attr = this.elemSet.getAttribute(VALUE_ATTR_NAME);
			if (!attr.equals(""))
			{
				try
				{
					this.value = new Expression(attr);
					this.value.getAbstractSyntaxTree(); // force expression to parse
				}
				catch (ExpressionException e)
				{
					throw new InvalidExpressionException(attr, e);
				}
			}
		}
		return this.value;
	}
}
