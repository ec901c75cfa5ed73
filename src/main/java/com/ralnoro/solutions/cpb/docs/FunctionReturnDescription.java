package com.ralnoro.solutions.cpb.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is the annotation to document the return description of a
 * <code>Function</code> object in the package.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FunctionReturnDescription {
	/**
	 * This is the return type description.
	 * 
	 * @return The return type description.
	 */
	public String value();
}
