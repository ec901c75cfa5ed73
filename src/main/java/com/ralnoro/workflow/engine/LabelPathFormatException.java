/*
 * Checked exception the LabelPath string constructor throws when its text cannot be parsed.
 */
package com.ralnoro.workflow.engine;

public class LabelPathFormatException extends Exception {

	private static final long serialVersionUID = -4663850132313372977L;

	public LabelPathFormatException() {
    }

    public LabelPathFormatException(String message) {
        super(message);
    }
}
