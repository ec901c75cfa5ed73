package com.ralnoro.workflow.engine.mediation;

/**
 * Exception class to indicate a non-conformance with a schema
 */
public class OperandFormatException extends Exception  {

    /**
     * Operand throws this for XML that fails to parse, a missing schema, or a failed schema
     * validation.
     */
    private static final long serialVersionUID = 1111147322153998160L;

    /**
     * Constructor
     * @param msg - the detail message
     */
    public OperandFormatException(String msg) {
        super(msg);
    }

    /**
     * Constructor
     * @param msg - the detail message
     * @param cause - the underlying Throwable
     */
    public OperandFormatException(String msg, Throwable cause) {
        super(msg,cause);
    }

}
