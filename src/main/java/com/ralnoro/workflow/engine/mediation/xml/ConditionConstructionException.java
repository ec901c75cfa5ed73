package com.ralnoro.workflow.engine.mediation.xml;

public class ConditionConstructionException extends
		ProcessMediationObjectConstructionException {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the class fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 761401124438802494L;

	/** default constructor */
	public ConditionConstructionException(){
		
	}

	/**
     * Construct an exception with a message.
     *
     * @param message the detail message
     */
    public ConditionConstructionException(String message) {
        super(message);
    }
	
	
}
