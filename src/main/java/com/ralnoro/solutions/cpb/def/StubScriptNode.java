/*
 * Script node with no language whose compile steps do nothing: compileScript returns without doing
 * any work, and compileFunction returns null, so it yields no function.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.parser.CPBXmlParser;

public class StubScriptNode extends ScriptNode {
    private static final long serialVersionUID = 1L;

    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public void compileScript(CPBXmlParser parser) throws ScriptException {}

    @Override
    public Function compileFunction(CPBXmlParser parser, FunctionNode functionNode) {
        return null;
    }
}
