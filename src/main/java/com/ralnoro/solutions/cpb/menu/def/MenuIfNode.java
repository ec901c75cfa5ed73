package com.ralnoro.solutions.cpb.menu.def;

import com.ralnoro.solutions.cpb.def.IfNode;
import com.ralnoro.solutions.cpb.expr.Expression;

import java.io.Serializable;

public class MenuIfNode extends IfNode<MenuNodeChild> implements MenuNodeChild, Serializable {
    private static final long serialVersionUID = 9028206877785298232L;

    public MenuIfNode(final Expression testExpression) {
        super(testExpression);
    }

    public MenuNodeChildType getMenuNodeChildType() {
        return MenuNodeChildType.IF;
    }

    public String getId() {
        return null;
    }
}
