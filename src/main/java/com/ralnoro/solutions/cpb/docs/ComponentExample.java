package com.ralnoro.solutions.cpb.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This is an annotation to describe the individual component examples.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentExample {
	/**
	 * The description of the example.
	 * 
	 * @return The description of the example
	 */
	public String description() default "";
	/**
	 * The XML representation of the example.
	 * 
	 * @return The XML representation of the example
	 */
	public String xml();
	
}
