/*
 * XML node that gathers set nodes in the order they are added; getSetNodeList returns the backing
 * list itself, and getId always yields null.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.XmlNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InitializeNode implements XmlNode, Serializable {
    private static final long serialVersionUID = -2348901428859805973L;

    private final List<SetNode> setNodeList = new ArrayList<SetNode>();

    public void addSetNode(SetNode setNode) {
        setNodeList.add(setNode);
    }

    public List<SetNode> getSetNodeList() {
        return setNodeList;
    }

    public String getId() {
        return null;
    }
}
