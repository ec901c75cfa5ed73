/*
 * Wraps an "action-group" element as a container widget. XMLContentObjectContainer builds its
 * children lazily and also resolves widget and field lookups against this group. The id is the
 * "id" attribute or a generated "ACTIONGROUP<n>", then normalised, and it alone defines equality
 * and hash codes, so groups from different elements with the same id compare equal.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.ActionGroup;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.Widget;
import com.ralnoro.solutions.cpb.util.FieldUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class XMLActionGroup extends XMLWidget implements ActionGroup{

	protected static final Log log = LogFactory.getLog(XMLActionGroup.class);
	public static final String ACTION_GROUP_ELEMENT_NAME = "action-group";
	public static final String ID_ATTR_NAME = "id";

	private Element elemActionGroup;
	private String id;
	private Object[] contentObjects;
	/**
	 * Shared by all groups and counted apart from XMLAction's counter, so a group and an action
	 * can both get the suffix 0.
	 */
	private static int nextUniqueId = 0;
	
	public XMLActionGroup(Element elemActionGroup,
			ContentObjectContainer parent, Screen screen){
		super(parent, screen);
		this.elemActionGroup = elemActionGroup;
	}

	@Override
	public String getID(){
		if (id == null){
			id = elemActionGroup.getAttribute(ID_ATTR_NAME);
			// An absent or blank attribute gives a generated id.
			if (id == null || id.trim().length() == 0){
				id = "ACTIONGROUP" + nextUniqueId ++;
			}
			id = FieldUtil.formatFieldName(id);
		}
		return id;
	}
	
	@Override
	public Object[] getContentObjects(){
		if (contentObjects == null){
			// Children are created on first request, with this group as parent and the owning
			// screen, then cached. Later calls return the same array.
			contentObjects = XMLContentObjectContainer.createContentObjects(elemActionGroup, 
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
		// Delegates to getField, so the id counts only if that lookup finds a field under this
		// group.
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
		// #getID() may need to generate an ID, so we want to make sure it's
		// executed before we set our local hashCode variable
		getID();
		// With id "SAVE" the result is 71 + "SAVE".hashCode(). Equal ids always give equal hashes,
		// which is what equals needs.
		final int prime = 71;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj){
		// #getID() may need to generate an ID, so we want to make sure it's
		// executed before we compare ids
		getID();
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a plain XMLActionGroup.
		if (getClass() != obj.getClass())
			return false;
		XMLActionGroup other = (XMLActionGroup)obj;
		// The other group may not have read or generated its id yet, so this is done before its
		// field is compared.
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
		return elemActionGroup;
	}


}
