/*
 * Represents a grid-layout element of a screen definition as a widget that can hold content
 * objects. The id attribute and the content objects are read from the wrapped DOM element on first
 * request and then cached. Widget and field lookups are handed to static helpers of
 * XMLContentObjectContainer, with this layout as the container. Equality and hash code rest only
 * on the upper-cased id, so two layouts whose id attributes differ only in case are equal.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.GridLayout;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Widget;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * @see com.ralnoro.solutions.cpb.screendefs.GridLayout
 */
public class XMLGridLayout extends XMLWidget implements GridLayout 
{
	protected static final Log log = LogFactory.getLog(XMLGridLayout.class);

    /**
     * Name of XML element that defines a XMLGridLayout.
     */
    public static final String GRID_LAYOUT_ELEMENT_NAME = "grid-layout";
    
    /**
     * Name of XML attribute that provides a XMLGridLayout's ID.
     */
    public static final String ID_ATTR_NAME = "id";

    /**
     * DOM element this layout was built from; the lazy getters read from it and getPrimaryElement
     * returns it.
     */
    private Element elemLayout;
    private String id;
    /**
     * Cached result of createContentObjects; null until getContentObjects is first called.
     */
    private Object[] contentObjects;

    /**
     * Constructor.
     * @param elemLayout XML element that defines this XMLGridLayout.
     * @param parent parent ContentObjectContainer object.
     * @param screen Screen object that contains this XMLGridLayout.
     */
    public XMLGridLayout(
        Element elemLayout,
        ContentObjectContainer parent,
        Screen screen)
        {
        // chain up
        super (parent, screen);

        // initialize instance variables
        this.elemLayout = elemLayout;
    }

	/* 
	 * @see com.ralnoro.solutions.cpb.screendefs.GridLayout#getID()
	 */
	public String getID() 
	{
        // The id is upper-cased once and cached, so an id attribute of "grid1" is reported,
        // compared and hashed as "GRID1".
        if (this.id == null) 
        {
            this.id = this.elemLayout.getAttribute(ID_ATTR_NAME).toUpperCase();;
        }
        return this.id;
	}

	/* 
	 * @see com.ralnoro.solutions.cpb.screendefs.GridLayout#getContentObjects()
	 */
	public Object[] getContentObjects() 
	{
        // Built only once; later calls return the same array, so a change a caller makes to it is
        // seen by every later caller.
        if (this.contentObjects == null) {
            this.contentObjects = this.createContentObjects();
        }
        return this.contentObjects;
	}
	
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#getWidget(java.lang.String)
     */
    public Widget getWidget(String id) {
        // The search is delegated with this layout passed as the container to look in.
        return XMLContentObjectContainer.getWidget(this, id);
    }
    
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#getField(java.lang.String)
     */
    public Field getField(String fieldName) {
        return XMLContentObjectContainer.getField(this, fieldName);
    }
    
    public boolean containsField(String widgetID) 
    {
        // Treats the widget ID as a field name and reports whether the delegated field lookup
        // finds anything.
        return this.getField(widgetID) != null;
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String className = this.getClass().getName();
        // Keeps only the simple class name, so this class prints as "XMLGridLayout: id=GRID1"
        // while a subclass shows its own name.
        int p = className.lastIndexOf('.');
        className = className.substring(p + 1);
        sb.append(className).append(": ");
        
        sb.append("id=").append(this.getID());
        
        String result = sb.toString();
        return result;
    }
    
	/**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        this.getID(); // make sure this.id is initialized
        
        final int prime = 31;
        int result = 1;
        // With id "A" the result is 31 + "A".hashCode(); a null id contributes 0, matching the
        // null branch in equals.
        result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
        return result;
    }
    
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        this.getID(); // make sure this.id is initialized.
        
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact same class, so a subclass instance is never equal to a plain
        // XMLGridLayout even with the same id.
        if (getClass() != obj.getClass()) {
            return false;
        }
        XMLGridLayout other = (XMLGridLayout) obj;
        other.getID(); // make sure other.id is initialized.
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        return true;
    }

    /**
     * Supplies the wrapped grid-layout element to superclass code that asks for the primary
     * element.
     */
    @Override
	protected Element getPrimaryElement() {
		return this.elemLayout;
	}
}
