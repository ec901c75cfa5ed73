/*
 * Contract for a mutable bag of named parameter values, with list-shaped access for multi-valued
 * parameters.
 */
package com.ralnoro.solutions.cpb.runtime;

import java.util.List;
import java.util.Set;

public interface FieldParameters {
    public Object getValue(String parameterName); 
    public List<? extends Object> getValueAsList(String parameterName); 
    public Set<String> getParameterNames();
    public void setValue(String parameterName, Object value);
}
