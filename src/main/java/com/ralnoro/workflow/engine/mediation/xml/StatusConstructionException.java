/*
 * Signals that a Status could not be built from XML, such as a missing element or an unmappable
 * id.
 */
package com.ralnoro.workflow.engine.mediation.xml;

public class StatusConstructionException extends ProcessMediationObjectConstructionException{
	
	private static final long serialVersionUID = 3549071989373395990L;

	public StatusConstructionException() {}
	
	public StatusConstructionException(String message) {
		super(message);
	}
}
