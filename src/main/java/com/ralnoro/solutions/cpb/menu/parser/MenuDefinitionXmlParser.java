/*
 * Drives parsing of a menu definition document, starting from the menu-definition root parser, and
 * keeps the resulting MenuDefinitionNode. An optional required menu id can be given at
 * construction. After parsing, if that id is set and the finished tree has no menu with it, an
 * error marker is added. The root element parser must call setMenuDefinitionNode before this check
 * runs, and that call also gives the node the parser's function registry.
 */
package com.ralnoro.solutions.cpb.menu.parser;

import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlMarker;
import com.ralnoro.solutions.cpb.expr.FunctionRegistry;
import com.ralnoro.solutions.cpb.expr.VariableRegistry;
import com.ralnoro.solutions.cpb.i18n.RB;
import com.ralnoro.solutions.cpb.menu.def.MenuDefinitionNode;
import com.ralnoro.solutions.cpb.parser.CPBXmlParser;

import java.util.Locale;

import javax.xml.stream.Location;

public class MenuDefinitionXmlParser
    extends CPBXmlParser
{
    private MenuDefinitionNode menuDefinitionNode;
    /**
     * This is null when the two-argument constructor is used, and null skips the required-menu
     * check.
     */
    private String requiredMenuId;

    public MenuDefinitionXmlParser(FunctionRegistry functionRegistry, VariableRegistry variableRegistry)
    {
        this(functionRegistry, variableRegistry, null);
    }

    public MenuDefinitionXmlParser(FunctionRegistry functionRegistry, VariableRegistry variableRegistry,
        String requiredMenuId)
    {
        super(functionRegistry, variableRegistry);
        this.requiredMenuId = requiredMenuId;
    }

    public XmlElementParser getDocumentRootParser()
    {
        return MenuDefinitionXmlElementParsers.MENU_DEFINITION_PARSER;
    }

    public MenuDefinitionNode getMenuDefinitionNode()
    {
        return menuDefinitionNode;
    }

    protected void postParseValidation(String sourceName)
    {
        if (requiredMenuId != null)
        {
            // containsMenuNode decides the check; a missing id yields one error marker rather than
            // an exception.
            if (!menuDefinitionNode.containsMenuNode(requiredMenuId))
            {
                XmlMarker marker = new MissingRequiredMenuXmlMarker(requiredMenuId);
                addErrorMarker(marker);
            }
        }
    }

    public void setMenuDefinitionNode(MenuDefinitionNode menuDefinitionNode)
    {
        this.menuDefinitionNode = menuDefinitionNode;
        // The argument is dereferenced, so a null node fails here. The node receives the same
        // function registry the parser was built with.
        this.menuDefinitionNode.setFunctionRegistry(getFunctionRegistry());
    }

    /**
     * Error marker for a required menu id absent from the tree. Its text comes from a resource key
     * formatted per locale, with the id as the argument.
     */
    private static class MissingRequiredMenuXmlMarker
        extends XmlMarker
    {
        private String requiredMenuId;

        public MissingRequiredMenuXmlMarker(String menuId)
        {
            // pass a dummy location
            super(new DummyLocation());
            requiredMenuId = menuId;
        }

        public String getDescription(Locale locale)
        {
            return RB.formatString("Menudef.requiredMenuIdNotDefined.fmt", locale, requiredMenuId);
        }
    }

    /**
     * Location that reports no system or public id, line -1, and column and offset 0. It is used
     * because the missing-menu error belongs to no single element.
     */
    private static class DummyLocation
        implements Location
    {
        @Override
        public String getSystemId()
        {
            return null;
        }

        @Override
        public String getPublicId()
        {
            return null;
        }

        @Override
        public int getLineNumber()
        {
            return -1;
        }

        @Override
        public int getColumnNumber()
        {
            return 0;
        }

        @Override
        public int getCharacterOffset()
        {
            return 0;
        }
    }
}
