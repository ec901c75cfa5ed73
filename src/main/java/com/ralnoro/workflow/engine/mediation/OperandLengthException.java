package com.ralnoro.workflow.engine.mediation;

/**
 * Exception class to indicate a length not conformant with what is acceptable for an Operand value.
 */
public class OperandLengthException extends Exception {

    /**
     * Operand puts the rejected value's length in the message, so a 4001-character value yields
     * "4001", and the stored value is left unchanged.
     */
    private static final long serialVersionUID = -8716080210712414097L;

    /**
     * Default consructor
     */
    public OperandLengthException() {
        super();
    }

    /**
     * Constructor
     * @param msg - the detail message
     */
    public OperandLengthException(String msg) {
        super(msg);
    }

    /**
     * Constructor
     * @param msg - the detail message
     * @param cause - the underlying Throwable cause
     */
    public OperandLengthException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * Constructor
     * @param cause - the underlying Throwable cause
     */
    public OperandLengthException(Throwable cause) {
        super(cause);
    }
}
