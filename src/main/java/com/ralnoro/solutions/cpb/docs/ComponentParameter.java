/*
 * Documents one component parameter. ComponentDocumentation reads these from a ComponentParameters
 * annotation, and name() forms the parameter's description and default-value resource keys.
 */
package com.ralnoro.solutions.cpb.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is the annotation describing an individual component parameter.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentParameter {
	public String name(); 
	public String description();
	public boolean required() default false;
	/**
	 * Reads as the literal "None" when not set.
	 */
	public String defaultValue() default "None";
	public String type();
	public int multiplicity() default 1;
}
