/*
 * A menu child that carries no data and has no id, and reports its kind as SEPARATOR so it can be
 * told apart from items and conditionals.
 */
package com.ralnoro.solutions.cpb.menu.def;

import com.ralnoro.fsd.shared.xml.XmlNode;

import java.io.Serializable;

public class SeparatorNode implements XmlNode, MenuNodeChild, Serializable {
    private static final long serialVersionUID = 880621851023377632L;

    public String getId() {
        return null;
    }

    public MenuNodeChildType getMenuNodeChildType() {
        return MenuNodeChildType.SEPARATOR;
    }
}
