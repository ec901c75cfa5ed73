/*
 * Represents a tab-section element as a widget that holds content objects. Its id is the element's
 * id attribute upper-cased. The static getTabSectionID computes it, and XMLTab calls the same
 * method to name its enclosing section, so both sides derive the same value. Equality and hashing
 * use that id, toString shows the short class name and id, and content objects are built once and
 * then searched through XMLContentObjectContainer.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.TabSection;
import com.ralnoro.solutions.cpb.screendefs.Widget;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLTabSection extends XMLWidget implements TabSection
{
	/** Logger */
	protected static final Log log = LogFactory.getLog(XMLTabSection.class);

	public static final String TABSECTION_ELEMENT_NAME = "tab-section";

	public static final String ID_ATTR_NAME = "id";

	private Element elemTabSection;

	private String id;

	private Object[] contentObjects;

	/**
	 * @param elemTabSection
	 * @param parent
	 * @param screen
	 */
	public XMLTabSection(Element elemTabSection, ContentObjectContainer parent, Screen screen)
	{
		super(parent, screen);
		this.elemTabSection = elemTabSection;
	}

	/**
	 * The no-argument toUpperCase uses the default locale, so an id of "main" becomes "MAIN". A
	 * missing attribute, which DOM getAttribute returns as "", stays "".
	 */
	public static String getTabSectionID(Element elemTabSection)
	{
		return elemTabSection.getAttribute(ID_ATTR_NAME).toUpperCase();
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		String className = getClass().getName();
		// This strips the package from the class name: for "…xml.XMLTabSection", p points at the
		// last dot and the substring is "XMLTabSection". With no dot, p is -1 and the whole name
		// is kept.
		int p = className.lastIndexOf('.');
		className = className.substring(p + 1);
		sb.append(className).append(": ");
		sb.append(ID_ATTR_NAME).append("=").append(getID());
		String result = sb.toString();
		return result;
	}

	@Override
	public int hashCode()
	{
		// The id is loaded before hashing so that the field read below is filled. It is hashed the
		// same way equals compares it.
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
		if (getClass() != obj.getClass())
			return false;
		XMLTabSection other = (XMLTabSection) obj;
		// The other section's id must be loaded because its field is read directly below.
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

	@Override
	protected Element getPrimaryElement()
	{
		return elemTabSection;
	}

	public String getScreenId()
	{
		return null;
	}

	public Object[] getContentObjects()
	{
		// The array is built on the first call and then cached, so every caller gets the same
		// array instance.
		if (contentObjects == null)
		{
			contentObjects = createContentObjects();
		}
		return contentObjects;
	}

	public Widget getWidget(String id)
	{
		return XMLContentObjectContainer.getWidget(this, id);
	}

	public Field getField(String fieldName)
	{
		return XMLContentObjectContainer.getField(this, fieldName);
	}

	public boolean containsField(String widgetID)
	{
		return getField(widgetID) != null;
	}

	public String getID()
	{
		if (id == null)
		{
			id = getTabSectionID(elemTabSection);
		}
		return id;
	}
}
