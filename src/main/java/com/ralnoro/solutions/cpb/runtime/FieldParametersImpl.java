package com.ralnoro.solutions.cpb.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FieldParametersImpl implements FieldParameters {
    /**
     * Plain HashMap: iteration order is unspecified, and both null names and null values are
     * accepted.
     */
    Map<String, Object> paramValueMap = new HashMap<>(); 
    
    /**
     * Returns a parameter value for a given parameter name
     * @param parameterName     name of the parameter whose value is required
     * @return The object value of the parameter, one of the following possible values:<br/>
     * 1.) String for a labellable choice.<br/>
     * 2.) List of Strings for a labellable list.<br/>
     * 3.) String, Boolean or numeric types for scalar parameters.<br/>
     */
    public Object getValue(String parameterName) {
        return paramValueMap.get(parameterName);
    }
    
    /**
     * Returns a parameter value for a given parameter name
     * @param parameterName     name of the parameter whose value is required
     * @return The List<Object> value of the parameter, one of the following possible values:<br/>
     * 1.) List of String for a labellable choice.<br/>
     * 2.) List of Strings for a labellable list.<br/>
     * 3.) String, Boolean or numeric types for scalar parameters.<br/>
     */
    @SuppressWarnings("unchecked")
    public List<Object> getValueAsList(String parameterName) {
        Object value = paramValueMap.get(parameterName);
        // Null for both an unknown name and a name explicitly set to null.
        if(value == null) return null;
        if(value instanceof List<?>)
            return (List<Object>)value;
        
        // A scalar is wrapped in a new one-element list. For example, "abc" becomes ["abc"], and
        // changes to that list are not stored.
        List<Object> result = new ArrayList<Object>(1);
        result.add(value);
        return result;
    }
    
    /**
     * Returns all the parameter names bound in this object. The method returns an empty set
     * when there are no bound parameters.
     */
    public Set<String> getParameterNames() {
        // Live key view of the map. Removing a name from it removes the parameter, and a name set
        // with a null value still appears here.
        return paramValueMap.keySet();
    }
    
    /**
     * Sets value for a given parameter name.
     * @param parameterName     name of the parameter whose value is to be set
     * @param value The object value of the parameter, to be of one of the following possible values:<br/>
     * 1.) String for a labellable choice.<br/>
     * 2.) List of String for a labellable list.<br/>
     * 3.) String, Boolean or numeric types for other types of parameters.<br/>
     */
    public void setValue(String parameterName, Object value) {
        // Replaces any earlier value for the same name.
        paramValueMap.put(parameterName, value);
    }
}
