/*
 * One menu, whose id and collapsed expression are fixed at construction. Its children, which can
 * be items, separators or conditionals, are kept by the AbstractXmlNodeContainer superclass. An
 * InitializeNode is attached only when one is asked for. MenuDefinitionNode finds menus by
 * comparing their ids, and takes the first child when no id is given.
 */
package com.ralnoro.solutions.cpb.menu.def;

import com.ralnoro.fsd.shared.xml.AbstractXmlNodeContainer;
import com.ralnoro.solutions.cpb.def.InitializeNode;
import com.ralnoro.solutions.cpb.def.InitializeNodeContainer;
import com.ralnoro.solutions.cpb.expr.Expression;

public class MenuNode extends AbstractXmlNodeContainer<MenuNodeChild> implements InitializeNodeContainer {
    private static final long serialVersionUID = 5992202443343612696L;

    /**
     * May be null; a lookup with a non-null id never matches a menu with a null id, because equals
     * is called on the requested id.
     */
    private final String id;
    private final Expression collapsed;

    /**
     * List of scripts to run once the Menu has been read
     */
    private InitializeNode initializeNode;

    public MenuNode(final String id, final Expression collapsed) {
        this.id = id;
        this.collapsed = collapsed;
    }

    public String getId() {
        return id;
    }

    public Expression getCollapsed() {
        return collapsed;
    }

    public InitializeNode getOrCreateInitializeNode() {
        // The node is made once and kept, so repeated calls add to the same InitializeNode;
        // getInitializeNode returns null before the first call.
        if (initializeNode == null) {
            initializeNode = new InitializeNode();
        }
        return initializeNode;
    }

    public InitializeNode getInitializeNode() {
        return initializeNode;
    }
}
