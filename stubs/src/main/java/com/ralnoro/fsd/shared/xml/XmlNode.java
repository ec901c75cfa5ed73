/*
 * Stand-in for com.ralnoro.fsd.shared.xml.XmlNode of the maker's shared XML pull-parser framework, which is not available.
 * A node of the tree an XmlPullParser builds.
 */
package com.ralnoro.fsd.shared.xml;

public interface XmlNode {

    /**
     * @return the node's id, or null when it has none
     */
    String getId();
}
