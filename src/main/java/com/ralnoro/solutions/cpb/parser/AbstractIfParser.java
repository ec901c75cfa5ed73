package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.solutions.cpb.def.IfNode;
import com.ralnoro.solutions.cpb.expr.Expression;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

/**
 * An abstract base class for parsers of {@code if...elseif...else...endif}.
 * 
 */
public abstract class AbstractIfParser<P extends CPBXmlParser> extends AbstractXmlElementParser<P> {

	private static final String TAG_NAME = "if";
	private static final QName ATTR_TEST = QName.valueOf("test");

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public QName[] createExpectedAttributes(P xmlPullParser) {
		return toArray(ATTR_TEST);
	}

	@Override
	public void parseElement(StartElement xmlEvent, P xmlPullParser) {

		// A missing, blank or unparsable test attribute yields null plus an error marker, but the
		// node is still created, with a null expression.
		Expression expression = xmlPullParser.getAttributeExpressionValue(
				ATTR_TEST, true, xmlEvent);

		// The node is added to the current container before the children are parsed, so elements
		// nested in this one land inside it. Subclasses decide the concrete node type through
		// createIfNode.
		IfNode<?> ifNode = createIfNode(expression);
		xmlPullParser.peekNodeContainer().addChildNode(ifNode);

		xmlPullParser.pushNode(ifNode);
		xmlPullParser.parseChildren();
		xmlPullParser.popNode();
	}

	/**
	 * Creates and returns the node that will be inserted in the definition.
	 * 
	 * @param expression
	 *            The {@code test} attribute.
	 * @return The node that will be inserted in the definition
	 */
	protected abstract IfNode<?> createIfNode(Expression expression);

	@Override
	public void parseCharacters(Characters characters, P xmlPullParser) {

	}

}
