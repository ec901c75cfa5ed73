package com.ralnoro.solutions.cpb.runtime.component;

import com.ralnoro.solutions.cpb.screendefs.Field;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ComponentDefinition defines a component.  The component is the object that
 * makes the content represent itself as a component.
 *
 * New <code>ComponentDefinition</code>s must be registered in order to be used.
 */
public abstract class ComponentDefinition {

    //
    // Static Data
    //

    /**
     * Used for logging.
     */
    private static final Log log = LogFactory.getLog(ComponentDefinition.class);

    /**
     * The component definitions, mapped by component name.
     */
    private static final Map<String, ComponentDefinition> componentDefs =
        new TreeMap<String, ComponentDefinition>();

    //
    // Static Methods
    //

    /**
     * Registers the specified <code>ComponentDefinition</code> using the
     * <code>ComponentDefinition</code>'s name.
     *
     * @param componentDef the component definition to register.
     */
    public static final void register(final ComponentDefinition componentDef) {

        // The key joins the bound UI definition type and the name, so one name can be registered
        // once per type and once globally. For example, type "wizard" and name "text" give
        // "WIZARD.TEXT", and a null type gives "TEXT".
        String name = getQualifiedName(componentDef.getUIDefinitionTypeName(),
            componentDef.getName());

        register(name, componentDef);
    }

    /**
     * Registers the specified <code>ComponentDefinition</code> with the
     * specified name.
     *
     * @param name the name to use for the component definition.
     * @param componentDef the component definition to register.
     */
     public static final void register(String name, final ComponentDefinition componentDef) {

        // register the component definition under the uppercased name
        componentDefs.put(name.toUpperCase(), componentDef);

        // Log a message
        String msg = "Registered component definition '" + name +
                     "' for the following class: " +
                     componentDef.getClass().getName();

        log.debug(msg);
    }

    /**
     * Unregisters all the component definitions.  After this method is called
     * all of the component definitions currently registered with the
     * <code>ComponentDefinition</code> will have to be registered again.
     */
    public static final void unregister() {
        // After this call every lookup returns null until definitions are registered again. Screen
        // components registered in ScreenComponentRegistry are not cleared by this call.
        componentDefs.clear();
    }

    /**
     * With no type name only the global, unqualified entry is consulted.
     */
    public static ComponentDefinition getComponentDefinition(String compName) {
        return getComponentDefinition(compName, null);
    }

    public static ComponentDefinition getComponentDefinition(String compName,
                                                             String uiDefTypeName) {
        // Keys are stored upper-cased, so the lookup is case-insensitive. A null name throws
        // NullPointerException here.
        compName = compName.toUpperCase();
        // getQualifiedName upper-cases the whole key again, so the case of the type name does not
        // matter either.
        String qualifiedName = getQualifiedName(uiDefTypeName, compName);
        ComponentDefinition result = componentDefs.get(qualifiedName);
        // The global fallback runs only when a type name is given. With an empty type name the
        // qualified key is already the bare name, so the fallback repeats the same lookup.
        if (result == null && uiDefTypeName != null)
        {
            // If the component is not defined for this type, then see if the
            // component is defined globally
            result = componentDefs.get(compName);
        }
        // Null when neither the type-bound nor the global entry exists.
        return result;
    }

    /**
     * Determines if the specified name is the name of a
     * <code>ComponentDefinition</code> that is registered.
     *
     * @param compName the name of the component definition.
     * @param uiDefTypeName the UI definition type name.
     * @return whether a matching component definition is registered.
     */
    public static final boolean isValidName(final String compName, final String uiDefTypeName) {
        // Uses the same type-then-global fallback as getComponentDefinition.
        return (getComponentDefinition(compName, uiDefTypeName) != null);
    }

    //
    // Member Data
    //

    /**
     * The name of the component definition.
     */
    String name = null;

    /**
     * The UI definition type name to which this <code>ComponentDefinition</code>
     * is bound.
     */
    String uiDefTypeName = null;

    //
    // Constructors
    //

    /**
     * Constructs an instance of <code>ComponentDefinition</code>.  The name of
     * the component definition is the simple class name with its first letter
     * lower-cased.
     */
    public ComponentDefinition() {

        // The simple name must be non-empty. An anonymous subclass has an empty simple name, and
        // substring(0, 1) throws StringIndexOutOfBoundsException for it.
        String simpleClassName = getClass().getSimpleName();
        // For example, "TextBox" becomes "textBox".
        name = simpleClassName.substring(0, 1).toLowerCase()
               + simpleClassName.substring(1);
    }

    /**
     * Constructs an instance of <code>ComponentDefinition</code> with the
     * specified name and an empty UI definition type name.
     *
     * @param name the name to give the componet definition.
     */
    public ComponentDefinition(String name) {
        // A null type name makes register() file this definition globally, because
        // getQualifiedName adds no prefix for it.
        this(name, null);
    }

    /**
     * Constructs an instance of <code>ComponentDefinition</code> with the
     * specified name and UI definition type name.
     *
     * @param name the name to give the componet definition.
     * @param uiDefTypeName the name of the UI definition type with which this
     *                      instance will be bound.
     */
    public ComponentDefinition(String name, String uiDefTypeName) {
        this.name = name;
        this.uiDefTypeName = uiDefTypeName;
    }

    //
    // Public Methods
    //

    /**
     * Sets the name of the component definition.
     *
     * @param name a string representing the name of the component definition.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the name of this component definition.
     *
     * @return a string representing the name of the component definition.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of the UI definition type to which this component is bound.
     *
     * @param uiDefTypeName the name of the UI definition type to which this
     *                      component is bound.
     */
    public void setUIDefinitionTypeName(String uiDefTypeName)
    {
        this.uiDefTypeName = uiDefTypeName;
    }

    /**
     * Returns the name of the UI definition type to which this component
     * definition is bound
     *
     * @return The name of the UI definition type to which this component
     * definition is bound.
     */
    public String getUIDefinitionTypeName() {
        return uiDefTypeName;
    }

    /**
     * @returns the valid parameter names for this component type.
     */
    public String[] getValidParamNames() {
        // By default a definition declares no parameters. Subclasses override this to declare
        // theirs.
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    /**
     * @returns the required parameter names for this component.
     */
    public String[] getRequiredParamNames() {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    /**
     * @returns the field names that must be updated in order to update the
     * component.
     *
     * @param field The Field object representing the component instance.
     */
    public String[] getUpdateFieldNames(Field field) {
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    /**
     * Get the fully-qualified exposed name of a component or custom function based
     * on its name and UI definition type name
     *
     * @param uiDefTypeName - The UI definition type name or <code>null</code> if
     *                        name can be used with any type of UI definition
     * @param componentName - The name of the component or function
     * @return The fully-qualified exposed name of the component or
     *         custom function
     */
    public static String getQualifiedName(String uiDefTypeName, String componentName)
    {
        // ("wizard", "text") gives "WIZARD.TEXT". A null or empty type gives "TEXT". A null
        // component name becomes "NULL" through string concatenation.
        return (((StringUtils.isEmpty(uiDefTypeName)) ? "" : uiDefTypeName + ".") +
                componentName).toUpperCase();
    }
}
