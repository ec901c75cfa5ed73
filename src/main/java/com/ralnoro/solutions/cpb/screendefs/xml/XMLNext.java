/*
 * Reads a next element, which names a target screen, an optional test expression and any set child
 * elements, each turned into an XMLFunctionCall. Each value is built from the DOM element on first
 * request and cached in its field. The function calls keep document order. Unlike the layout and
 * observer ids, the screen attribute is returned as written, not upper-cased.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.FunctionCall;
import com.ralnoro.solutions.cpb.screendefs.Next;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * @see com.ralnoro.solutions.cpb.screendefs.Next
 */
public class XMLNext implements Next
{

    /**
     * Name of XML element that defines a XMLNext.
     */
    public static final String NEXT_ELEMENT_NAME = "next";

    /**
     * Name of XML element that defines a FunctionCall.
     */
    public static final String SET_ELEMENT_NAME = "set";

    /**
     * Name of XML attribute that provides a XMLNext's screen ID.
     */
    public static final String SCREEN_ID_ATTR_NAME = "screen";

    /**
     * Name of XML attribute that provides a XMLNext's test expression.
     */
    public static final String TEST_ATTR_NAME = "test";

    private Element elemNext;
    private FunctionCall[] functionCalls;
    private String screenID;
    /**
     * Null until a non-empty test attribute has been parsed.
     */
    private Expression test;

    /**
     * Constructor.
     * @param elemNext XML element that defines this XMLNext.
     */
    public XMLNext(Element elemNext) {
        this.elemNext = elemNext;
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Next#getFunctionCalls()
     */
    public FunctionCall[] getFunctionCalls() {
        if (this.functionCalls == null) {
            List<XMLFunctionCall> list = new ArrayList<XMLFunctionCall>();
            // Only direct child elements named set are collected; other nodes, including set
            // elements nested deeper, are ignored.
            Node n = this.elemNext.getFirstChild();
            while (n != null) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) n;
                    String tagName = element.getTagName();
                    if (tagName.equals(SET_ELEMENT_NAME)) {
                        list.add(new XMLFunctionCall(element));
                    }
                }
                n = n.getNextSibling();
            }
            int n1 = list.size();
            // Yields an empty array when there are no set children, so callers can loop without a
            // null check.
            this.functionCalls = list.toArray(new FunctionCall[n1]);
        }
        return this.functionCalls;
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Next#getScreenID()
     */
    public String getScreenID() {
        if (this.screenID == null) {
            // Kept exactly as written in the attribute, with no trimming or case change.
            this.screenID = this.elemNext.getAttribute(SCREEN_ID_ATTR_NAME);
        }
        return this.screenID;
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Next#getTest()
     */
    public Expression getTest() {
        if (this.test == null) {
            String attr = this.elemNext.getAttribute(TEST_ATTR_NAME);
            // An absent test leaves the field null, so getTest returns null and the attribute is
            // reread on each call.
            if (!attr.equals("")) {
                try {
                    this.test = new Expression(attr);
                    this.test.getAbstractSyntaxTree(); // force expression to parse
                } catch (ExpressionException e) {
                    // Rethrown with the attribute text so that the bad expression can be reported.
                    throw new InvalidExpressionException(attr, e);
                }
            }
        }
        return this.test;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String className = this.getClass().getName();
        int p = className.lastIndexOf('.');
        className = className.substring(p + 1);
        sb.append(className).append(": ");

        sb.append("screenID=").append(this.getScreenID());

        // Calling getTest here parses the expression, so printing a next with a malformed test
        // throws InvalidExpressionException.
        sb.append(",test=").append(this.getTest());

        String result = sb.toString();
        return result;
    }
}
