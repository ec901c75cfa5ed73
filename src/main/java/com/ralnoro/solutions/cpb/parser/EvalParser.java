/*
 * Turns an "eval" element into an EvalNode added to the current node container, and sets its
 * expression from the element's text. parseElement pushes the node before parsing children, so
 * parseCharacters, called for the body text, finds it with peekNode. The element declares no
 * attributes and no child elements.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.EvalNode;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class EvalParser extends AbstractXmlElementParser<CPBXmlParser> {

	private static final String TAG_NAME = "eval";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected Map<String, XmlElementParser> createChildrenElementParsers(
			CPBXmlParser xmlPullParser) {

		return null;
	}

	@Override
	public QName[] createExpectedAttributes(CPBXmlParser xmlPullParser) {

		return null;
	}

	@Override
	public void parseElement(StartElement xmlEvent,
			CPBXmlParser xmlPullParser) {

		EvalNode evalNode = new EvalNode();
		xmlPullParser.peekNodeContainer().addChildNode(evalNode);
		xmlPullParser.pushNode(evalNode);
		xmlPullParser.parseChildren();
		xmlPullParser.popNode();
	}

	@Override
	public void parseCharacters(Characters characters,
			CPBXmlParser xmlPullParser) {

		// Each call replaces any expression set by an earlier call; zero-length text, or text that
		// fails to parse, sets null.
		EvalNode evalNode = (EvalNode) xmlPullParser.peekNode();
		evalNode.setExpression(xmlPullParser.createExpression(characters));

	}

}
