/*
 * Attaches a LabelNode to the enclosing LabeledNode and fills it with the element's mixed content.
 * Each non-empty text run becomes a TextNode child, and message and eval child elements add their
 * nodes through the node container on top of the stack. The label node is pushed before the
 * children are parsed, so both parseCharacters and the child parsers find it there.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlPullParser;
import com.ralnoro.solutions.cpb.def.LabelNode;
import com.ralnoro.solutions.cpb.def.LabeledNode;
import com.ralnoro.solutions.cpb.def.TextNode;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class LabelParser extends AbstractXmlElementParser<XmlPullParser> {

    private static final String TAG_NAME = "label";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(XmlPullParser xmlPullParser) {
        return toMap( 
                CPBXmlElementParsers.MESSAGE_PARSER, 
                CPBXmlElementParsers.EVAL_PARSER);
    }

    @Override
    public QName[] createExpectedAttributes(XmlPullParser xmlPullParser) {
        return null;
    }

    @Override
    public void parseElement(StartElement xmlEvent, XmlPullParser xmlPullParser) {

        LabelNode labelNode = new LabelNode();
        // The parent must be a LabeledNode, or this cast throws ClassCastException; setLabelNode
        // is called once for each label element met.
        LabeledNode labeledNode = (LabeledNode) xmlPullParser.peekNode();
        labeledNode.setLabelNode(labelNode);

        xmlPullParser.pushNode(labelNode);
        xmlPullParser.parseChildren();
        xmlPullParser.popNode();
    }

    @Override
    public void parseCharacters(Characters characters, XmlPullParser xmlPullParser) {
        // Only zero-length runs are dropped, so whitespace between child elements is kept as
        // TextNode children alongside the message and eval nodes.
        String text = characters.getData();
        if (text.length() > 0) {
            ((LabelNode) xmlPullParser.peekNode()).addChildNode(new TextNode(text));
        }
    }

}
