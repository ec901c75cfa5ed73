package com.ralnoro.solutions.cpb.docs;

/**
 * This class is a utility class to determine the appropriate resource
 * keys for documentation elements.
 * 
 */
public class CPBDocumentationUtil {

	/**
	 * Every resource key ends with this suffix, so each key names a text resource, e.g.
	 * "Grid.ComponentDescription.doc.txt".
	 */
	private final static String DOC_SUFFIX = ".doc.txt";
	private final static String COMPONENT_DESCRIPTION = ".ComponentDescription";
	private final static String COMPONENT_PARAMETER = ".ComponentParameter";
	private final static String COMPONENT_EXAMPLE = ".ComponentExample";
	private final static String FUNCTION_DESCRIPTION = ".FunctionDescription";
	private final static String FUNCTION_RETURN_DESCRIPTION = ".FunctionReturnDescription";
	private final static String FUNCTION_ARGUMENT = ".FunctionArgument";
	private final static String FUNCTION_EXAMPLE = ".FunctionExample";
	
	private final static String DESCRIPTION_FIELD  = ".description";
	private final static String DEFAULT_VALUE_FIELD = ".defaultValue";

	/**
	 * Utility Method to create the resource key for the component description.
	 * 
	 * @param doc The component documentation for which to create the resource key
	 * @return the properly constructed resource key for the component description
	 */
	public final static String createComponentDocumentationResourceKey(ComponentDocumentation doc)  {
		// Component "Grid" gives "Grid.ComponentDescription.doc.txt". A null component name throws
		// NullPointerException from the StringBuilder constructor.
		return new StringBuilder(doc.getComponent().getName()).append(COMPONENT_DESCRIPTION).append(DOC_SUFFIX).toString().trim();
	}
	
	/**
	 * Utility Method to create the resource key for a component parameter description.
	 * 
	 * @param doc The component documentation containing the parameter
	 * @param param The component parameter for which to create the resource key
	 * @return the properly constructed resource key for the specific parameter 
	 */
	public final static String createComponentParameterDescriptionResourceKey(ComponentDocumentation doc, ComponentParameter param) {
		// Component "Grid" with parameter "rows" gives
		// "Grid.ComponentParameter.description.rows.doc.txt".
		return createResourceKey(doc.getComponent().getName(), COMPONENT_PARAMETER, DESCRIPTION_FIELD, param.name());
	}
	
	/**
	 * Utility Method to create the resource key for a component parameter default value.
	 * 
	 * @param doc The component documentation containing the parameter
	 * @param param The component parameter for which to create the resource key
	 * @return the properly constructed resource key for the specific parameter default value
	 */
	public final static String createComponentParameterDefaultValueResourceKey(ComponentDocumentation doc, ComponentParameter param){
		// Same shape as the description key, with ".defaultValue" in place of ".description", e.g.
		// "Grid.ComponentParameter.defaultValue.rows.doc.txt".
		return createResourceKey(doc.getComponent().getName(), COMPONENT_PARAMETER, DEFAULT_VALUE_FIELD, param.name());
	}
	
	/**
	 * Utility Method to create the resource key for the component example description based on
	 * the index of the example.
	 * 
	 * @param doc The component documentation containing the example
	 * @param example The specific component example for which to create the resource key
	 * @param i The index of the example that identifies it specifically
	 * @return the properly constructed resource key for the specific component description
	 */
	public final static String createComponentExampleDescriptionResourceKey(ComponentDocumentation doc, ComponentExample example, int i) {
		// The key depends only on the index, not on the example itself. Reordering the examples
		// therefore moves each description to a different key, e.g. i=0 gives
		// "Grid.ComponentExample.description.0.doc.txt".
		return createResourceKey(doc.getComponent().getName(), COMPONENT_EXAMPLE, DESCRIPTION_FIELD, Integer.toString(i));
	}

	/**
	 * Utility Method to create the resource key for the function description.
	 * 
	 * @param doc The function documentation for which to create the resource key
	 * @return the properly constructed resource key for the function description
	 */
	public final static String createFunctionDocumentationResourceKey(FunctionDocumentation doc)  {
		return new StringBuilder(doc.getFunction().getName()).append(FUNCTION_DESCRIPTION).append(DOC_SUFFIX).toString().trim();
	}
	
	/**
	 * Utility Method to create the resource key for a function return description.
	 * 
	 * @param doc The function documentation for which to create the resource key
	 * @return the properly constructed resource key for the function return description
	 */
	public final static String createFunctionReturnDocumentationResourceKey(FunctionDocumentation doc)  {
		return new StringBuilder(doc.getFunction().getName()).append(FUNCTION_RETURN_DESCRIPTION).append(DOC_SUFFIX).toString().trim();
	}
	
	/**
	 * Utility Method to create the resource key for a function argument description.
	 * 
	 * @param doc The function documentation containing the argument
	 * @param arg The function argument for which to create the resource key
	 * @return the properly constructed resource key for the specific argument
	 */
	public final static String createFunctionArgumentDescriptionResourceKey(FunctionDocumentation doc, FunctionArgument arg) {
		return createResourceKey(doc.getFunction().getName(), FUNCTION_ARGUMENT, DESCRIPTION_FIELD, arg.name());
	}

	/**
	 * Utility Method to create the resource key for a function example description.
	 * 
	 * @param doc The function documentation containing the example
	 * @param example The function example for which to create the resource key
	 * @param i The index of the example that identifies it specifically
	 * @return the properly constructed resource key for the specific example
	 */
	public final static String createFunctionExampleDescriptionResourceKey(FunctionDocumentation doc, FunctionExample example, int i) {
		// Keyed by index as for component examples, e.g. function "sum" with i=2 gives
		// "sum.FunctionExample.description.2.doc.txt".
		return createResourceKey(doc.getFunction().getName(), FUNCTION_EXAMPLE, DESCRIPTION_FIELD, Integer.toString(i));
	}

	/**
	 * Builds docName + docType + fieldType + "." + fieldName + suffix. A null docName throws,
	 * while a null fieldName is appended as the text "null".
	 */
	private final static String createResourceKey(String docName, String docType, String fieldType, String fieldName){
		StringBuilder key = new StringBuilder(docName);
		key.append(docType).append(fieldType).append(".").append(fieldName).append(DOC_SUFFIX);
		// The key always ends with the suffix, so trim only strips whitespace leading the name.
		// Inner whitespace stays in the key.
		return key.toString().trim();
	}
}
