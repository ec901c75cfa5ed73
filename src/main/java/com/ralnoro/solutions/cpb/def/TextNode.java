/*
 * An immutable value-node child that carries literal text, reports its kind as TEXT and has no id.
 */
package com.ralnoro.solutions.cpb.def;

import java.io.Serializable;

public class TextNode implements ValueNodeChild, Serializable {
    private static final long serialVersionUID = 1L;

    private final String value;

    public TextNode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public ValueNodeChildType getValudeNodeChildType() {
        return ValueNodeChildType.TEXT;
    }

    public String getId() {
        return null;
    }
}
