/*
 * Handles the root menu-definition element. It creates the MenuDefinitionNode and registers it
 * with the MenuDefinitionXmlParser. It then keeps the node on the node stack while the nested
 * menu, function, initialize, groovy and script elements are parsed, so those children are built
 * under it.
 */
package com.ralnoro.solutions.cpb.menu.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.menu.def.MenuDefinitionNode;
import com.ralnoro.solutions.cpb.parser.CPBXmlElementParsers;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

class MenuDefinitionParser
    extends AbstractXmlElementParser<MenuDefinitionXmlParser>
{
    private static final String TAG_NAME = "menu-definition";

    public String getTagName()
    {
        return TAG_NAME;
    }

    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(MenuDefinitionXmlParser parser)
    {
        // These are the child elements accepted directly under the root; menu is the only
        // menu-specific one, and the rest come from the shared CPB parsers.
        return toMap(
            MenuDefinitionXmlElementParsers.MENU_PARSER,
            CPBXmlElementParsers.FUNCTION_PARSER,
            CPBXmlElementParsers.INITIALIZE_PARSER,
            CPBXmlElementParsers.GROOVY_PARSER,
            CPBXmlElementParsers.SCRIPT_PARSER);
    }

    @Override
    public QName[] createExpectedAttributes(MenuDefinitionXmlParser parser)
    {
        return null;
    }

    @Override
    public void parseElement(StartElement elem, MenuDefinitionXmlParser parser)
    {
        MenuDefinitionNode menuDefinitionNode = new MenuDefinitionNode();
        // The root is stored on the parser before the push so postParseValidation can inspect it
        // later. Unlike other elements, the root is never added to a parent container.
        parser.setMenuDefinitionNode(menuDefinitionNode);
        parser.pushNode(menuDefinitionNode);
        parser.parseChildren();
        parser.popNode();
    }

    @Override
    public void parseCharacters(Characters chars, MenuDefinitionXmlParser parser)
    {}
}
