package com.ralnoro.workflow.engine.mediation;

/**
 * Unchecked exception for failures while setting an Operand value.
 */
public class OperandRuntimeException extends RuntimeException {

    /** The ser vers ion uid. */
	private static final long serialVersionUID = 3014105649051613833L;

	/**
     * Default consructor
     */
    public OperandRuntimeException() {
        super();
    }

    /**
     * Constructor
     * @param msg - the detail message
     */
    public OperandRuntimeException(String msg) {
        super(msg);
    }

    /**
     * Constructor with underlying cause
     * @param cause - the Throwable cause
     */
    public OperandRuntimeException(Throwable cause) {
        // Operand.setValue uses this form to carry an OperandLengthException, so its callers need
        // not declare it but can still receive it for over-long values.
        super(cause);
    }

    /**
     * Constructor with details and underlying cause
     * @param msg - the detail message
     * @param cause - the Throwable cause
     */
    public OperandRuntimeException(String msg, Throwable cause) {
        super(msg,cause);
    }

}
