/*
 * Named container of value node children that InitializeNode gathers; the name is fixed at
 * construction, and getId always yields null.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.AbstractXmlNodeContainer;

public class SetNode extends AbstractXmlNodeContainer<ValueNodeChild> {
    private static final long serialVersionUID = -8076500081412320392L;

    private final String name;

    public SetNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return null;
    }
}
