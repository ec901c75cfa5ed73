/*
 * Immutable XML node holding one declared argument name; FunctionNode keeps these in order, and
 * the Groovy script nodes copy the names into an argument-name array.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.XmlNode;

import java.io.Serializable;

public class ArgumentNode implements XmlNode, Serializable {
    private static final long serialVersionUID = 6541463262756126426L;

    private final String name;

    public ArgumentNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return null;
    }
}
