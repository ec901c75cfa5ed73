/*
 * Exposes a "component" element's name and qualified-class-name attributes as a custom function
 * definition, reading each attribute lazily and caching it. An empty or absent attribute yields
 * null, which is not cached, so it is read again on every call.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.CustomFunction;

import org.w3c.dom.Element;

public class XMLComponent implements CustomFunction{
	public static final String COMPONENT_ELEMENT_NAME = "component";
	public static final String NAME_ATTR_NAME = "name";
	public static final String QUALIFIED_CLASS_NAME_ATTR_NAME = "qualified-class-name";


	private Element elemComponent;
	private String name;
	private String qualifiedClassName;



	public XMLComponent(Element elemComponent){
		this.elemComponent = elemComponent;
	}



	@Override
	public String getName(){
		if (name == null){
			String attr = elemComponent.getAttribute(NAME_ATTR_NAME);
			// A present name is cached as is, without trimming.
			if (!attr.equals("")){
				name = attr;
			}
		}
		return name;
	}

	@Override
	public String getQualifiedClassName(){
		if (qualifiedClassName == null){
			String attr = elemComponent.getAttribute(QUALIFIED_CLASS_NAME_ATTR_NAME);
			if (!attr.equals("")){
				qualifiedClassName = attr;
			}
		}
		return qualifiedClassName;
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		String className = getClass().getName();
		// Keeps only the simple class name, so output reads like "XMLComponent:
		// name=x,qualifiedClassName=y".
		int p = className.lastIndexOf('.');
		className = className.substring(p + 1);
		sb.append(className).append(": ");
		sb.append("name=").append(getName());
		sb.append(",qualifiedClassName=").append(getQualifiedClassName());
		String result = sb.toString();
		return result;
	}
}
