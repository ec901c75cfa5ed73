package com.ralnoro.solutions.cpb.runtime.component;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ScreenComponentRegistry is where all new ScreenComponents must be registered
 * in order to be available to the system.
 */
public class ScreenComponentRegistry {

    //
    // Static Data
    //

    private static final Log log = LogFactory.getLog(ScreenComponentRegistry.class);

    /** List of components */
    private static final Map<String, ScreenComponent> components = new HashMap<String, ScreenComponent>();

    //
    // Static Methods
    //

    /**
     * Convenience method to register components with the
     * ScreenComponentRegistry.
     *
     * @param component the component to register.
     */
    public static final void register(final ScreenComponent component) {

        // Builds the same key form as the definition registry, for example "WIZARD.TEXT".
        String name = ScreenComponent.getQualifiedName(component.getUIDefinitionTypeName(),
            component.getName());

        register(name, component);
    }

    public static final void register(String name, final ScreenComponent component) {
        // A later registration under the same upper-cased key replaces the earlier one.
        components.put(name.toUpperCase(), component);
        // This call runs the component's one-time definition lookup and caches the result. A
        // definition registered after this point is never seen by this component. A found
        // definition is also filed under the component's own key.
        if (component.getComponentDefinition() != null) {
            ComponentDefinition.register(name, component.getComponentDefinition());
        }

        // Log a message
        String msg = "Registered component '" + name +
                     "' for the following class: " +
                     component.getClass().getName();

        log.debug(msg);
    }

    public static final void unregister() {
        // Only components are cleared. Definitions stay registered in ComponentDefinition.
        components.clear();
    }

    public static ScreenComponent getComponent(String compName) {
        return getComponent(compName, null);
    }

    public static ScreenComponent getComponent(String compName,
                                               String uiDefTypeName)
    {
        // Upper-cased to match the stored keys. A null name throws NullPointerException.
        compName = compName.toUpperCase();
        String qualifiedName = ScreenComponent.getQualifiedName(uiDefTypeName, compName);
        ScreenComponent result = components.get(qualifiedName);
        // Falls back to the global entry only when a type name is given.
        if (result == null && uiDefTypeName != null) {
            // If the component is not defined for this type, then see if the
            // component is defined globally
            result = components.get(compName);
        }
        return result;
    }

    public static final boolean isValidName(String compName, String uiDefTypeName) {
        return (getComponent(compName, uiDefTypeName) != null);
    }

    public static Collection<ScreenComponent> getComponents()
    {
        // This is a live view of the map's values, in no fixed order. Later registrations show
        // through it.
        return components.values();
    }

}
