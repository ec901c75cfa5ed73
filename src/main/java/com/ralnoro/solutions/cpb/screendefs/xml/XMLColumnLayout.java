/*
 * Wraps a "column-layout" element as a container widget that also collects its columns. Each
 * XMLColumn registers itself through addColumn from its own constructor. Because of that,
 * getColumns calls getContentObjects first, so any columns built while content is being created
 * are in the list before it is returned. Id and width are memoised with flags: the id is
 * upper-cased, trimmed and normalised, with blank meaning null, and equality and hashing rest on
 * the id alone.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.Column;
import com.ralnoro.solutions.cpb.screendefs.ColumnLayout;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Widget;
import com.ralnoro.solutions.cpb.util.FieldUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLColumnLayout extends XMLWidget implements ColumnLayout{

	protected static final Log log =
		LogFactory.getLog(XMLColumnLayout.class);

	public static final String COLUMN_LAYOUT_ELEMENT_NAME = "column-layout";

	public static final String ATTR_ID = "id";
	public static final String ID_ATTR_WIDTH = "width";

	private final Element columnLayoutElem;
	private String id;
	private boolean idSet;
	private String width;
	private boolean widthSet;
	private Object[] contentObjects;
	/**
	 * Filled only by addColumn, in registration order, and returned from getColumns as the live
	 * list, not a copy.
	 */
	private List<XMLColumn> columnList = new ArrayList<XMLColumn>();


	public XMLColumnLayout(Element columnLayoutElem,
			ContentObjectContainer parent, Screen screen){
		super(parent,screen);
		this.columnLayoutElem = columnLayoutElem;
	}


	@Override
	public String getID(){
		if(!idSet){
			// Upper-casing happens before trimming. For example, " main " becomes "MAIN" before
			// FieldUtil formats it, and an absent attribute ("") becomes null.
			id = StringUtils.trimToNull(columnLayoutElem.getAttribute(ATTR_ID).toUpperCase());
			if(id != null){
				id = FieldUtil.formatFieldName(id);
			}
			// Set even when id is null, so an absent attribute is not read again.
			idSet = true;
		}
		return id;
	}


	@Override
	public Object[] getContentObjects(){
		if (contentObjects == null){
			// Child creation happens once; the cached array stops later calls from building
			// columns again and registering them twice.
			contentObjects = XMLContentObjectContainer.createContentObjects(
					columnLayoutElem, this, getScreen());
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
		return (getField(widgetID) != null);
	}


	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		String className = getClass().getName();
		int p = className.lastIndexOf('.');
		className = className.substring(p + 1);
		sb.append(className).append(": ");
		sb.append("id=").append(getID());
		String result = sb.toString();
		return result;
	}

	@Override
	public int hashCode(){
		//#getID() may need to read the ID, so we want to make sure it's
		//executed before we set our local hashCode variable
		getID();
		final int prime = 31;
		int result = 1;
		// Every layout with no id hashes to 31 and compares equal to every other one.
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
		XMLColumnLayout other = (XMLColumnLayout)obj;
		other.getID();
		if (id == null){
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}


	@Override
	protected Element getPrimaryElement(){
		return columnLayoutElem;
	}


	@Override
	public String getWidth(){
		if(!widthSet){
			width = parseWidth(columnLayoutElem.getAttribute(ID_ATTR_WIDTH));
			// A present attribute that parseWidth turns into null becomes "auto"; an absent one
			// leaves null.
			if(width == null && columnLayoutElem.hasAttribute(ID_ATTR_WIDTH)){
				width = "auto";
			}
			widthSet = true;
		}
		return width;
	}

	public void addColumn(XMLColumn column){
		// Appends on every call with no duplicate check, so the same column added twice appears
		// twice.
		columnList.add(column);		
	}


	@Override
	public List<? extends Column> getColumns(){
		// Called only for its side effect of creating children, which registers any nested
		// columns; the returned array is not used.
		getContentObjects();
		return columnList;
	}

}
