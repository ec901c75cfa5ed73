/*
 * Maps an "initialize" element onto the InitializeNode of the enclosing InitializeNodeContainer,
 * fetched with getOrCreateInitializeNode rather than built here. With that node pushed, it parses
 * set children, which add themselves to it. The element declares no attributes and ignores text.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.InitializeNode;
import com.ralnoro.solutions.cpb.def.InitializeNodeContainer;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class InitializeParser extends
		AbstractXmlElementParser<CPBXmlParser> {

	private static final String TAG_NAME = "initialize";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected Map<String, XmlElementParser> createChildrenElementParsers(
			CPBXmlParser xmlPullParser) {

		return toMap( CPBXmlElementParsers.INITIALIZE_SET_PARSER);
	}

	@Override
	public QName[] createExpectedAttributes(CPBXmlParser xmlPullParser) {

		return null;
	}

	@Override
	public void parseElement(StartElement xmlEvent,
			CPBXmlParser xmlPullParser) {

		// The parent on the stack must implement InitializeNodeContainer, or this cast throws
		// ClassCastException.
		InitializeNode initializeNode = ((InitializeNodeContainer)xmlPullParser.peekNode()).getOrCreateInitializeNode();

		// While this node is pushed, InitializeSetParser finds it with peekNode and adds its set
		// nodes to it.
		xmlPullParser.pushNode(initializeNode);
		xmlPullParser.parseChildren();
		xmlPullParser.popNode();
	}

	@Override
	public void parseCharacters(Characters characters,
			CPBXmlParser xmlPullParser) {}

}
