/*
 * Represents a tab element of a screen definition. Its name, id, is-purpose-code and active
 * attributes are each read from the element on first request and cached in a field. Content
 * objects are built once through XMLWidget.createContentObjects, and widget and field lookups are
 * delegated to XMLContentObjectContainer with this tab as the root. Equality and hashing rest only
 * on the id attribute. The active-tab flag is separate mutable state set by callers, unrelated to
 * the active expression parsed from the element.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Tab;
import com.ralnoro.solutions.cpb.screendefs.Widget;
import com.ralnoro.solutions.cpb.util.XMLUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Represents a tab in the tab section.
 */
public class XMLTab extends XMLWidget implements Tab
{
	/** Logger */
	protected static final Log log = LogFactory.getLog(XMLSection.class);

	public static final String TAB_ELEMENT_NAME = "tab";

	public static final String NAME_ATTR_NAME = "name";

	public static final String IS_PURPOSE_CODE_ATTR_NAME = "is-purpose-code";

	public static final String ID_ATTR_NAME = "id";

	public static final String ACTIVE_ATTR_NAME = "active";

	private Element elemTab;

	private Object[] contentObjects;

	private String name;

	/**
	 * This is a Boolean wrapper so that null can mean the attribute has not been read yet.
	 */
	private Boolean isPurposeCode;

	private String id;

    private String tabSectionId;

	/**
	 * The flag starts false and changes only through setActiveTab. No attribute of the element
	 * feeds it.
	 */
	private Boolean isActiveTab = false;

	private Expression activeExpr;

	public XMLTab(Element elemTab, ContentObjectContainer parent, Screen screen)
	{
		super(parent, screen);
		this.elemTab = elemTab;
	}

	public String getName()
	{
		// An empty name attribute leaves name null, so the attribute is read again on each call
		// and null is returned.
		if (name == null)
		{
			String attr = elemTab.getAttribute(NAME_ATTR_NAME);
			if (!attr.equals(""))
			{
				this.name = attr;
			}
		}
		return name;
	}

	public boolean isPurposeCode()
	{
		if (isPurposeCode == null)
		{
			String s = elemTab.getAttribute(IS_PURPOSE_CODE_ATTR_NAME);
			// Only the exact string "true" gives true. Values such as "TRUE" or "yes", or a
			// missing attribute, give false, and the result is cached after the first read.
			if (s.equals("true"))
			{
				isPurposeCode = Boolean.TRUE;
			}
			else
			{
				isPurposeCode = Boolean.FALSE;
			}
		}
		return isPurposeCode;
	}

	public String getID()
	{
		// Unlike getName, the raw attribute is cached even when empty, so a tab without an id gets
		// "" as its id. The id is compared case-sensitively, because it is not upper-cased the way
		// tab-section ids are.
		if (id == null)
		{
			id = elemTab.getAttribute(ID_ATTR_NAME);
		}
		return id;
	}

	@Override
	public int hashCode()
	{
		// This loads the lazily read id into the field before hashing it. The result is 31 +
		// id.hashCode(), which matches the field that equals compares.
		getID();
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		getID();
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so an instance of a subclass never equals a plain
		// XMLTab.
		if (getClass() != obj.getClass())
			return false;
		XMLTab other = (XMLTab) obj;
		// The other tab's id must be loaded too, because the comparison below reads its field
		// directly and not through the getter.
		other.getID();
		if (id == null)
		{
			if (other.id != null)
				return false;
		}
		else if (!id.equals(other.id))
			return false;
		return true;
	}

	/**
	 * Gets the objects that this tab directly contains. This method is
	 * not recursive. To find a field of the tab recursively, use
	 * {@link #getField(String)}.
	 * @return An array of direct objects within this tab.
	 */
	public Object[] getContentObjects()
	{
		if (contentObjects == null)
		{
			contentObjects = createContentObjects();
		}
		return contentObjects;
	}

	/**
	 * The search starts at this tab and is carried out by XMLContentObjectContainer.
	 */
	public Widget getWidget(String id)
	{
		return XMLContentObjectContainer.getWidget(this, id);
	}

	public Field getField(String fieldName)
	{
		return XMLContentObjectContainer.getField(this, fieldName);
	}

	/**
	 * The widget ID is passed to getField as a field name. The method returns true when that
	 * search finds a field.
	 */
	public boolean containsField(String widgetID)
	{
		return getField(widgetID) != null;
	}

    public String getTabSectionId()
    {
        if (tabSectionId == null)
        {
            // This finds the nearest enclosing tab-section element and applies XMLTabSection's id
            // rule, which upper-cases the id. As a result, the value matches what
            // XMLTabSection.getID returns for that section.
            tabSectionId = XMLTabSection.getTabSectionID(XMLUtil.getAncestorElement(elemTab, XMLTabSection.TABSECTION_ELEMENT_NAME));
        }
        return tabSectionId;
    }

	/**
	 * The tab element is what the inherited XMLWidget methods read for the required, visible and
	 * enabled expressions, validations and content objects.
	 */
	@Override
	protected Element getPrimaryElement()
	{
		return elemTab;
	}

	/**
	 * This returns whatever setActiveTab stored last, which may be null if null was passed in.
	 */
	public Boolean isActiveTab()
	{
		return isActiveTab;
	}

	public void setActiveTab(Boolean isActiveTab)
	{
		this.isActiveTab = isActiveTab;
	}

	public Expression getActiveExpression()
	{
		if (activeExpr == null)
		{
			String attr = getPrimaryElement().getAttribute(ACTIVE_ATTR_NAME);
			// StringUtils.isEmpty treats null and "" the same. An absent or empty active attribute
			// leaves activeExpr null, so the method returns null and rereads the attribute on the
			// next call.
			if (!StringUtils.isEmpty(attr))
			{
				try
				{
					activeExpr = new Expression(attr);
					activeExpr.getAbstractSyntaxTree();
				}
				catch (ExpressionException e)
				{
					throw new InvalidExpressionException(attr, e);
				}
			}
		}
		return activeExpr;
	}
}
