/*
 * Reads a message element, that is, its trimmed key attribute and its param child elements, each
 * wrapped as an XMLParam. Both values are computed on first request and cached, and toString
 * prints only the key.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.constants.CPBConstants;
import com.ralnoro.solutions.cpb.screendefs.Message;
import com.ralnoro.solutions.cpb.screendefs.Param;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * @see com.ralnoro.solutions.cpb.screendefs.Message
 */
public class XMLMessage implements Message, CPBConstants {
    
    private static Log log = LogFactory.getFactory().getInstance(XMLMessage.class);
    
    /**
     * Name of XML element that defines a Message.
     */
    public static final String MESSAGE_ELEMENT_NAME = "message";

    /**
     * Name of XML attribute that provides a message's key.
     */
    public static final String KEY_ATTR_NAME = "key";

    private Element elemMessage;
    private String key;
    private Param[] params;

    /**
     * Constructor.
     * @param elemMessage element that defines this Message
     */
    public XMLMessage(Element elemMessage) {
        this.elemMessage = elemMessage;
    }

    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Message#getKey()
     */
    public String getKey() {
        // An absent or empty key leaves the field null and returns null, so the attribute is read
        // again on every call; a key written as " saved " is cached as "saved".
        if (this.key == null) {
            String attr = this.elemMessage.getAttribute(KEY_ATTR_NAME);
            if (!attr.equals("")) {
                this.key = attr.trim();
            }
        }
        return this.key;
    }

    /**
     * Returns the parameters defined by the param child elements.
     */
    public Param[] getParameters() {
        if (this.params == null) {
            List<Param> paramList = new ArrayList<Param>();
            // Only direct children are scanned, in document order; text, comments and elements
            // other than param are skipped, and param elements nested deeper are not found.
            Node node = this.elemMessage.getFirstChild();
            while (node != null) {
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;
                    String tagName = element.getTagName();
                    if (tagName.equals(XMLParam.PARAM_ELEMENT_NAME)) {
                        paramList.add(new XMLParam(element));
                    }
                }
                node = node.getNextSibling();
            }
            // With no param children the result is an empty array rather than null, and the same
            // array is returned on later calls.
            this.params = paramList.toArray(new Param[paramList.size()]);
        }
        return this.params;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        String className = this.getClass().getName();
        int p = className.lastIndexOf('.');
        className = className.substring(p + 1);
        // With the package prefix removed the text reads like "XMLMessage: key=saved", or
        // "key=null" when no key is set.
        sb.append(className).append(": ");

        sb.append("key=").append(this.getKey());

        String result = sb.toString();
        return result;
    }
}
