/*
 * Keeps variable definitions in a TreeMap keyed by upper-cased qualified name and falls back to an
 * optional parent registry when a name is not found locally. Lookups upper-case the requested name
 * while caseSensitive is false, as it starts, so "order.total" finds an entry registered as
 * "Order.Total".
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.runtime.VariableDefinition;

import java.util.Map;
import java.util.TreeMap;

public class VariableRegistryImpl implements VariableRegistry {

    private final Map<String, VariableDefinition> variables = new TreeMap<String, VariableDefinition>();

    private VariableRegistry parentVariableRegistry;

    private boolean caseSensitive = false;


    public VariableRegistryImpl() {
    }

    public VariableRegistryImpl(VariableRegistry parentVariableRegistry) {
        this.parentVariableRegistry = parentVariableRegistry;
    }

    @Override
    public VariableDefinition getVariable(String variableName) {

        if(!caseSensitive) {
        variableName = variableName.toUpperCase();
        }

        // A local entry shadows one of the same name in the parent; the parent receives the
        // already upper-cased name.
        VariableDefinition variable = variables.get(variableName);
        if (variable == null) {
            return parentVariableRegistry == null ? null : parentVariableRegistry.getVariable(variableName);
        }
        return variable;
    }

    /**
     * Clears only this registry's own entries; the parent is untouched.
     */
    @Override
    public void unregisterAllVariables() {
        variables.clear();
    }

    @Override
    public void registerVariable(VariableDefinition variable) {

        String variableName = variable.getQualifiedName();
        if(!caseSensitive) {
        	variableName = variableName.toUpperCase();
        }
        variables.put(variableName.toUpperCase(), variable);
    }

    @Override
    public void setParentVariableRegistry(VariableRegistry parentVariableRegistry) {
        this.parentVariableRegistry = parentVariableRegistry;
    }

    /**
     * Checks locally first, then asks the parent chain, so a name registered only in a parent
     * still counts.
     */
    @Override
    public boolean isVariableRegistered(String variableName) {
    	if(!caseSensitive) {
        variableName = variableName.toUpperCase();
    	}

        boolean found = variables.containsKey(variableName);

        if (found) {
            return true;
        }

        return parentVariableRegistry == null ? false : parentVariableRegistry.isVariableRegistered(variableName);
    }

    /**
     * Looks only at local entries, so a registry whose parent holds variables still reports empty.
     */
    @Override
    public boolean isEmpty() {
        return variables.isEmpty();
    }
}
