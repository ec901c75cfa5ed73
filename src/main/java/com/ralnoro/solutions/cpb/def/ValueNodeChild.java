/*
 * XML node kinds that can appear inside value containers; each reports whether it is a text, eval
 * or message child.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.XmlNode;

public interface ValueNodeChild extends XmlNode {
    public enum ValueNodeChildType {
        TEXT, EVAL, MESSAGE;
    }

    public ValueNodeChild.ValueNodeChildType getValudeNodeChildType();
}
