/*
 * Container of value node children that forms a label and has no id; LabeledNode implementers get
 * and set it.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.AbstractXmlNodeContainer;

public class LabelNode extends AbstractXmlNodeContainer<ValueNodeChild> {
    private static final long serialVersionUID = 1000271646861881734L;

    public String getId() {
        return null;
    }
}
