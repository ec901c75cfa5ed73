package com.ralnoro.solutions.cpb.docs;

import com.ralnoro.solutions.cpb.expr.function.Function;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class collects all of the relevant documentation for a particular function
 * object.
 * 
 */
public class FunctionDocumentation implements Comparable<FunctionDocumentation> {
	/**
	 * Each annotation field is null when the function class lacks that annotation. Arrays are
	 * null, not empty, when the container annotation is missing.
	 */
	public final Function function;
	public final FunctionDescription description;
	public final FunctionArgument[] arguments;
	public final FunctionReturnType returnType;
	public final FunctionReturnDescription returnDescription;
	public final FunctionExample[] examples;
	public final FunctionOwner owner;
	public final FunctionSince since;
	
	/**
	 * Constructor for the FunctionDocumentation object where the starting point is the <code>Function</code>
	 * 
	 * @param function The function class with whose documentation to retrieve. 
	 */
	private FunctionDocumentation(final Function function, 
			final FunctionDescription description, 
			final FunctionArgument[] arguments, 
			final FunctionReturnType returnType,
			final FunctionReturnDescription returnDescription, 
			final FunctionExample[] examples,
			final FunctionOwner owner,
			final FunctionSince since) {
		this.function = function;
		this.description = description;
		this.arguments = arguments;
		this.returnDescription = returnDescription;
		this.returnType = returnType;
		this.examples = examples;
		this.owner = owner;
		this.since = since;
	}
	
	
	/**
	 * This method will return all of the function documentation for the
	 * <code>Functions</code> provided.
	 * 
	 * @param functionList A list of functions for which to create documentation
	 * @return An array of <code>FunctionDocumentation</code> objects sorted by function name.
	 */
	public static FunctionDocumentation[] getDocumentation(final Collection<Function> functionList){
		// An empty collection yields an empty array. The result is sorted by case-sensitive
		// function name.
		FunctionDocumentation[] documentation;
		Class<?> functionClass;
		FunctionDescription description;
		FunctionArguments arguments;
		FunctionReturnType returnType;
		FunctionReturnDescription returnDescription;
		FunctionExamples examples;
		FunctionOwner owner;
		FunctionSince since;
		FunctionDocumentation functionDocumentation;
		Map<String, FunctionDocumentation> functionDocumentationByName = new HashMap<String, FunctionDocumentation>();
		int i = 0;
		
		// Sized up front from the collection, which must not change during the loop, or slots are
		// missed or overrun.
		documentation = new FunctionDocumentation[functionList.size()];
		for (Function function : functionList){
			// get all the documentation information for the function - may not be
			// present for all functions - based on empty documentation classes
			functionClass = function.getClass();
			description = functionClass.getAnnotation(FunctionDescription.class);
			arguments = functionClass.getAnnotation(FunctionArguments.class);
			returnType = functionClass.getAnnotation(FunctionReturnType.class);
			returnDescription = functionClass.getAnnotation(FunctionReturnDescription.class);
			examples = functionClass.getAnnotation(FunctionExamples.class);
			owner = functionClass.getAnnotation(FunctionOwner.class);
			since = functionClass.getAnnotation(FunctionSince.class);
			
			functionDocumentation = new FunctionDocumentation(
					function, 
					description, 
					(arguments == null ? null : arguments.value() ), 
					returnType,
					returnDescription,
					(examples == null ? null : examples.value() ),
					owner, since);
			// Keyed in upper case, so names equal but for case share one entry; the later one
			// wins.
			functionDocumentationByName.put(function.getName().toUpperCase(), functionDocumentation);

			documentation[i] = functionDocumentation;
			i++;
		}
		
		// Every slot is filled by the loop, so the sort sees no nulls.
		Arrays.sort(documentation);

		// return the documentation alphabetically by Function name
		return documentation;
	}
	
	/* (non-JavaDoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(FunctionDocumentation o) {
		// Case-sensitive: "Zebra" sorts before "apple".
		return this.function.getName().compareTo(o.function.getName());
	}

	/**
	 * Returns the function of this documentation
	 * 
	 * @return the function
	 */
	public Function getFunction() {
		return function;
	}

	
	/**
	 * Returns the documentation descriptions for a particular function
	 * 
	 * @return the description
	 */
	public FunctionDescription getDescription() {
		return description;
	}
	/**
	 * Returns the arguments for a particular function
	 * 
	 * @return the arguments
	 */
	public FunctionArgument[] getArguments() {
		return arguments;
	}
	/**
	 * Returns the return description for a particular function
	 * 
	 * @return the return description
	 */
	public FunctionReturnDescription getReturnDescription() {
		return returnDescription;
	}
	/**
	 * Returns the return type for a particular function
	 * 
	 * @return The type
	 */
	public FunctionReturnType getReturnType() {
		return returnType;
	}
	/**
	 * Returns the examples for a particular function
	 * 
	 * @return the examples
	 */
	public FunctionExample[] getExamples() {
		return examples;
	}

	/**
	 * Return the owner of this particular function 
	 *
	 * @return the owner of the function
	 */
	public FunctionOwner getOwner() {
		return owner;
	}
	/**
	 * Null when the function class has no FunctionSince annotation.
	 */
	public FunctionSince getSince() {
		return since;
	}

}
