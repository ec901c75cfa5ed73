package com.ralnoro.workflow.engine.services.policy;

/**
 * Name: NavigatorException.java<br/>
 * <p>
 * Purpose: Thrown by the {@link Navigator} when a policy cannot read or change
 * the workflow objects it navigates.<br/>
 * <p/>
 */
public class NavigatorException extends PolicyException
{
	private static final long serialVersionUID = 1L;

	public NavigatorException(String message)
    {
		super(message);
	}

	public NavigatorException(Throwable cause)
    {
		super(cause);
	}

	public NavigatorException(String msg, Throwable cause)
    {
		super(msg, cause);
	}
}
