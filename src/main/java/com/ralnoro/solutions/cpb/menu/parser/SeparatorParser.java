/*
 * Parses a separator element into a SeparatorNode attached to the current container. It returns
 * null for both its child parser map and its expected attributes.
 */
package com.ralnoro.solutions.cpb.menu.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.menu.def.SeparatorNode;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class SeparatorParser
    extends AbstractXmlElementParser<MenuDefinitionXmlParser>
{
    private static final String TAG_NAME = "separator";

    public String getTagName()
    {
        return TAG_NAME;
    }

    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(MenuDefinitionXmlParser parser)
    {
        return null;
    }

    @Override
    public QName[] createExpectedAttributes(MenuDefinitionXmlParser parser)
    {
        return null;
    }

    @Override
    public void parseElement(StartElement elem, MenuDefinitionXmlParser parser)
    {
        SeparatorNode separatorNode = new SeparatorNode();

        // Even with no child parsers, the separator goes through the same attach, push,
        // parse-children and pop sequence as the other element parsers, which keeps the node stack
        // balanced.
        parser.peekNodeContainer().addChildNode(separatorNode);
        parser.pushNode(separatorNode);
        parser.parseChildren();
        parser.popNode();
    }

    /**
     * Text inside a separator element is ignored.
     */
    @Override
    public void parseCharacters(Characters chars, MenuDefinitionXmlParser parser)
    {}
}
