package com.ralnoro.solutions.cpb.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is the annotation to document a
 * <code>Function</code> object in the package.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FunctionDescription {
	/**
	 * This is the description of the function.
	 * 
	 * @return The description of the function.
	 */
	public String value();
}
