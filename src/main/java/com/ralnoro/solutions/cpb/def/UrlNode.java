/*
 * Container of value node children that makes up a URL and has no id; UrlNodeContainer
 * implementers accept it.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.AbstractXmlNodeContainer;

public class UrlNode extends AbstractXmlNodeContainer<ValueNodeChild> {
    private static final long serialVersionUID = -7804167374881112093L;

    public String getId() {
        return null;
    }
}
