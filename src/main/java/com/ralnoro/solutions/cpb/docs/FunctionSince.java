package com.ralnoro.solutions.cpb.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation identifying which version of the application a given change
 * appears.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface FunctionSince {
	/**
	 * The major/minor version number where a new function was introduced.
	 * 
	 * @return The major/minor version number where a new function was introduced.
	 */
	public String added(); 
	
	/**
	 * The major/minor version number where a new function was current.
	 * 
	 * @return The major/minor version number where a new function was current.
	 */
	public String current();
}
