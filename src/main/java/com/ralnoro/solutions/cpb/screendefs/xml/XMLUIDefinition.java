package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.screendefs.Screen;
import com.ralnoro.solutions.cpb.screendefs.UIDefinition;
import com.ralnoro.solutions.cpb.util.XMLUtil;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLUIDefinition implements UIDefinition
{
	public static final String UI_DEFINITION_ELEMENT_NAME = "ui-definition";

	/** Attribute name of the type. */
	public static final String TYPE_ATTR_NAME = "type";

	/** Attribute name of the ID. */
	public static final String ID_ATTR_NAME = "id";

	public static final String TITLE_ELEMENT_NAME = "title";

	private Document doc;

	private Element docElement;

	private String id;

	private String type;

	private Map<String, Screen> screenByIdMap = null;

	private String title;

	private String xmlString;

	public XMLUIDefinition(String xmlString, Document doc)
	{
		super();
		this.xmlString = xmlString;
		this.doc = doc;
		this.docElement = doc.getDocumentElement();
	}

	public Document getDocument()
	{
		return doc;
	}

	public String getID()
	{
		if (id == null)
		{
			id = getID(doc);
		}
		return id;
	}

	public String getType()
	{
		if (type == null)
		{
			type = getType(doc);
		}
		return type;
	}

	public Screen getScreenByID(String id)
	{
		Map<String, Screen> screenMap = getScreenByIdMap();
		// With no screen elements at all, every lookup fails, even for a blank id.
		if (screenMap.isEmpty())
		{
			throw new RuntimeException("No screens found in " + UI_DEFINITION_ELEMENT_NAME + ".");
		}

		// A null or empty id selects the first screen in document order, which the LinkedHashMap
		// keeps.
		if (StringUtils.isEmpty(id) && !screenMap.isEmpty())
		{
			return screenMap.values().iterator().next();
		}

		Screen screen = screenMap.get(id);
		if (screen == null)
		{
			throw new RuntimeException("No screen found for ID: " + id);
		}
		return screen;
	}

	/**
	 * <p>
	 * Returns the collection of screens.
	 * </p>
	 * @return The collection of screens. (Will not be <code>null</code>.)
	 */
	public Collection<Screen> getScreens()
	{
		return getScreenByIdMap().values();
	}

	/**
	 * Built once, from every screen element anywhere in the document, in document order. With a
	 * duplicate screen ID the later screen replaces the earlier one but keeps the earlier one's
	 * place in the order.
	 */
	protected Map<String, Screen> getScreenByIdMap()
	{
		if (screenByIdMap == null)
		{
			screenByIdMap = new LinkedHashMap<String, Screen>();
			NodeList screenList = doc.getElementsByTagName("screen");

			for (int i = 0; i < screenList.getLength(); i++)
			{
				Element elemScreen = (Element) screenList.item(i);
				Screen screen = new XMLScreen(elemScreen);
				screenByIdMap.put(screen.getID(), screen);
			}
		}
		return screenByIdMap;
	}

	public String getTitle()
	{
		// With no title element the cache stays null, so the child lookup runs again on each call.
		if (title == null)
		{
			Element elemTitle = XMLUtil.getChildElement(docElement, TITLE_ELEMENT_NAME);
			if (elemTitle != null)
			{
				title = XMLUtil.getElementText(elemTitle);
			}
		}
		return title;
	}

	@Override
	public String toString()
	{
		// Returns the XML text given to the constructor or to setXMLString. It is not regenerated
		// from the document, so the two can differ.
		return this.xmlString;
	}

	public void setXMLString(String xmlString)
	{
		this.xmlString = xmlString;
	}

	/**
	 * Gets the ID for the given XML document.
	 * 
	 * @param doc
	 *            The XML document.
	 * @return The ID or <code>null</code> if the ID cannot be obtained.
	 */
	public static String getID(Document doc)
	{
		Element elemRoot = doc.getDocumentElement();
		// Trimmed, so an id made only of whitespace counts as absent and gives null.
		String attr = elemRoot.getAttribute(ID_ATTR_NAME).trim();
		String uiDefinitionID;
		if (attr.equals(""))
		{
			uiDefinitionID = null;
		}
		else
		{
			uiDefinitionID = attr;
		}
		return uiDefinitionID;
	}

	/**
	 * Gets the type for the given XML document.
	 * 
	 * @param doc
	 *            The XML document.
	 * @return The type or <code>null</code> if the type cannot be obtained.
	 */
	public static String getType(Document doc)
	{
		Element elemRoot = doc.getDocumentElement();
		// Trimmed, so a type made only of whitespace counts as absent and gives null.
		String attr = elemRoot.getAttribute(TYPE_ATTR_NAME).trim();
		String type;
		if (attr.equals(""))
		{
			type = null;
		}
		else
		{
			type = attr;
		}
		return type;
	}

	/**
	 * Gets the ID for the given XML string. Do not pass the whole XML document,
	 * but just the string representing the document.
	 * <p>
	 * <b>Note</b>: The ID is taken from the first attribute text in the
	 * <code>ui-definition</code> start tag that matches <code>id=</code>.
	 * 
	 * @param xmlString
	 *            The XML string.
	 * @return The ID of the UI definition, or <code>null</code> if none is found.
	 */
	public final static String getUIDefinitionID(String xmlString)
	{
		String uiDefinitionID = null;
		// Works on the raw text without parsing it. Null or blank input gives null.
		if (xmlString != null && !xmlString.trim().equals(""))
		{
			StringBuilder sb = new StringBuilder();
			sb.append("(");
			sb.append("<");
			sb.append(UI_DEFINITION_ELEMENT_NAME);
			// The start tag ends at the first '>', so an attribute value containing '>' cuts the
			// tag short.
			sb.append("[^>]*");
			sb.append(">");
			sb.append(")");
			String uiDefinitionPatternString = sb.toString();
			Pattern uiDefinitionPattern = Pattern.compile(uiDefinitionPatternString);
			Matcher matcher = uiDefinitionPattern.matcher(xmlString);

			// Get the ui-definition element!
			if (matcher.find())
			{
				String uiDefinitionElement = matcher.group(1);
				sb.setLength(0);

				sb.append("\\s*");
				sb.append(ID_ATTR_NAME);
				sb.append("\\s*");
				sb.append("=");
				sb.append("\\s*");
				// Either quote opens and closes the value. For <ui-definition type="a" id="X1">
				// the result is "X1".
				sb.append("['\"]");
				sb.append("(");
				sb.append("[^'\"]*");
				sb.append(")");
				sb.append("['\"]");
				String idPatternString = sb.toString();
				Pattern idPattern = Pattern.compile(idPatternString);

				// Now get the ID from the element
				matcher = idPattern.matcher(uiDefinitionElement);
				if (matcher.find())
				{
					uiDefinitionID = matcher.group(1);
				}
			}
		}

		return uiDefinitionID;
	}
}
