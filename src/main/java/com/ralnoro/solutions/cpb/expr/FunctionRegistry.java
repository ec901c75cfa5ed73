/*
 * Contract for a lookup table of named functions that the evaluator consults when it visits a call
 * node, with registration, bulk removal and counting.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.expr.function.Function;

import java.util.Collection;

/**
 * Function registry.
 */
public interface FunctionRegistry {
  Function getFunction(String functionName);

  void registerFunction(String functionName, Function function);

  void unregisterAllFunctions();

  boolean isFunctionRegistered(String functionName);

  Collection<Function> getFunctions();

  int getFunctionCount();
}
