/*
 * Stand-in for com.ralnoro.fsd.shared.xml.XmlNodeContainer of the maker's shared XML pull-parser framework, which is not available.
 * A node that takes child nodes.
 */
package com.ralnoro.fsd.shared.xml;

public interface XmlNodeContainer<T extends XmlNode> extends XmlNode {

    void addChildNode(T childNode);
}
