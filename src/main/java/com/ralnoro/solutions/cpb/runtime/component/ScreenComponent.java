package com.ralnoro.solutions.cpb.runtime.component;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * A ScreenComponent represents a component that will be drawn on the screen,
 * and defines the parameter names the component needs.  This class is
 * specifically designed for use with the ScreenComponentTag, and allows the
 * calling tags to associate the parameter names defined in the
 * ScreenComponent with a set of arbitrary unique names for that parameter.  In
 * this way, two calls to the same ScreenComponentTag can be made, each with
 * values for the parameters of the ScreenComponent, but each using a unique
 * set of names for those parameters.  In this way, two blocks of content in
 * the same screen can make two unique calls to the same screen component,
 * injecting their own set of values into that component.
 *
 * This also defines for each parameter, the type of field that needs to be
 * displayed for the designer of the screen to input data for that parameter.
 * For example, if a certain parameter takes in an item from a fixed set of
 * data, this may create a type of field that is a select, or any other type
 * of field.
 *
 * Implementations of ScreenComponent class must register themselves with the
 * ScreenComponentRegistry in order to be seen.
 */
public abstract class ScreenComponent
{
    //
    // Static Methods
    //
    final static private String PRINT_MODE_KEY = "ScreenComponent.PRINT_MODE";

    /**
     * Return whether print mode is enabled or not.  Printworthy tags should
     * print themselves without and form fields, tabs, and such.  Only use
     * applicable tags should test for print mode.
     *
     * @param request Servlet request
     * @return True if print mode is enabled
     */
    static public boolean isPrintMode(final HttpServletRequest request)
    {
        // A missing attribute means print mode is off.
        Object printMode = request.getAttribute(PRINT_MODE_KEY);

        // Anything stored under this key must be a Boolean, or the cast throws ClassCastException.
        return (printMode == null) ? false : ((Boolean) printMode).booleanValue();
    }

    /**
     * Sets whether print mode is turned on or not.  Printworthy tags should
     * print themselves without and form fields, tabs, and such.
     *
     * @param request Servlet request
     * @param printMode True if print mode is to be enabled
     */
    static public void setPrintMode(final HttpServletRequest request,
                                    final boolean printMode)
    {
        // The value is autoboxed to Boolean, which is the type isPrintMode casts back to.
        request.setAttribute(PRINT_MODE_KEY, printMode);
    }

    //
    // Member Data
    //

    /** Name of this screen component. */
    String  name  = null;

    /**
     * UI definition type name to which this
     * <code>ComponentDefinition</code>
     * is bound.
     */
    String uiDefTypeName = null;

    /** Whether this screen component is required. */
    boolean required = false;

    /** The component definition for this component */
    protected ComponentDefinition componentDef = null;

    /** Flag indicating whether the component definition was set */
    protected boolean componentDefSet = false;

    //
    // Constructors
    //

    /**
     * Creates unique instance of ScreenComponent.  The name of the ScreenComponent
     * is automatically set to the class name with the first letter lower-cased.
     */
    public ScreenComponent()
    {
        // The full name is used rather than the simple name. Only the package prefix is cut off,
        // so a nested class keeps "Outer$Inner" and becomes "outer$Inner".
        String fullClassName = getClass().getName();
        int dotIndex = fullClassName.lastIndexOf('.');
        // With no dot, lastIndexOf returns -1 and substring(0) keeps the whole name. For example,
        // "com.x.TextField" gives "TextField".
        String simpleClassName = fullClassName.substring(dotIndex + 1);
        name = simpleClassName.substring(0, 1).toLowerCase()
            + simpleClassName.substring(1);
    }

    /**
     * Get the fully-qualified exposed name of a component or custom function based
     * on its name and UI definition type name
     *
     * @param uiDefTypeName The UI definition type name or <code>null</code> if
     *                      name can be used with any type of UI definition
     * @param componentName The name of the component or function
     * @return The fully-qualified exposed name of the component or
     *         custom function
     */
    protected static String getQualifiedName(String uiDefTypeName, String componentName)
    {
        // This must stay identical to ComponentDefinition.getQualifiedName. The registry builds
        // keys here, and definitions are later looked up with the other method.
        return (((StringUtils.isEmpty(uiDefTypeName)) ? "" : uiDefTypeName + ".") +
                componentName).toUpperCase();
    }

    /**
     * Creates unique instance of ScreenComponent with the given name.
     *
     * @param name The name of the component
     */
    public ScreenComponent(String name)
    {
        // A null type name makes the component register globally.
        this(name, null);
    }

    /**
     * Creates unique instance of ScreenComponent with the given name.
     *
     * @param name The name of the component
     * @param uiDefTypeName The name of the UI definition type to which this component is bound
     */
    public ScreenComponent(String name, String uiDefTypeName)
    {
        this(name, uiDefTypeName, false);
    }

    /**
     * Creates unique instance of ScreenComponent.  The name of the ScreenComponent
     * is automatically set to the class name with the first letter lower-cased.
     *
     * @param isRequired Whether this component is required
     */
    public ScreenComponent(boolean isRequired)
    {
        // The name is derived from the class name as in the no-argument constructor.
        this();
        required = isRequired;
    }

    /**
     * Creates unique instance of ScreenComponent with the given name.
     *
     * @param name The name of the component
     * @param uiDefTypeName The name of the UI definition type to which this
     *                      component is bound
     * @param isRequired Whether this component is required
     */
    public ScreenComponent(String name, String uiDefTypeName, boolean isRequired)
    {
        this.name = name;
        this.uiDefTypeName = uiDefTypeName;
        this.required = isRequired;
    }

    //
    // Public Methods
    //

    /**
     * Sets the name of the ScreenComponent.
     *
     * @param name a string representing the name of the ScreenComponent.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns the name of this ScreenComponent.
     *
     * @return a string representing the name of the ScreenComponent.
     */
    public String getName()
    {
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
     * is bound
     *
     * @return The name of the UI definition type to which this component
     * is bound.
     */
    public String getUIDefinitionTypeName()
    {
        return uiDefTypeName;
    }

    /**
     * Returns the number of columns this component...for this screen...wants
     * to take up.  Sometimes the same component is used in different screens,
     * and is used differently within the screen.  In such situations, the
     * number of columns this component takes may be different for each
     * screen.  The value returned from this method is optional.  If returned
     * value is null, then a default value will be provided.
     *
     * @return The number of columns this component wants to take up on the
     * screen.
     */
    public Integer getColspan() {
        // Null asks the caller to use its default colspan.
        return null;
    }

    /**
     * Returns true if this component should be pushed down to line up with the
     * right-most column in a multi-component row. A component is pushed down
     * if it has a colspan = 1. If one component has colspan = 4 and another
     * needs to line up below, it must be pushed down.
     *
     * @return Whether to push the component down one row.
     */
    public Boolean padTop() {
        return null;
    }

    /**
     * @returns the field names that are rendered as part of this screen
     * component.
     */
    public String[] getFieldParamNames()
    {
        // By default no field parameters are rendered.
        return ArrayUtils.EMPTY_STRING_ARRAY;
    }

    /**
     * Get the <code>ComponentDefinition</code> that corresponds to this
     * component.
     *
     * @return The <code>ComponentDefinition</code> that corresponds to this
     * component.
     */
    public ComponentDefinition getComponentDefinition() {

        // A flag is used rather than a null check, so a failed lookup is cached too and never
        // repeated. A definition registered after the first call is not picked up. Later calls to
        // setName or setUIDefinitionTypeName do not refresh the cached value.
        if ( !componentDefSet ){
            // Looks up the type-bound definition first, then the global one.
            componentDef = ComponentDefinition.getComponentDefinition(getName(), getUIDefinitionTypeName());
            componentDefSet = true;
        }

        return componentDef;
    }

    /**
     * Return whether the component is required or not.
     * @return True if the component is required
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * Set whether the component is required or not.
     * @param value True if the component is required
     */
    public void setRequired(boolean value) {
        required = value;
    }

    /**
     * Return whether the given object as a String is empty or not. Whitespace
     * only values are considered empty.
     * @param value Object
     * @return True if the string form is empty
     */
    private static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        } else if (value instanceof Collection) {
            Collection<?> collection = (Collection<?>) value;
            Iterator<?> iter = collection.iterator();
            while (iter.hasNext()) {
                Object item = iter.next();
                // Items are not examined recursively. A nested list is judged by its toString, so
                // an empty nested list ("[]") counts as not empty.
                if (!isItemEmpty(item)) {
                    return false;
                }
            }
            return true;
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            for (int i=0; i < array.length; i++) {
                Object item = array[i];
                if (!isItemEmpty(item)) {
                    return false;
                }
            }
            return true;
        }
        String str = value.toString();
        // The null test covers a toString that returns null.
        return (str == null || str.trim().length() == 0);
    }

    /**
     * Determines if an individual item in a collection (or array) is empty.
     *
     * @param value Individual item
     * @return Whether an item in a collection is empty
     */
    private static boolean isItemEmpty(Object value) {
        // Whitespace-only text counts as empty, so "  " gives true.
        return (value == null || value.toString().trim().length() == 0);
    }

}
