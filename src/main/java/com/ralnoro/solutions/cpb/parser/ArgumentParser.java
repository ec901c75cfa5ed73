/*
 * Turns an "argument" element into an ArgumentNode attached to the FunctionNode on top of the
 * parser's node stack. It then parses the element's body with the argument node pushed, so that
 * nested content lands under it. Only the required "name" attribute is declared, no child element
 * parsers are declared, and text inside the element is ignored.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlPullParser;
import com.ralnoro.solutions.cpb.def.ArgumentNode;
import com.ralnoro.solutions.cpb.def.FunctionNode;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class ArgumentParser extends AbstractXmlElementParser<XmlPullParser> {

    private static final String TAG_NAME = "argument";
    private static final QName ATTR_NAME = QName.valueOf("name");

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(XmlPullParser xmlPullParser) {
        return null;
    }

    @Override
    public QName[] createExpectedAttributes(XmlPullParser xmlPullParser) {
        return toArray(ATTR_NAME);
    }

    @Override
    public void parseElement(StartElement xmlEvent, XmlPullParser xmlPullParser) {

        String name = xmlPullParser.getAttributeStringValue(ATTR_NAME, true, xmlEvent);
        ArgumentNode argumentNode = new ArgumentNode(name);
        // Precondition: the enclosing element must have pushed a FunctionNode, which
        // FunctionParser does; under any other parent this cast throws ClassCastException.
        FunctionNode functionNode = (FunctionNode) xmlPullParser.peekNode();
        functionNode.addArgumentNode(argumentNode);

        // Pushing and popping around parseChildren returns the stack to the function node
        // afterwards, so the next argument element finds the same parent.
        xmlPullParser.pushNode(argumentNode);
        xmlPullParser.parseChildren();
        xmlPullParser.popNode();
    }

    @Override
    public void parseCharacters(Characters characters, XmlPullParser xmlPullParser) {

    }

}
