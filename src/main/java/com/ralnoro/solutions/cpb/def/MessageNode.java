/*
 * Value node child that holds an immutable message key and reports its type as MESSAGE, out of the
 * TEXT, EVAL and MESSAGE child types; getId always yields null.
 */
package com.ralnoro.solutions.cpb.def;

import java.io.Serializable;

public class MessageNode implements ValueNodeChild, Serializable {
    private static final long serialVersionUID = 6751243403686972786L;
    private final String key;

    public MessageNode(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public ValueNodeChildType getValudeNodeChildType() {
        return ValueNodeChildType.MESSAGE;
    }

    public String getId() {
        return null;
    }
}
