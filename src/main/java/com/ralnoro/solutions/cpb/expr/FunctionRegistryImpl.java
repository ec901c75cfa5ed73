/*
 * Function registry backed by a TreeMap keyed by upper-cased names, so lookups ignore case and
 * getFunctions lists functions in key order.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.expr.function.Function;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

public class FunctionRegistryImpl implements FunctionRegistry, Serializable {
  private static final long serialVersionUID = -1740708619629614598L;

  /**
   * Kept sorted by key; registering a name that already exists, in any letter case, replaces the
   * earlier function.
   */
  private final Map<String, Function> functions = new TreeMap<String, Function>();

  @Override
  public Function getFunction(String functionalName) {
    // A null name throws NullPointerException from toUpperCase.
    return functions.get(functionalName.toUpperCase());
  }

  @Override
  public void unregisterAllFunctions() {
    this.functions.clear();
  }

  @Override
  public void registerFunction(String functionName, Function function) {
    // A null or empty name falls back to the function's own name, e.g. registerFunction("", f)
    // stores f under f.getName() in upper case.
    if (StringUtils.isEmpty(functionName)) {
      functionName = function.getName();
    }

    functions.put(functionName.toUpperCase(), function);
  }

  @Override
  public boolean isFunctionRegistered(String functionName) {
    return functions.containsKey(functionName.toUpperCase());
  }

  @Override
  public Collection<Function> getFunctions() {
    // Returns the map's live values view, which reflects later registrations and clears.
    return functions.values();
  }

  @Override
  public int getFunctionCount() {
    return functions.size();
  }
}
