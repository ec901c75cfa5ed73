/*
 * Turns a "message" element into a MessageNode identified by its required key attribute and
 * appends it to the current node container, such as a label or set body. The node is pushed while
 * the body is parsed, but no child element parsers are declared and text is ignored. The key is
 * therefore the only data taken from the element.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.MessageNode;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class MessageParser extends AbstractXmlElementParser<CPBXmlParser> {

	private static final String TAG_NAME = "message";
	private static final QName ATTR_KEY = QName.valueOf("key");

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected Map<String, XmlElementParser> createChildrenElementParsers(CPBXmlParser xmlPullParser) {

		return null;
	}

	@Override
	public QName[] createExpectedAttributes(CPBXmlParser xmlPullParser) {
		return toArray(ATTR_KEY);
	}

	@Override
	public void parseElement(StartElement xmlEvent, CPBXmlParser xmlPullParser) {

		String key = xmlPullParser.getAttributeStringValue(ATTR_KEY, true, xmlEvent);
		MessageNode messageNode = new MessageNode(key);

		// Uses peekNodeContainer rather than a cast to a specific parent type, which is why the
		// same parser can serve both the label and set bodies.
		xmlPullParser.peekNodeContainer().addChildNode(messageNode);

		xmlPullParser.pushNode(messageNode);
		xmlPullParser.parseChildren();
		xmlPullParser.popNode();
	}

	@Override
	public void parseCharacters(Characters characters, CPBXmlParser xmlPullParser) {

	}

}
