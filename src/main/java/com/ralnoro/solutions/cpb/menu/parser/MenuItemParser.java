/*
 * Parses an item element into a MenuItemNode. It reads six attributes, attaches the node to the
 * current container, and then pushes it. While it is pushed, its label, image, url, param and
 * nested menu children are added to it; it is popped afterwards.
 */
package com.ralnoro.solutions.cpb.menu.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.menu.def.MenuItemNode;
import com.ralnoro.solutions.cpb.parser.CPBXmlElementParsers;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class MenuItemParser
    extends AbstractXmlElementParser<MenuDefinitionXmlParser>
{
    private static final String TAG_NAME = "item";

    private static final QName ATTR_ID = QName.valueOf("id");
    private static final QName ATTR_VISIBLE = QName.valueOf("visible");
    private static final QName ATTR_DISABLED = QName.valueOf("disabled");
    private static final QName ATTR_TARGET = QName.valueOf("target");
    private static final QName ATTR_EMBED = QName.valueOf("embed");
    private static final QName ATTR_SAS_SSO = QName.valueOf("sas-sso");

    public String getTagName()
    {
        return TAG_NAME;
    }

    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(MenuDefinitionXmlParser parser)
    {
        // Allowing a menu element here lets an item carry a submenu. MenuParser parses that
        // submenu with its own variable registry.
        return toMap(
            CPBXmlElementParsers.LABEL_PARSER,
            CPBXmlElementParsers.IMAGE_PARSER,
            CPBXmlElementParsers.URL_PARSER,
            CPBXmlElementParsers.PARAM_PARSER,
            MenuDefinitionXmlElementParsers.MENU_PARSER);
    }

    @Override
    public QName[] createExpectedAttributes(MenuDefinitionXmlParser parser)
    {
        // Lists the six attributes an item may carry; these are the same QName constants read in
        // parseElement.
        return toArray(
            ATTR_ID,
            ATTR_VISIBLE,
            ATTR_DISABLED,
            ATTR_TARGET,
            ATTR_EMBED,
            ATTR_SAS_SSO);
    }

    @Override
    public void parseElement(StartElement elem, MenuDefinitionXmlParser parser)
    {
        String id = parser.getAttributeStringValue(ATTR_ID, false, elem);
        // visible and disabled are kept as Expression objects, not plain booleans, so the node
        // stores the expression itself.
        Expression visible = parser.getAttributeExpressionValue(ATTR_VISIBLE, false, elem);
        Expression disabled = parser.getAttributeExpressionValue(ATTR_DISABLED, false, elem);
        String target = parser.getAttributeStringValue(ATTR_TARGET, false, elem);
        // embed and sas-sso become plain booleans; the trailing false is the last argument handed
        // to the boolean getter.
        boolean embed = parser.getAttributeBooleanValue(ATTR_EMBED, false, elem, false);
        boolean sasSingleSignOn = parser.getAttributeBooleanValue(ATTR_SAS_SSO, false, elem, false);

        MenuItemNode menuItemNode = new MenuItemNode();
        menuItemNode.setId(id);
        menuItemNode.setVisible(visible);
        menuItemNode.setDisabled(disabled);
        menuItemNode.setTarget(target);
        menuItemNode.setEmbed(embed);
        menuItemNode.setSasSingleSignOn(sasSingleSignOn);

        // The parent is taken from peekNodeContainer before the push; once this item is pushed,
        // the peek would no longer return the parent.
        parser.peekNodeContainer().addChildNode(menuItemNode);
        // Pushing makes this item the container its child elements add to. popNode after
        // parseChildren restores the parent for any following siblings.
        parser.pushNode(menuItemNode);
        parser.parseChildren();
        parser.popNode();
    }

    @Override
    public void parseCharacters(Characters chars, MenuDefinitionXmlParser parser)
    {}
}
