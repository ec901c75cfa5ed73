package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.expr.function.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A function registry that asks its registries in the order they were added. Functions are
 * registered in, and unregistered from, the first registry.
 */
public class ChainedFunctionRegistry implements FunctionRegistry, Serializable {
  private static final long serialVersionUID = 1L;

  private final List<FunctionRegistry> functionRegistries = new ArrayList<FunctionRegistry>();

  public void addFunctionRegistry(FunctionRegistry functionRegistry) {
    functionRegistries.add(functionRegistry);
  }

  @Override
  public Function getFunction(String functionName) {
    for (FunctionRegistry functionRegistry : functionRegistries) {
      Function function = functionRegistry.getFunction(functionName);
      if (function != null) {
        return function;
      }
    }
    return null;
  }

  @Override
  public void registerFunction(String functionName, Function function) {
    functionRegistries.get(0).registerFunction(functionName, function);
  }

  @Override
  public void unregisterAllFunctions() {
    functionRegistries.get(0).unregisterAllFunctions();
  }

  @Override
  public boolean isFunctionRegistered(String functionName) {
    for (FunctionRegistry functionRegistry : functionRegistries) {
      if (functionRegistry.isFunctionRegistered(functionName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * @return the functions of all registries; of functions with the same name, the first one found.
   */
  @Override
  public Collection<Function> getFunctions() {
    Collection<Function> functions = new LinkedHashSet<Function>();
    for (FunctionRegistry functionRegistry : functionRegistries) {
      functions.addAll(functionRegistry.getFunctions());
    }
    return functions;
  }

  @Override
  public int getFunctionCount() {
    return getFunctions().size();
  }
}
