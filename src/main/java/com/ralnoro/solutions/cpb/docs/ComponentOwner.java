package com.ralnoro.solutions.cpb.docs;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The annotation to describe the user with whom inquiries about
 * this component should be directed.
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComponentOwner {
	/**
	 * The user with whom inquiries about this component
	 * should be directed.
	 * 
	 * @return The user with whom to inquire questions
	 */
	public String value();
}
