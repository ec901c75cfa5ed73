/*
 * Checked exception that wraps the cause of a script failure, such as a Groovy compilation error.
 */
package com.ralnoro.solutions.cpb.def;

public class ScriptException extends Exception {
    private static final long serialVersionUID = 1L;

    public ScriptException(Throwable cause) {
        super(cause);
    }
}
