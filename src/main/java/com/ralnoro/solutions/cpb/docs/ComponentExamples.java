package com.ralnoro.solutions.cpb.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation to describe a set of component examples.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentExamples {
	/**
	 * The set of individual examples
	 * 
	 * @return The set of individual examples
	 */
	public ComponentExample[] value();
}
