/*
 * A conditional entry in a menu: the test expression goes to the IfNode superclass, which holds it
 * together with the menu children it guards. An InitializeNode is attached only when one is asked
 * for, and the entry reports itself as IF so code walking a menu can tell it apart from items and
 * separators.
 */
package com.ralnoro.solutions.cpb.menu.def;

import com.ralnoro.solutions.cpb.def.IfNode;
import com.ralnoro.solutions.cpb.def.InitializeNode;
import com.ralnoro.solutions.cpb.def.InitializeNodeContainer;
import com.ralnoro.solutions.cpb.expr.Expression;

import java.io.Serializable;

public class MenuIfNode extends IfNode<MenuNodeChild> implements MenuNodeChild, InitializeNodeContainer, Serializable {
    private static final long serialVersionUID = 9028206877785298232L;

    private InitializeNode initializeNode;

    public MenuIfNode(final Expression testExpression) {
        super(testExpression);
    }

    /**
     * Consumers can switch on this value instead of checking the class.
     */
    public MenuNodeChildType getMenuNodeChildType() {
        return MenuNodeChildType.IF;
    }

    public String getId() {
        return null;
    }

    public InitializeNode getOrCreateInitializeNode() {
        // Created on first request and reused after that; getInitializeNode returns null until
        // this has run once.
        if (initializeNode == null) {
            initializeNode = new InitializeNode();
        }
        return initializeNode;
    }

    public InitializeNode getInitializeNode() {
        return initializeNode;
    }
}
