/*
 * Script node that points at another GroovyScriptNode and reuses that node's compiled Script
 * instead of compiling code of its own. compileScript does nothing. compileFunction builds a
 * GroovyFunction from the referenced script and the function node's argument names, so the
 * referenced node must have run compileScript successfully first.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.expr.function.GroovyFunction;
import com.ralnoro.solutions.cpb.parser.CPBXmlParser;

import groovy.lang.Script;

import java.util.List;

public class GroovyScriptRefNode extends ScriptNode {
    private static final long serialVersionUID = 5354384798554307392L;

    private final GroovyScriptNode groovyScriptNode;

    public GroovyScriptRefNode(GroovyScriptNode groovyScriptNode) {
        this.groovyScriptNode = groovyScriptNode;
    }

    @Override
    public String getLanguage() {
        return groovyScriptNode.getLanguage();
    }

    @Override
    public void compileScript(CPBXmlParser parser) throws ScriptException {
    }

    @Override
    public Function compileFunction(CPBXmlParser parser, FunctionNode functionNode) throws ScriptException {
        // Null if the referenced node has not been compiled yet or its compilation failed; the
        // null is then passed straight into the GroovyFunction.
        Script script = groovyScriptNode.getCompiledScript();

        String[] argumentNames;
        if (functionNode.hasArguments()) {
            List<ArgumentNode> argumentNodeList = functionNode.getArgumentNodeList();
            argumentNames = new String[argumentNodeList.size()];
            for (int i = 0; i < argumentNames.length; i++) {
                ArgumentNode argumentNode = argumentNodeList.get(i);
                String argumentName = argumentNode.getName();
                argumentNames[i] = argumentName;
            }
        } else {
            // Null rather than empty when no arguments are declared, matching GroovyScriptNode.
            argumentNames = null;
        }

        // Passes true, where GroovyScriptNode passes false for a script it parses itself.
        return new GroovyFunction(functionNode.getName(), argumentNames, functionNode.isUnlimitedArguments(), script, true);
    }
}
