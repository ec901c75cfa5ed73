/*
 * Reads a "call" element's "function" attribute as a required expression and its "if" attribute as
 * an optional guard expression, parsing each once and caching it. Parse failures are rethrown as
 * InvalidExpressionException carrying the attribute text.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.Call;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLCall extends XMLDynaAction implements Call{

	public static final String CALL_ELEMENT_NAME = "call";

	private static final String ATTR_FUNC_NAME = "function";
	private static final String ATTR_IF_NAME = "if";
	private static final Log log = LogFactory.getLog(XMLCall.class);
	private Expression ifExpr;
	private Expression expr;

	public XMLCall(Element elem){
		super(elem);
	}

	public Expression getExpression(){
		if (expr == null){
			String attr = getPrimaryElement().getAttribute(ATTR_FUNC_NAME);
			// A missing or empty function attribute is an error, unlike the optional if attribute,
			// and the error message then holds the empty string.
			if (StringUtils.isEmpty(attr)){
				throw new InvalidExpressionException(attr);
			}
			try{
				expr = new Expression(attr);
				// Requesting the syntax tree makes any parse failure show up here rather than at
				// evaluation.
				expr.getAbstractSyntaxTree();
			} catch (ExpressionException e){
				throw new InvalidExpressionException(attr, e);
			}
		}
		return expr;
	}

	@Override
	public String getFunctionName(){
		// Returns the raw attribute text, unparsed and uncached, or "" when the attribute is
		// absent.
		return getPrimaryElement().getAttribute(ATTR_FUNC_NAME);
	}

	public Expression getIfExpression(){
		if (ifExpr == null){
			Element root = getPrimaryElement();
			String ifAttr = root.getAttribute(ATTR_IF_NAME);
			// With no if attribute the result is null, and the attribute is read again on every
			// call.
			if (!StringUtils.isEmpty(ifAttr)){
				try{
					ifExpr = new Expression(ifAttr);
					ifExpr.getAbstractSyntaxTree();
				} catch (ExpressionException e){
					throw new InvalidExpressionException(ifAttr, e);
				}
			}
		}
		return ifExpr;
	}

}
