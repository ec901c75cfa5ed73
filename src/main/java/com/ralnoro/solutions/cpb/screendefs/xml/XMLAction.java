/*
 * Wraps an action DOM element and reads its attributes and children lazily, caching each result in
 * a field on first request. The id comes from the "id" attribute or a generated "ACTION<n>" name,
 * and either form is normalised through FieldUtil. Parameters come from child "param" elements,
 * which are parsed once into XMLParam objects, and the trigger is the raw "trigger" attribute. A
 * URL may be given as a "url" attribute or a "url" child element, and toString shows both forms.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.Action;
import com.ralnoro.solutions.cpb.screendefs.ContentObjectContainer;
import com.ralnoro.solutions.cpb.screendefs.Param;
import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.util.FieldUtil;
import com.ralnoro.solutions.cpb.util.XMLUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLAction extends XMLWidget implements Action{

	/**
	 * Counter shared by all instances and used only to name actions that have no id. For example,
	 * the first two unnamed actions become ACTION0 and ACTION1 before formatting.
	 */
	private static int nextUniqueId = 0;

	private Element elemAction;
	private String urlAttr;
	private XMLText urlElem;
	private XMLText label;
	private String output;
	private Boolean isSSO;
	private Boolean failedOnError;
	private String id;
	private Param[] params;
	private String contentType;
	private String trigger;

	public XMLAction(Element elemAction,
			ContentObjectContainer parent, Screen screen){
		super(parent, screen);
		this.elemAction = elemAction;
	}

	@Override
	public String getID(){
		if (id == null){
			id = elemAction.getAttribute("id");
			// DOM getAttribute returns an empty string, not null, for an absent attribute, so the
			// blank check is what triggers generation.
			if (id == null || id.trim().length() == 0){
				id = "ACTION" + nextUniqueId ++;
			}
			// Normalisation applies to given ids and generated ids alike.
			id = FieldUtil.formatFieldName(id);
		}
		return id;
	}

	private String getURLAttribute(){
		if (urlAttr == null){
			String attr = elemAction.getAttribute("url");
			// An absent or empty attribute leaves urlAttr null, so the lookup repeats on every
			// call.
			if (!attr.equals("")){
				urlAttr = attr.trim();
			}
		}
		return urlAttr;
	}

	private XMLText getURLElement(){
		if (urlElem == null){
			// Wraps whatever XMLUtil.getChildElement returns for the "url" child, builds it once
			// and reuses it.
			urlElem = new XMLText(
					XMLUtil.getChildElement(getPrimaryElement(), "url"));
		}
		return urlElem;
	}

	private void parseChildren(){
		List<Param> paramList = new ArrayList<Param>();
		for (Node node = elemAction.getFirstChild(); node != null; node = node
				.getNextSibling()){
			// Only direct element children named exactly "param" are kept, in document order.
			// Text, comments and other tags are skipped.
			if (node.getNodeType() == Node.ELEMENT_NODE){
				Element element = (Element)node;
				String tagName = element.getTagName();
				if (tagName.equals("param")){
					paramList.add(new XMLParam(element));
				}
			}
		}
		// With no params the result is an empty array, not null, so later calls do not parse the
		// children again.
		params = paramList.toArray(new Param[paramList.size()]);
	}




	public Param[] getParameters(){
		if (params == null){
			parseChildren();
		}
		return params;
	}
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		String className = getClass().getName();
		int p = className.lastIndexOf('.');
		className = className.substring(p + 1);
		sb.append(className).append(": ");
		sb.append("URL Attr=").append(getURLAttribute());
		sb.append("URL Elem=").append(getURLElement());
		String result = sb.toString();
		return result;
	}


	@Override
	protected Element getPrimaryElement(){
		return elemAction;
	}

	@Override
	public String getTrigger(){
		if (trigger == null){
			// An absent attribute caches "", which is non-null, so the element is read only once.
			trigger = elemAction.getAttribute("trigger");
		}
		return trigger;
	}
}
