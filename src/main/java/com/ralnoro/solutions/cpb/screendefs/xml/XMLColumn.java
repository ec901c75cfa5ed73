/*
 * Wraps a "column" element as a container widget. On construction it finds the nearest enclosing
 * XMLColumnLayout and, if there is one, registers itself, so the layout's column list grows as
 * columns are created. Child content and widget and field lookups go through
 * XMLContentObjectContainer. The id and width are each read once and memoised with a separate
 * flag, because null is a valid cached result for both.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.Column;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Widget;
import com.ralnoro.solutions.cpb.util.FieldUtil;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLColumn extends XMLWidget implements Column{

	protected static final Log log = LogFactory.getLog(XMLSection.class);
	public static final String COLUMN_ELEMENT_NAME = "column";
	public static final String ATTR_ID = "id";
	public static final String ATTR_WIDTH= "width";

	private Element columnElem;
	private Object[] contentObjects;
	private String id;
	private boolean idSet;
	private String width;
	private boolean widthSet;



	public XMLColumn(Element elemColumn, ContentObjectContainer parent, Screen screen){
		super(parent,screen);
		columnElem = elemColumn;
		// register this column with the enclosing column layout, if any
		XMLColumnLayout columnLayout = 
			(XMLColumnLayout)findParentOfType(XMLColumnLayout.class);
		// A column with no enclosing layout is still built; it is just not registered anywhere.
		if(columnLayout != null){
			columnLayout.addColumn(this);
		}
	}


	@Override
	public String getID(){
		if(!idSet){
			// Unlike actions, a blank id is not replaced by a generated one; it stays null.
			id = StringUtils.trimToNull(columnElem.getAttribute(ATTR_ID));
			if(id != null){
				id = FieldUtil.formatFieldName(id);
			}			
			// The flag is set even when id is null, so an absent attribute is not read again.
			idSet = true;
		}
		return id;
	}

	@Override
	public int hashCode(){
		//#getID() may need to read the ID, so we want to make sure it's
		//executed before we set our local hashCode variable
		getID();
		final int prime = 31;
		int result = 1;
		// Every column without an id hashes to 31 (31 * 1 + 0), and equals treats all such columns
		// as equal.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj){
		//#getID() may need to read the ID, so we want to make sure it's
		//executed before we compare ids
		getID();
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		XMLColumn other = (XMLColumn)obj;
		other.getID();
		if (id == null){
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}


	@Override
	public Object[] getContentObjects(){
		if (contentObjects == null){
			// Built once with this column as parent, then cached.
			contentObjects = XMLContentObjectContainer.createContentObjects(columnElem, 
					this, getScreen());
		}
		return contentObjects;
	}

	@Override
	public Widget getWidget(String id){
		return XMLContentObjectContainer.getWidget(this, id);
	}

	@Override
	public Field getField(String fieldName){
		return XMLContentObjectContainer.getField(this, fieldName);
	}

	@Override
	public boolean containsField(String widgetID){
		return  (getField(widgetID) != null);
	}


	@Override
	protected Element getPrimaryElement(){
		return columnElem;
	}

	@Override
	public String getWidth(){
		if(!widthSet){
			// If parseWidth returns null, a width attribute that is present becomes "auto" and an
			// absent one leaves the width null.
			width = parseWidth(columnElem.getAttribute(ATTR_WIDTH));
			if(width == null && columnElem.hasAttribute(ATTR_WIDTH)){
				width = "auto";
			}
			widthSet = true;
		}
		return width;
	}

}
