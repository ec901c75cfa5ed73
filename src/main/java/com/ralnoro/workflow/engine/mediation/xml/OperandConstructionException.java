package com.ralnoro.workflow.engine.mediation.xml;

/**
 * Signals an operand could not be constructed.
 */
public class OperandConstructionException extends ProcessMediationObjectConstructionException {

	/**
	 * Keep fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 8442374163513420796L;

	/**
	 * Constructs a new operand construction exception.
	 */
	public OperandConstructionException() {
		super();
	}

	/**
	 * @param message details description of the problem
	 */
	public OperandConstructionException(final String message) {
		super(message);
	}

}
