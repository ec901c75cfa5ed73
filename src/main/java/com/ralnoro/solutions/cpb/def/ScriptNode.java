/*
 * Base XML node for script code. It accumulates code text and holds an optional id, and it leaves
 * the language, script compilation and function compilation to subclasses.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.XmlNode;
import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.parser.CPBXmlParser;

import java.io.Serializable;

public abstract class ScriptNode implements XmlNode, Serializable {
    private static final long serialVersionUID = 5298019620420632784L;

    public static final String LANGUAGE_GROOVY = "groovy";

    /**
     * Null until the first addCode call, so calling getCode before any code is added throws
     * NullPointerException.
     */
    private StringBuilder script;

    private String id;

    public abstract String getLanguage();

    public String getCode() {
        return script.toString();
    }

    public void addCode(String code) {
        if (script == null) {
            script = new StringBuilder(code);
        } else {
            // Fragments are joined with nothing in between: adding "a" and then "b" gives "ab".
            script.append(code);
        }
    }

    public abstract void compileScript(CPBXmlParser parser) throws ScriptException;

    public abstract Function compileFunction(CPBXmlParser parser, FunctionNode functionNode) throws ScriptException;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
