package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.screendefs.Param;

import org.w3c.dom.Element;

/**
 * @see com.ralnoro.solutions.cpb.screendefs.Param
 */
public class XMLParam implements Param {

    /**
     * Name of XML element that defines a Param.
     */
    public static final String PARAM_ELEMENT_NAME = "param";

    /**
     * Name of XML attribute that provides parameter name.
     */
    public static final String NAME_ATTR_NAME = "name";

    /**
     * Name of XML attribute that provides parameter value.
     */
    public static final String VALUE_ATTR_NAME = "value";

    private Element elemParam;
    private String name;
    private TextPart value;
    private Expression valueExpr;

    /**
     * Constructor.
     * @param elemParam element that defines this Param
     */
    public XMLParam(Element elemParam) {
        this.elemParam = elemParam;
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Param#getName()
     */
    public String getName() {
        // A missing or empty name returns null. Null is not cached, so the attribute is read again
        // on every call. A non-empty name is kept untrimmed, unlike message keys.
        if (this.name == null) {
            String attr = this.elemParam.getAttribute(NAME_ATTR_NAME);
            if (!attr.equals("")) {
                this.name = attr;
            }
        }
        return this.name;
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

        sb.append("name=").append(this.getName());

        String result = sb.toString();
        return result;
    }
}
