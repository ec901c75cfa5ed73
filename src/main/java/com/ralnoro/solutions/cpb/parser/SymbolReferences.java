/*
 * Gathers the distinct variable and function names found in expressions, in two hash sets, so
 * duplicates collapse and insertion order is lost. The getters return the live sets, so callers
 * see later additions and clears.
 */
package com.ralnoro.solutions.cpb.parser;

import java.util.HashSet;
import java.util.Set;

public class SymbolReferences
{
    private final Set<String> variableReferences = new HashSet<String>();
    private final Set<String> functionReferences = new HashSet<String>();

    public Set<String> getVariableReferences() {
        return variableReferences;
    }

    public Set<String> getFunctionReferences() {
        return functionReferences;
    }

    public void addVariableReference(String variableName) {
        variableReferences.add(variableName);
    }

    public void addFunctionReference(String functionName) {
        functionReferences.add(functionName);
    }

    /**
     * Empties both sets so that one instance can be reused for the next expression.
     */
    public void clear() {
        variableReferences.clear();
        functionReferences.clear();
    }
}
