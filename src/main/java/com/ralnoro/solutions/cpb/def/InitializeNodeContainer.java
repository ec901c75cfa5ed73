/*
 * Contract for nodes that supply their initialize node through getOrCreateInitializeNode.
 */
package com.ralnoro.solutions.cpb.def;

public interface InitializeNodeContainer {
    public InitializeNode getOrCreateInitializeNode();
}
