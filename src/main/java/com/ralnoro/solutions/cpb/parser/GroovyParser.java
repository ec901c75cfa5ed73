/*
 * Handles a "groovy" wrapper element that creates no node of its own and only parses its children,
 * the script prefix and script elements. Those children therefore attach to whatever node was on
 * top of the stack when the element opened. Text directly inside it is ignored, and it declares no
 * attributes.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class GroovyParser extends AbstractXmlElementParser<CPBXmlParser> {

	private static final String TAG_NAME = "groovy";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected Map<String, XmlElementParser> createChildrenElementParsers(CPBXmlParser xmlPullParser) {

		return toMap(
				CPBXmlElementParsers.SCRIPT_PREFIX_PARSER,
				CPBXmlElementParsers.SCRIPT_PARSER);
	}

	@Override
	public QName[] createExpectedAttributes(CPBXmlParser xmlPullParser) {

		return null;
	}

	@Override
	public void parseElement(StartElement xmlEvent, CPBXmlParser xmlPullParser) {
		xmlPullParser.parseChildren();
	}

	@Override
	public void parseCharacters(Characters characters, CPBXmlParser xmlPullParser) {}
}
