/*
 * Builds a UrlNode for each url element, which takes no attributes, and adds it to the enclosing
 * UrlNodeContainer. Child eval and message elements and text are then parsed into the new node.
 * Unlike param bodies, every non-empty text chunk becomes its own TextNode, so text and child
 * parts build up side by side.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.TextNode;
import com.ralnoro.solutions.cpb.def.UrlNode;
import com.ralnoro.solutions.cpb.def.UrlNodeContainer;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class UrlParser extends AbstractXmlElementParser<CPBXmlParser>
{
    private static final String TAG_NAME       = "url";

    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected Map<String,XmlElementParser> createChildrenElementParsers(CPBXmlParser parser) {
        return toMap(new XmlElementParser[] {
            CPBXmlElementParsers.EVAL_PARSER,
            CPBXmlElementParsers.MESSAGE_PARSER
        });
    }

    @Override
    public QName[] createExpectedAttributes(CPBXmlParser parser) {
        return null;
    }

    @Override
    public void parseElement(StartElement element, CPBXmlParser parser) {
        UrlNode       urlNode          = new UrlNode();
        // The peek comes before the push, so it returns the enclosing node, which must be a
        // UrlNodeContainer for the cast to succeed.
        UrlNodeContainer  urlContainerNode = (UrlNodeContainer)parser.peekNode();
        
        urlContainerNode.addUrlNode(urlNode);
        parser.pushNode(urlNode);
        parser.parseChildren();
        parser.popNode();
    }

    @Override
    public void parseCharacters(Characters characters, CPBXmlParser parser) {
        String data = characters.getData();
        // Only zero-length chunks are skipped. A chunk that is only whitespace still becomes a
        // TextNode.
        if (data.length() > 0) {
            UrlNode  urlNode = (UrlNode)parser.peekNode();
            urlNode.addChildNode(new TextNode(data));
        }
    }
    
}
