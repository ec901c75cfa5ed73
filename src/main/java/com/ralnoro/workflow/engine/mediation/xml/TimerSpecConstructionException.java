/*
 * Signals failure to build a TimerSpec, such as a missing event or a malformed date.
 */
package com.ralnoro.workflow.engine.mediation.xml;

public class TimerSpecConstructionException extends ProcessMediationObjectConstructionException{
	
	private static final long serialVersionUID = -8742910335580360619L;

	public TimerSpecConstructionException() {}
	
	public TimerSpecConstructionException(String message) {
		super(message);
	}
}
