/*
 * XML node for a function definition. It collects argument nodes in declaration order, holds at
 * most one script node, and carries a flag for accepting unlimited arguments. A script node's
 * compileFunction reads the name, the argument list and the flag to build a Function.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.XmlNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionNode implements XmlNode, ScriptNodeContainer, Serializable {
    private static final long serialVersionUID = 3538014025806699825L;

    private final String name;
    private final List<ArgumentNode> argumentNodeList = new ArrayList<ArgumentNode>(5);
    private ScriptNode scriptNode;
    /**
     * Defaults to true, so a function accepts any number of arguments unless
     * setUnlimitedArguments(false) is called.
     */
    private boolean unlimitedArguments = true;

    public FunctionNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addArgumentNode(ArgumentNode argumentNode) {
        argumentNodeList.add(argumentNode);
    }

    public boolean hasArguments() {
        return argumentNodeList.size() > 0;
    }

    public boolean hasScriptNode() {
        return scriptNode != null;
    }

    public void addScriptNode(ScriptNode scriptNode) {
        // Replaces any earlier script node rather than adding one, which keeps the count within
        // the maximum of one.
        this.scriptNode = scriptNode;
    }

    public boolean isScriptReadyToCompile(ScriptNode scriptNode) {
        return false;
    }

    public List<ArgumentNode> getArgumentNodeList() {
        // Returns the backing list itself, so changes a caller makes show up in this node.
        return argumentNodeList;
    }

    public boolean isUnlimitedArguments() {
        return unlimitedArguments;
    }

    public void setUnlimitedArguments(boolean unlimitedArguments) {
        this.unlimitedArguments = unlimitedArguments;
    }

    public int getScriptNodeCount() {
        return scriptNode == null ? 0 : 1;
    }

    public int getScriptNodeMaxCount() {
        return 1;
    }

    public ScriptNode getScriptNode() {
        return scriptNode;
    }

    public String getId() {
        return null;
    }
}
