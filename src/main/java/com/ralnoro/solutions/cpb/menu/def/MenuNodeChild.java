package com.ralnoro.solutions.cpb.menu.def;

import com.ralnoro.fsd.shared.xml.XmlNode;

/**
 * Base interface for any of the subtly different elements that can be a child
 * of a MenuNode
 * 
 */
public interface MenuNodeChild extends XmlNode {
    /**
     * Tag that lets callers tell the three kinds of menu child apart without checking the class.
     */
    public enum MenuNodeChildType {
        IF, ITEM, SEPARATOR
    };

    public MenuNodeChildType getMenuNodeChildType();
}
