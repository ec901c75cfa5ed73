/*
 * Holds one shared instance of each menu element parser. The parsers shown keep no per-document
 * state; that state lives in the MenuDefinitionXmlParser passed to each call.
 */
package com.ralnoro.solutions.cpb.menu.parser;

public class MenuDefinitionXmlElementParsers
{
    public static final MenuDefinitionParser MENU_DEFINITION_PARSER = new MenuDefinitionParser();
    public static final MenuParser MENU_PARSER = new MenuParser();
    public static final MenuItemParser MENU_ITEM_PARSER = new MenuItemParser();
    public static final MenuIfParser MENU_IF_PARSER = new MenuIfParser();
    public static final SeparatorParser SEPARATOR_PARSER = new SeparatorParser();
}
