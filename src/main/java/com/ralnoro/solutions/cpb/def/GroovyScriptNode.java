/*
 * Groovy script node that compiles its accumulated code with the parser's shared GroovyShell.
 * compileScript parses the code once and keeps the Script on the node, named after the id when one
 * is set; GroovyScriptRefNode later borrows that compiled script. compileFunction instead parses
 * the code again under the function's name and wraps the new Script in a GroovyFunction, together
 * with the function node's argument names and unlimited-arguments flag. Both paths wrap Groovy
 * compilation failures in ScriptException.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.expr.function.GroovyFunction;
import com.ralnoro.solutions.cpb.parser.CPBXmlParser;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.codehaus.groovy.control.CompilationFailedException;

public class GroovyScriptNode extends ScriptNode {
    private static final long serialVersionUID = 469647601120969242L;

    private static Log LOG = LogFactory.getLog(GroovyScriptNode.class);

    /**
     * Set by compileScript; it stays null until that runs and is reset to null when compilation
     * fails.
     */
    private Script script;

    public Script getCompiledScript() {
        return script;
    }

    @Override
    public void compileScript(CPBXmlParser parser) throws ScriptException {
        GroovyShell shell = parser.getGroovyShell();

        Binding binding = new Binding();
        binding.setVariable("context", this);

        try {
            long currentTime = System.currentTimeMillis();
            final String id = getId();
            if (id == null) {
                // Without an id the shell generates the script class name; with id "main" the
                // class is named Script_main.
                script = shell.parse(getCode());
            } else {
                script = shell.parse(getCode(), "Script_" + id);
            }

            // The duration goes to standard output rather than to the log, and is printed only
            // when the log's info level is enabled.
            if (LOG.isInfoEnabled()) {
                long duration = System.currentTimeMillis() - currentTime;
                System.out.println("Groovy script compilation took " + duration + " milliseconds.");
            }
        } catch (CompilationFailedException e) {
            script = null;
            throw new ScriptException(e);
        }
    }

    @Override
    public Function compileFunction(CPBXmlParser parser, FunctionNode functionNode) throws ScriptException {
        GroovyShell shell = parser.getGroovyShell();

        Binding binding = new Binding();
        binding.setVariable("arguments", this);
        binding.setVariable("context", this);

        String[] argumentNames;
        if (functionNode.hasArguments()) {
            List<ArgumentNode> argumentNodeList = functionNode.getArgumentNodeList();
            argumentNames = new String[argumentNodeList.size()];
            for (int i = 0; i < argumentNames.length; i++) {
                ArgumentNode argumentNode = argumentNodeList.get(i);
                String argumentName = argumentNode.getName();
                argumentNames[i] = argumentName;
                binding.setVariable(argumentName, this);
            }
        } else {
            // Null, not an empty array, marks a function that declares no arguments.
            argumentNames = null;
        }

        Script script;
        try {
            long currentTime = System.currentTimeMillis();
            // Every call parses a fresh Script, so two functions compiled from the same node get
            // separate script classes, each named after its function.
            script = shell.parse(getCode(), functionNode.getName());

            if (LOG.isInfoEnabled()) {
                long duration = System.currentTimeMillis() - currentTime;
                System.out.println("Groovy script compilation took " + duration + " milliseconds.");
            }
        } catch (CompilationFailedException e) {
            script = null;
            throw new ScriptException(e);
        }

        // Passes false, whereas GroovyScriptRefNode passes true for a script it borrows from
        // another node.
        return new GroovyFunction(functionNode.getName(), argumentNames, functionNode.isUnlimitedArguments(), script, false);
    }

    @Override
    public String getLanguage() {
        return LANGUAGE_GROOVY;
    }
}
