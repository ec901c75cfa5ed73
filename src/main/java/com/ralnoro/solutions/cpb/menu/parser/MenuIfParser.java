/*
 * Parses a conditional element inside a menu. It wraps the test expression supplied by the shared
 * if-parser base class in a MenuIfNode.
 */
package com.ralnoro.solutions.cpb.menu.parser;

import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.menu.def.MenuIfNode;
import com.ralnoro.solutions.cpb.parser.AbstractIfParser;

import java.util.Map;

public class MenuIfParser
    extends AbstractIfParser<MenuDefinitionXmlParser>
{
    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(MenuDefinitionXmlParser parser)
    {
        // Reuses the menu parser's child map, so a conditional block accepts the same children a
        // menu does, including nested conditionals.
        return MenuDefinitionXmlElementParsers.MENU_PARSER.getChildrenElementParsers(parser);
    }

    @Override
    protected MenuIfNode createIfNode(Expression test)
    {
        return new MenuIfNode(test);
    }
}
