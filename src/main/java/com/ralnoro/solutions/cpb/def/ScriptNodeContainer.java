/*
 * Contract for nodes that hold script nodes: they report their current and maximum count and
 * accept new ones.
 */
package com.ralnoro.solutions.cpb.def;

public interface ScriptNodeContainer {
    int getScriptNodeMaxCount();

    int getScriptNodeCount();

    boolean isScriptReadyToCompile(ScriptNode scriptNode);

    void addScriptNode(ScriptNode scriptNode);
}
