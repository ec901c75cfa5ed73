/*
 * Named container of value node children for one parameter; the name is fixed at construction, and
 * ParamNodeContainer implementers receive the node through addParamNode.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.AbstractXmlNodeContainer;

public class ParamNode extends AbstractXmlNodeContainer<ValueNodeChild> {
    private static final long serialVersionUID = 9144808387932072884L;

    private final String name;

    public ParamNode(String name) {
        super();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return null;
    }
}
