/*
 * Checked exception declared by both IdToLabelPathMapper.getLabelPath overloads, with an optional
 * message.
 */
package com.ralnoro.workflow.engine;

public class IdentifierMappingException extends Exception {
	private static final long serialVersionUID = 6311703197427434466L;
	public IdentifierMappingException() {
		super();
	}
	public IdentifierMappingException(String message) {
		super(message);
	}
}
