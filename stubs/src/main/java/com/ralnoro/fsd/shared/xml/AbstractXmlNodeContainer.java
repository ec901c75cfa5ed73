/*
 * Stand-in for com.ralnoro.fsd.shared.xml.AbstractXmlNodeContainer of the maker's shared XML pull-parser framework, which is not available.
 * A node that keeps its child nodes in document order.
 */
package com.ralnoro.fsd.shared.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractXmlNodeContainer<T extends XmlNode> implements XmlNodeContainer<T>, Serializable {
    private static final long serialVersionUID = 1L;

    private final List<T> children = new ArrayList<T>();

    public void addChildNode(T childNode) {
        children.add(childNode);
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    public List<T> getChildren() {
        return children;
    }
}
