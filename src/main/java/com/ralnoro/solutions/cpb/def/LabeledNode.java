/*
 * Contract for nodes that carry a replaceable label node through a getter and a setter.
 */
package com.ralnoro.solutions.cpb.def;

public interface LabeledNode {
    public LabelNode getLabelNode();
    public void setLabelNode(LabelNode labelNode);
}
