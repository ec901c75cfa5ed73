package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.CustomFunction;

import org.w3c.dom.Element;

/**
 * A custom function defined in a screen definition.
 */
public class XMLCustomFunction
    implements CustomFunction
{
    /**
     * Element name for custom function.
     */
    public static final String FUNCTION_ELEMENT_NAME = "function";

    /**
     * Attribute name for function name.
     */
    public static final String NAME_ATTR_NAME = "name";

    /**
     * Attribute name for the qualified class name.
     */
    public static final String QUALIFIED_CLASS_NAME_ATTR_NAME = "qualified-class-name";



    private Element elemFunction;

    /**
     * Each value stays null until a non-empty attribute is found, and is then kept for later
     * calls.
     */
    private String name;
    private String qualifiedClassName;

    /**
     * Attributes are read from the element only when first requested.
     */
    public XMLCustomFunction(Element elemFunction) {
        super();

        this.elemFunction = elemFunction;
    }

    /**
     * Returns the name of the custom function.
     *
     * @return The name of the custom function
     */
    @Override
    public String getName() {
        if (name == null) {
            String str = elemFunction.getAttribute(NAME_ATTR_NAME);
            // A missing attribute reads as "", leaving the result null and causing a re-read on
            // the next call.
            if (!str.equals("")) {
                name = str;
            }
        }

        return name;
    }

    /**
     * Returns the qualified name of the class of the custom function
     *
     * @return The qualified class name
     */
    @Override
    public String getQualifiedClassName() {
        if (qualifiedClassName == null) {
             String str = elemFunction.getAttribute(QUALIFIED_CLASS_NAME_ATTR_NAME);
            if (!str.equals("")) {
                qualifiedClassName = str;
            }
        }

        return qualifiedClassName;
    }

    /**
     * Returns a string representation of this object.
     *
     * @return A string representation of this object
     */
    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();

        // get simple class name without package name
        String str = this.getClass().getName();
        // If the class has no package, pos is -1, so the full name is kept.
        int pos = str.lastIndexOf('.');
        str = str.substring(pos + 1);

        buff.append(str )
            .append(": ");                 // NOTRANS

        buff.append("name=")                // NOTRANS
            .append(this.getName());

        buff.append(",qualifiedClassName=")    // NOTRANS
            .append(this.getQualifiedClassName());

        return buff.toString();
    }
}
