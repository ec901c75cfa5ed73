package com.ralnoro.solutions.cpb.docs;

import com.ralnoro.solutions.cpb.runtime.UIDefinitionType;
import com.ralnoro.solutions.cpb.runtime.component.ScreenComponent;
import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class collects all of the relevant documentation for a particular ScreenComponent
 * object.
 * 
 */
public class ComponentDocumentation implements Comparable<ComponentDocumentation> {
	/**
	 * description, parameters, examples and owner are null when the class lacks the matching
	 * annotation. Readers must check before use.
	 */
	public final ScreenComponent component;
	public final ComponentDescription description;
	public final ComponentParameter[] parameters;
	public final ComponentExample[] examples;
	public final ComponentOwner owner;
	/**
	 * Filled in by getDocumentation after construction, once the UI definition types are known.
	 * Empty when no type lists this component.
	 */
	public final List<UIDefinitionType> applicableFor = new ArrayList<UIDefinitionType>();
	
	/**
	 * Constructor for the ComponentDocumentation object where the starting point is the <code>ScreenComponent</code>
	 * 
	 * @param component The ScreenComponent class with whose documentation to retrieve. 
	 */
	private ComponentDocumentation(final ScreenComponent component, 
			final ComponentDescription description, 
			final ComponentParameter[] parameters, 
			final ComponentExample[] examples,
			final ComponentOwner owner) {
		this.component = component;
		this.description = description;
		this.parameters = parameters;
		this.examples = examples;
		this.owner = owner;
	}
	
	
	/**
	 * This method will return all of the component documentation for the
	 * <code>ScreenComponents</code> provided.
	 * 
	 * @param componentList A list of component for which to create documentation
	 * @return An array of <code>ComponentDocumentation</code> objects sorted by component name.
	 */
	public static ComponentDocumentation[] getDocumentation(final Collection<ScreenComponent> componentList){
		// An empty collection yields an empty array. The UI definition types are still read from
		// the runtime service either way.
		ComponentDocumentation[] documentation;
		Class<?> componentClass;
		ComponentDescription description;
		ComponentParameters parameters;
		ComponentExamples examples;
		ComponentOwner owner;
		ComponentDocumentation componentDocumentation;
		Map<String, ComponentDocumentation> componentDocumentationByName = new HashMap<String, ComponentDocumentation>();
		int i = 0;
		
		// The array is sized from the collection up front. The collection must not change while it
		// is read, or slots are missed or overrun.
		documentation = new ComponentDocumentation[componentList.size()];
		for (ScreenComponent component : componentList){
			// get all the documentation information for the component - may not be
			// present for all components - based on empty documentation classes
			componentClass = component.getClass();
			description = componentClass.getAnnotation(ComponentDescription.class);
			parameters = componentClass.getAnnotation(ComponentParameters.class);
			examples = componentClass.getAnnotation(ComponentExamples.class);
			owner = componentClass.getAnnotation(ComponentOwner.class);
			
			componentDocumentation = new ComponentDocumentation(
					component, description, 
					(parameters == null ? null : parameters.value() ), 
					(examples == null ? null : examples.value() ),
					owner);
			// Keyed in upper case for the lookup below, so names listed by a UI definition type
			// must be upper case to match. Two components with names equal but for case share one
			// entry, and only the later one gets applicableFor.
			componentDocumentationByName.put(component.getName().toUpperCase(), componentDocumentation);
			documentation[i] = componentDocumentation;
			i++;
		}
		
		// Every slot is filled by the loop, so the sort sees no nulls. Sorting the array does not
		// affect the map, which holds the same objects.
		Arrays.sort(documentation);
		
		// now determine the applicable UI Definition types for each component
		// iterate over each of the applicable types of UI Definitions
        for (UIDefinitionType uiDefType : CPBServiceLocator.getCPBRuntimeService().getUIDefinitionTypes()){
            // iterate over each of the components that are contained in the mapped group
        	for (String componentName : uiDefType.getComponentNames()){
        		// get the associated screen component
        		componentDocumentation = componentDocumentationByName.get(componentName);
        		// Names with no matching component are skipped silently.
        		if (componentDocumentation != null) {
        			// add the UI definition type to the applicable list
        			componentDocumentation.applicableFor.add(uiDefType);
        		}
        	}
        }
        // sort the UIDefinition Types for each component
        for (ComponentDocumentation cd : documentation) {
        	// Sorted by name so output order does not depend on the service's type order.
        	// Collections.sort is stable, so equal names keep that order.
        	Collections.sort(cd.applicableFor, new Comparator<UIDefinitionType>(){
				public int compare(UIDefinitionType o1, UIDefinitionType o2) {
					return o1.getName().compareTo(o2.getName());
				}});
        }

		// return the documentation alphabetically by component name
		return documentation;
	}

	/* (non-JavaDoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(ComponentDocumentation o) {
		// Case-sensitive, unlike the upper-case map key: "Zebra" sorts before "apple".
		return this.component.getName().compareTo(o.component.getName());
	}
	
	/**
	 * Returns the component of this documentation
	 * 
	 * @return ScreenComponent
	 */
	public ScreenComponent getComponent() {
		return component;
	}

	/**
	 * Returns the documentation descriptions for a particular component
	 * 
	 * @return ComponentDescription
	 */
	public ComponentDescription getDescription() {
		return description;
	}
	/**
	 * Returns the parameters for a particular component
	 * 
	 * @return ComponentParameter[]
	 */
	public ComponentParameter[] getParameters() {
		return parameters;
	}
	/**
	 * Returns the examples for a particular component
	 * 
	 * @return ComponentExample[]
	 */
	public ComponentExample[] getExamples() {
		return examples;
	}

	/**
	 * Returns the ComponentOwner object if it is available.
	 * 
	 * @return The ComponentOwner object if it is available, else null.
	 */
	public ComponentOwner getOwner(){
		return owner;
	}
}
