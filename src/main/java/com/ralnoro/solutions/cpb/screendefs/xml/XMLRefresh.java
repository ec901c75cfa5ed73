/*
 * Represents a refresh action element whose optional if attribute is parsed into an Expression on
 * first request and cached.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.Refresh;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLRefresh extends XMLDynaAction implements Refresh {

    public static final String REFRESH_ELEMENT_NAME = "refresh";

    public static final String ATTR_IF_NAME = "if";
    
    private static final Log log = LogFactory.getLog(XMLRefresh.class);
    
    private Expression ifExpr;
    
    public XMLRefresh(Element elem) {
        super(elem);
    }

    /**
     * Returns the parsed expression of the "if" attribute, or null if it is absent.
     */
    public Expression getIfExpression() {
        if (this.ifExpr == null) {
            Element root = this.getPrimaryElement();
            String ifAttr = root.getAttribute(ATTR_IF_NAME);
            // StringUtils.isEmpty treats null and "" alike, so an absent attribute leaves ifExpr
            // null and is checked again on the next call.
            if (!StringUtils.isEmpty(ifAttr)) {
                try {
                    this.ifExpr = new Expression(ifAttr);
                    this.ifExpr.getAbstractSyntaxTree(); //force parse.
                } catch (ExpressionException e) {
                    // A malformed condition fails here, with the attribute text attached to the
                    // exception.
                    throw new InvalidExpressionException(ifAttr, e);
                }
            }
        }
        return this.ifExpr;
    }
}
