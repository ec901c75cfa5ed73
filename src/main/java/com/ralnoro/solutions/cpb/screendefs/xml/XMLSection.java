package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Section;
import com.ralnoro.solutions.cpb.screendefs.Widget;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * @see com.ralnoro.solutions.cpb.screendefs.Section
 */
public class XMLSection extends XMLWidget implements Section 
{
	protected static final Log log = LogFactory.getLog(XMLSection.class);
	
    /**
     * Name of XML element that defines a FieldSection.
     */
    public static final String SECTION_ELEMENT_NAME = "section";
    
    /**
     * Name of XML attribute that provides a FieldSection's ID.
     */
    public static final String ID_ATTR_NAME = "id";

    /**
     * Name of XML boolean type attribute that specifies whether section can be 
     * collapsed or not
     */    
    public static final String COLLAPSIBLE_ATTR_NAME = "collapsible";

    /**
     * Name of XML boolean type attribute that specifies whether section will be 
     * initially expanded or not 
     */
    public static final String EXPANDED_ATTR_NAME = "expanded";

    private Element elemSection;
    private String id;
    private Object[] contentObjects;
    private Expression collapsibleExpr;
    private Expression expandedExpr;

    /**
     * Constructor.
     * @param elemSection XML element that defines this XMLsection.
     * @param parent parent ContentObjectContainer object.
     * @param screen Screen object that contains this XMLSection.
     */
    public XMLSection(
        Element elemSection,
        ContentObjectContainer parent,
        Screen screen)
        {
        // chain up
        super (parent, screen);

        // initialize instance variables
        this.elemSection = elemSection;
    }
     
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Section#getID()
     */
    public String getID() 
    {
        if (this.id == null) 
        {
            // Upper-cased once and cached, so "details" and "Details" both become "DETAILS".
            // equals and hashCode compare this form.
            this.id = this.elemSection.getAttribute(ID_ATTR_NAME).toUpperCase();;
        }
        return this.id;
    }

    /**
     * Returns the parsed expression of the "expanded" attribute, or null if it is absent.
     */
    public Expression getExpandedExpression() 
    {
        // A missing or empty attribute gives null. The parse is forced so a bad expression throws
        // InvalidExpressionException on first access. Neither a null result nor a failure is
        // cached, so both repeat on the next call.
        if (this.expandedExpr == null) {
            String attr = this.getPrimaryElement().getAttribute(XMLSection.EXPANDED_ATTR_NAME);
            if (!StringUtils.isEmpty(attr)) {
                try {
                    this.expandedExpr = new Expression(attr);
                    this.expandedExpr.getAbstractSyntaxTree(); // force parse
                } catch (ExpressionException e) {
                    throw new InvalidExpressionException(attr, e);
                }
            }
        }
        return this.expandedExpr;
    }

     /**
     * @see com.ralnoro.solutions.cpb.screendefs.Section#getCollapsibleExpression()
     */ 
     public Expression getCollapsibleExpression()
    {
        // Same rules as the expanded expression: null when absent, parsed eagerly, and nothing
        // cached on failure.
        if (this.collapsibleExpr == null) {
            String attr = this.getPrimaryElement().getAttribute(XMLSection.COLLAPSIBLE_ATTR_NAME);
            if (!StringUtils.isEmpty(attr)) {
                try {
                    this.collapsibleExpr = new Expression(attr);
                    this.collapsibleExpr.getAbstractSyntaxTree(); // force parse
                } catch (ExpressionException e) {
                    throw new InvalidExpressionException(attr, e);
                }
            }
        }
        return this.collapsibleExpr;
    }
                
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.Section#getContentObjects()
     */
    public Object[] getContentObjects() {
        // Built once and shared, so callers get the same array on every call.
        if (this.contentObjects == null) {
            this.contentObjects = this.createContentObjects();
        }
        return this.contentObjects;
    }
    
    /**
     * @see com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer#getWidget(java.lang.String)
     */
    public Widget getWidget(String id) {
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
        // The ID is looked up as a field name through getField.
        return this.getField(widgetID) != null;
    }
    
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String className = this.getClass().getName();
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
        // Example: id "A" gives 31 * 1 + 65 = 96, the same hash as a grid layout with that ID.
        // equals still tells the two apart by class.
        this.getID(); // make sure this.id is initialized
        
        final int prime = 31;
        int result = 1;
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
        // Exact class check, so an XMLSection and an XMLGridLayout with the same ID are never
        // equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        XMLSection other = (XMLSection) obj;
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
     * Read by the expression getters above and by inherited code.
     */
    @Override
	protected Element getPrimaryElement() 
	{
		return this.elemSection;
	}
}
