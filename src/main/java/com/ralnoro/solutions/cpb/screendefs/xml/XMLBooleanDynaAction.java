/*
 * A dynamic action that carries a default boolean result and an optional "test" expression, parsed
 * lazily on first request and then cached.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.BooleanDynaAction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLBooleanDynaAction extends XMLDynaAction implements BooleanDynaAction
	{

	protected static final Log log = LogFactory.getLog(XMLBooleanDynaAction.class);

	public static final String TEST_ATTR_NAME = "test";

	private boolean defaultResult;
	private Expression test;
	
	
	
	
	public XMLBooleanDynaAction(Element elem, boolean defaultResult){
		super(elem);
		this.defaultResult = defaultResult;
	}
	

	@Override
	public Expression getTestExpression(){
		if (test == null){
			String attr = getPrimaryElement().getAttribute(TEST_ATTR_NAME);
			// With no test attribute the method returns null and looks the attribute up again on
			// each call.
			if (!attr.equals("")){
				try{
					test = new Expression(attr);
					// Asking for the syntax tree here lets any ExpressionException appear now,
					// wrapped with the attribute text, instead of at later use.
					test.getAbstractSyntaxTree();
				} catch (ExpressionException e){
					throw new InvalidExpressionException(attr, e);
				}
			}
		}
		return test;
	}
	
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder(super.toString());
		// Reads the field directly, so it shows null until getTestExpression has been called.
		sb.append(",test=").append(test);
		String result = sb.toString();
		return result;
	}

}
