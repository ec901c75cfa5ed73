/*
 * Contract for a store of variable definitions looked up by name, with a settable parent registry,
 * bulk removal and an emptiness check.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.runtime.VariableDefinition;

public interface VariableRegistry {

    public VariableDefinition getVariable(String variableName);

    public void registerVariable(VariableDefinition variable);

    public void unregisterAllVariables();

    public void setParentVariableRegistry(VariableRegistry variableRegistry);

    public boolean isVariableRegistered(String variableName);

    public boolean isEmpty();
}
