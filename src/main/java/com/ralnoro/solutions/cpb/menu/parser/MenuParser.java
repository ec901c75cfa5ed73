/*
 * Parses a menu element into a MenuNode with an id and a collapsed expression, then adds it to the
 * enclosing container. Its items, conditionals, separators, initialize and function elements are
 * parsed while the menu is on top of the node stack. Each menu also gets its own variable registry
 * for its whole duration: pushed first and popped last.
 */
package com.ralnoro.solutions.cpb.menu.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.menu.def.MenuNode;
import com.ralnoro.solutions.cpb.parser.CPBXmlElementParsers;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class MenuParser
    extends AbstractXmlElementParser<MenuDefinitionXmlParser>
{
    private static final String TAG_NAME = "menu";

    private static final QName ATTR_ID = QName.valueOf("id");
    private static final QName ATTR_COLLAPSED = QName.valueOf("collapsed");

    public String getTagName()
    {
        return TAG_NAME;
    }

    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(MenuDefinitionXmlParser parser)
    {
        return toMap(
            MenuDefinitionXmlElementParsers.MENU_ITEM_PARSER,
            MenuDefinitionXmlElementParsers.MENU_IF_PARSER,
            MenuDefinitionXmlElementParsers.SEPARATOR_PARSER,
            CPBXmlElementParsers.INITIALIZE_PARSER,
            CPBXmlElementParsers.FUNCTION_PARSER);
    }

    @Override
    public QName[] createExpectedAttributes(MenuDefinitionXmlParser parser)
    {
        return toArray(
            ATTR_ID,
            ATTR_COLLAPSED);
    }

    @Override
    public void parseElement(StartElement elem, MenuDefinitionXmlParser parser)
    {
        // push a new variable registry for this menu
        parser.pushNewVariableRegistry();

        // Both attributes are read after the new registry is pushed, so the collapsed expression
        // is parsed while this menu's registry is the latest one.
        String id = parser.getAttributeStringValue(ATTR_ID, false, elem);
        Expression collapsed = parser.getAttributeExpressionValue(ATTR_COLLAPSED, false, elem);

        MenuNode menuNode = new MenuNode(id, collapsed);

        // The menu is attached to the parent before the push, because afterwards peekNodeContainer
        // would return this menu instead.
        parser.peekNodeContainer().addChildNode(menuNode);
        parser.pushNode(menuNode);
        parser.parseChildren();
        // The node is popped before the registry, the reverse of the push order. This keeps the
        // two stacks unwinding in step when menus nest inside items.
        parser.popNode();

        // pop variable registry
        parser.popVariableRegistry();
    }

    @Override
    public void parseCharacters(Characters chars, MenuDefinitionXmlParser parser)
    {}
}
