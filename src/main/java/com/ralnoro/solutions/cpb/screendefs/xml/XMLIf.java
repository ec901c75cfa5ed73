/*
 * Wraps an if element as a content-object container whose test attribute is parsed into an
 * Expression on first request and cached. The parent and screen are handed to
 * XMLContentObjectContainer.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.If;
import com.ralnoro.solutions.cpb.screendefs.Screen;

import org.w3c.dom.Element;

public class XMLIf extends XMLContentObjectContainer implements If 
{
    public static final String IF_ELEMENT_NAME = "if";
    public static final String TEST_ATTR_NAME = "test"; 
    private Element elemIf;
    /**
     * Parsed test attribute; stays null while the attribute is empty, so getTest then rereads the
     * attribute on each call.
     */
    private Expression test;

    public XMLIf(Element elemIf, ContentObjectContainer parent, Screen screen) {
        super(parent, screen);
        this.elemIf = elemIf;
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.If#getTest()
     */
    public Expression getTest() 
	{
        if (this.test == null) 
        {
            String attr = this.elemIf.getAttribute(TEST_ATTR_NAME);
            if (!attr.equals("")) 
            {
                try {
                    this.test = new Expression(attr);
                    this.test.getAbstractSyntaxTree(); // force expression to parse
                } catch (ExpressionException e) {
                    // Parse errors are rethrown as InvalidExpressionException carrying the
                    // attribute text; because toString calls getTest, printing an if with a
                    // malformed test throws too.
                    throw new InvalidExpressionException(attr, e);
                }
            }
        }
        return this.test;
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String className = this.getClass().getName();
        int p = className.lastIndexOf('.');
        className = className.substring(p + 1);
        sb.append(className).append(": ");
        
        sb.append("test=").append(this.getTest());
        
        String result = sb.toString();
        return result;
    }

	@Override
	protected Element getPrimaryElement() 
	{
		return this.elemIf;
	}
}
