package com.ralnoro.solutions.cpb.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is the annotation describing a collection of component parameters.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentParameters {
	/**
	 * The collection of component parameters.
	 * 
	 * @return The collection of component parameters for the component
	 */
	public ComponentParameter[] value();
}
