/*
 * Splits an element's mixed content into an ordered list of TextPart pieces. Runs of text and
 * CDATA become StringTextPart, message children become XMLMessage, and eval children become
 * XMLEval built from their inner text. All other child elements and node types are skipped.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.ExpressionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLText implements TextPart
{
	protected Element			element;
	protected List<TextPart>	textParts	= null;

	protected Map<Locale, String> texts = new HashMap<Locale, String>();

	public XMLText(Element element)
	{
		this.element = element;
	}

	/**
	 * Returns the <code>TextPart</code>s for the given element.
	 * 
	 * @param element
	 *            The element containing the text and the <code>message</code>
	 *            tags.
	 * @return The text parts of the element.
	 * @throws ExpressionException
	 */
	public final List<TextPart> getTextParts(Element element) throws ExpressionException
	{
		// This local list is built fresh on each call. The textParts field is neither read nor set
		// here.
		List<TextPart> textParts =  new ArrayList<TextPart>();

		// Adjacent text and CDATA nodes collect here and become one StringTextPart, which is
		// flushed before each message or eval and at the end. For example, "Hi <message/> there"
		// gives StringTextPart("Hi "), XMLMessage, StringTextPart(" there").
		StringBuilder sb = new StringBuilder();

		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			switch (node.getNodeType())
			{
				case Node.ELEMENT_NODE: {
					Element childElement = (Element) node;

					// A child element that is neither message nor eval is dropped together with
					// its content, and it does not split the text run around it.
					if ("message".equals(childElement.getTagName()))
					{
						if (sb.length() > 0)
						{
							textParts.add(new StringTextPart(sb.toString()));
							sb = new StringBuilder();
						}
						textParts.add(new XMLMessage(childElement));
					}
					else if ("eval".equals(childElement.getTagName()))
					{
						if (sb.length() > 0)
						{
							textParts.add(new StringTextPart(sb.toString()));
							sb = new StringBuilder();
						}
						String evalText = retrieveEvalText(childElement);
						XMLEval exprPart = new XMLEval(evalText);
						textParts.add(exprPart);
					}
					break;
				}

				// Comments and processing instructions match no case and are ignored.
				case Node.TEXT_NODE:
				case Node.CDATA_SECTION_NODE: {
					CharacterData data = (CharacterData) node;
					sb.append(data.getData());
					break;
				}
			}
		}

		// The trailing text is flushed here. An element with no usable children yields an empty
		// list, not null.
		if (sb.length() > 0)
		{
			textParts.add(new StringTextPart(sb.toString()));
		}

		return textParts;
	}

	/**
	 * Only the direct text and CDATA children are concatenated, with whitespace kept as is. Any
	 * element nested inside eval is ignored along with its text.
	 */
	private static String retrieveEvalText(Element element)
	{
		StringBuilder sb = new StringBuilder();

		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			switch (node.getNodeType())
			{
			case Node.TEXT_NODE:
			case Node.CDATA_SECTION_NODE: {
				CharacterData data = (CharacterData) node;
				sb.append(data.getData());
				break;
				}
			}
		}
		return sb.toString();
	}

}
