/*
 * Contract for nodes that accept parameter child nodes through addParamNode.
 */
package com.ralnoro.solutions.cpb.def;

public interface ParamNodeContainer {
    public void addParamNode(ParamNode paramNode);
}
