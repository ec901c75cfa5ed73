/*
 * Immutable text part holding one literal string for package code and subclasses.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

public class StringTextPart implements TextPart{

	protected final String text;
	
	public StringTextPart(String text){
		this.text = text;	
	}
		
}
