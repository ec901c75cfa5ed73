package com.ralnoro.solutions.cpb.runtime;

import java.util.Collection;

/**
 * Describes a set of variable definitions that can be used in a UI definition. For example
 * "WorkQueue" might be an example UIDefinitionType that has a specific set of metadata variable
 * definitions defined. The base {GeneralPage} might be another definition with a slightly different
 * set of metadata definitions. Buttons and other controls on one UIDefinitionType might think the
 * variable exists when it does as long as the variable matches the UIDefinitionType being processed
 * or ancestor types.
 */
public interface UIDefinitionType {

    /** Returns the name assigned to this type */
    public String getName();


    /**
     * Returns a collection of all of the variable definitions contained in this
     * UIDefinitionType
     *
     * @return Collection of variable definitions
     */
    public Collection<VariableDefinition> getVariableDefinitions();

    /**
    *
    * Returns the VariableDefinition that matches the specified varName
    *
    * @param varName The name of the variable to retrieve. This can be a global
    *      variable name, a qualified field name (object_name.field_name),
    *      or even a qualified argument name (argument_name.field_name).
    *
    * @return The VariableDefinition or null if one cannot be found
    *
    */
    public VariableDefinition getVariableDefinition(String varName);

    /**
     * Checks to see if the UIDefinitionType contains the specified variable definition
     *
     * @param varName the name of the variable to check for
     * @return true if the UIDefinitionType contains the variable, otherwise false
     */
    public boolean containsVariableDefinition(String varName);

    /**
     * Removes a variable definition from the UIDefinitionType.
     *
     * @param varName the name of the variable to remove
     * @return the variable definition that was removed from the map or null, if
     *         we didn't find the variable definition that was trying to be removed
     */
    public VariableDefinition removeVariableDefinition(String varName);

    /**
     * Returns the set of all components names that are able to be used for this UI definition type.
     * May return an empty list.
     * @return
     */
    public Collection<String> getComponentNames();

    /**
     * AbstractUIDefinitionType compares names case-insensitively against getComponentNames. It
     * also accepts names starting with "C_" in any case when ScreenComponentRegistry accepts them,
     * so a name can be allowed without appearing in getComponentNames. There, a null name throws
     * rather than returning false.
     */
    public boolean isScreenComponentAllowed(String componentName);

    /**
     * Should Validate Fields
     * @return true if field validation is enabled, else false.
     */
    public boolean isFieldValidationEnabled();

}
