package com.ralnoro.solutions.cpb.runtime;

/**
 * An error encountered when evaluating an expression or a function against a UI context.
 */
public class EvaluationException extends Exception {

    private static final long serialVersionUID = 1L;

    public EvaluationException(String message) {
        super(message);
    }

    public EvaluationException(String message, Throwable cause) {
        super(message, cause);
    }

    public EvaluationException(Throwable cause) {
        super(cause);
    }
}
