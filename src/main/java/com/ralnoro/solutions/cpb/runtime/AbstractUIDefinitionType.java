package com.ralnoro.solutions.cpb.runtime;

import com.ralnoro.solutions.cpb.runtime.component.ScreenComponentRegistry;
import com.ralnoro.solutions.cpb.util.FieldUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implements the UIDefinitionType
 */
public abstract class AbstractUIDefinitionType implements UIDefinitionType {

    /** The name of the UIDefinitionType */
    protected final String name;

    /**
     * Map of VariableDefinitions. The key of the map is the qualified name (i.e.
     * objectName.name) formatted as per FieldUtil.formatFieldName().
     */
    protected Map<String, VariableDefinition> varDefMap;

    /** The allowed component names, stored in upper case */
    protected final Set<String> componentNames = new TreeSet<>();

    /** Constructor.
     *
     * @param name The name for the UIDefinitionType
     * @param componentNames The allowed screen components
     */
    public AbstractUIDefinitionType(String name, Collection<String> componentNames) {
        // Component names are stored upper-cased in a sorted set, so duplicates that differ only
        // in case collapse into one entry. A null collection leaves the set empty, but a null
        // element would fail on toUpperCase.
        this.name = name;

        if (componentNames != null) {
            for (String componentName :componentNames) {
                this.componentNames.add(componentName.toUpperCase());
            }
        }
    }

    /* Returns the name of the UIDefinitionType */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Creates the variable definition map
     *
     * @return the variable definition map
     */
    private Map<String, VariableDefinition> createVariableDefinitionMap() {
        // Keys are normalised with FieldUtil.formatFieldName, so lookups must go through the same
        // formatting. If two definitions format to the same key, the later one in the list wins.
        Map<String, VariableDefinition> varDefMap = new HashMap<>();

        List<VariableDefinition> variableDefinitionList = createVariableDefinitionList();
        // A null list from the subclass yields an empty map rather than an error.
        if (variableDefinitionList != null) {
            for (VariableDefinition varDef: variableDefinitionList) {
                varDefMap.put(FieldUtil.formatFieldName(varDef.getQualifiedName()), varDef);
            }
        }

        return varDefMap;
    }

    /**
     * Returns a map containing the variable definitions contained in this
     * UIDefinitionType. The key to the map is the qualified name (objectName.name),
     * which is formatted as per the rules in FieldUtil.formatFieldName()
     *
     * @return the variable definition map
     */
    private Map<String, VariableDefinition> getVariableDefinitionMap() {
        // varDefMap is assigned before the hook runs, so onVariableDefinitionsCreated can call
        // lookup methods without rebuilding the map or recursing.
        if (varDefMap == null) {
            varDefMap = createVariableDefinitionMap();
            onVariableDefinitionsCreated();
        }
        return varDefMap;
    }

    /**
     * Returns a collection of all of the variable definitions contained in this
     * UIDefinitionType
     *
     * @return Collection of variable definitions
     */
    @Override
    public Collection<VariableDefinition> getVariableDefinitions() {
        // Returns the map's live values view. Later removals or resetFieldMap additions show up in
        // it.
        return getVariableDefinitionMap().values();
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.UIDefinitionType#getVariableDefinition(java.lang.String)
     */
    @Override
    public VariableDefinition getVariableDefinition(String varName) {
        if (varName == null) {
            return null;
        }

        // Null names return null before the map is built; any other name forces the map to be
        // created.
        return getVariableDefinitionMap().get(FieldUtil.formatFieldName(varName));
    }

    /**
     * Checks to see if the UIDefinitionType contains the specified variable definition
     *
     * @param varName the name of the variable to check for
     * @return true if the UIDefinitionType contains the variable, otherwise false
     */
    @Override
    public boolean containsVariableDefinition(String varName) {
        if (varName == null) {
            return false;
        }

        return getVariableDefinitionMap().containsKey(FieldUtil.formatFieldName(varName));
    }

    /**
     * Removes a variable definition from the UIDefinitionType.
     *
     * @param varName the name of the variable to remove
     * @return the variable definition that was removed from the map or null, if
     *         we didn't find the variable definition that was trying to be removed
     */
    @Override
    public VariableDefinition removeVariableDefinition(String varName) {
        if (varName == null) {
            return null;
        }

        // Removes from the shared map, so the definition disappears for every later caller of this
        // instance.
        return getVariableDefinitionMap().remove(FieldUtil.formatFieldName(varName));
    }

    /**
     * Returns the internal set itself, not a copy. Anything added through it must already be upper
     * case to match isScreenComponentAllowed.
     */
    @Override
    public Collection<String> getComponentNames() {
        return componentNames;
    }

    /**
     * Indicates if the given screen component is allowed on this UI Definition type
     * @param componentName the screen component name
     * @return true if screen component is allowed, else false
     */
    @Override
    public boolean isScreenComponentAllowed(String componentName) {

        // First, check if the component is in the known list for the type.
        if (componentNames.contains(componentName.toUpperCase())) {
            // componentName must be non-null. It is upper-cased, so "button" matches a stored
            // "BUTTON".
            return true;
        }

        // Since component wasn't found in list, it may be one of the C_ runtime components,
        // so test whether or not this is a valid c_ screen component name
        if (componentName.toUpperCase().startsWith("C_")) { //$NON-NLS-1$
           // The prefix test ignores case, but the registry receives the name exactly as given.
           return ScreenComponentRegistry.isValidName(componentName, null);
        }
        return false;
    }

    /**
     *
     * Adds a list of VariableDefinitions to this type's definition map
     *
     * @param fieldDefs
     */
    public void resetFieldMap(Collection<VariableDefinition> fieldDefs) {
        if (fieldDefs != null) {
            for (VariableDefinition fieldDef : fieldDefs) {
                // Adds or replaces entries and never clears existing ones. Keys here are the plain
                // upper-cased qualified name. A null collection is ignored, but the map is still
                // built on first access.
                getVariableDefinitionMap().put(fieldDef.getQualifiedName().toUpperCase(), fieldDef);
            }
        }
    }

    /**
     * Creates a list of variable definitions.
     *
     * @return list of variable definitions
     */
    protected abstract List<VariableDefinition> createVariableDefinitionList();

    /**
     * Override the following hook method to do any one-time
     * initialization after the map is created.
     */
    protected void onVariableDefinitionsCreated() {
        // No default implementation.
    }
    /***
     * Check if fields need to be validated.
     * @see com.ralnoro.solutions.cpb.runtime.UIDefinitionType#isFieldValidationEnabled()
     */
    @Override
    public boolean isFieldValidationEnabled() {
        // Enabled by default; subclasses return false to skip field validation.
        return true;
    }
}
