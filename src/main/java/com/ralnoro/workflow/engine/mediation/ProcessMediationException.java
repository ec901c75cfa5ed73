/*
 * Checked exception for process mediation failures, with an optional message.
 */
package com.ralnoro.workflow.engine.mediation;

public class ProcessMediationException extends Exception
{
	private static final long serialVersionUID = 8292425189642382127L;

	public ProcessMediationException()
	{
	}

	public ProcessMediationException(String message)
	{
		super(message);
	}
	
	
}
