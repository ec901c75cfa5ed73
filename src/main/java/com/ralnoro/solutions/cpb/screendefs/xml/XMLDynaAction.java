package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.DynaAction;

import org.w3c.dom.Element;

/**
 * A named action read from its defining element; the name is upper-cased when first read.
 */
public class XMLDynaAction implements DynaAction {
    /**
    * Attribute name for the action name
    */
    public static final String NAME_ATTR_NAME = "name";

    private Element elem;

    private String name;

    public XMLDynaAction(Element elem) {
        this.elem = elem;
        this.name = null;
    }

    /**
     * Returns the element this action is defined by.
     */
    protected Element getPrimaryElement() {
        return elem;
    }

    /**
     * Returns the name attribute in upper case.
     */	
    @Override
    public String getName() {
        if (name == null) {
            // The local variable hides the field, which is why the cache is assigned through
            // this.name.
            String name = this.getPrimaryElement().getAttribute(NAME_ATTR_NAME);
            // A missing or empty name gives null, and the attribute is read again on each call.
            // For example, "save" is returned as "SAVE".
            if (!name.equals("")) {
                this.name =name.toUpperCase();
            }

        }

        return this.name;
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
        int pos = str.lastIndexOf('.');
        str = str.substring(pos + 1);

        buff.append(str)
            .append(": ");     // NOTRANS
            

        buff.append("name=")
            .append(this.getName());

        return buff.toString();
    }
}
