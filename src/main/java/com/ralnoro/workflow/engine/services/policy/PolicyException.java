package com.ralnoro.workflow.engine.services.policy;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Extension of Exception that wraps another Throwable.
 */
public abstract class PolicyException extends Exception
{
	private static final long serialVersionUID = -3640975219324100200L;
	/**
	 * The cause is kept in this field and not passed to Exception. getCause is overridden to read
	 * this field, so a cause set through initCause is not returned.
	 */
	private Throwable cause;


	public PolicyException()
    {
		super();
	}


	public PolicyException(String message)
    {
		super(message);
	}


    /**
     * The message stays null, so toString gives the class name followed by ": " and the cause.
     */
    public PolicyException(Throwable cause)
    {
        super();
        this.cause = cause;
    }


    public PolicyException(String msg, Throwable cause)
    {
        super(msg);
        this.cause = cause;
    }


	/**
	 * Returns a reference to the attached cause Exception that has triggered
	 * the thrown exception.
	 * 
	 * @return Throwable, or null if none was passed
	 */
	public Throwable getCause()
    {
		return cause;
	}


	/**
	 * Prints the cause's stack trace if there is a cause, otherwise this
	 * exception's stack trace.
	 */
	public void printStackTrace()
    {
		// When a cause exists, only the cause's trace is printed; this exception's own class,
		// message and frames are not.
		if (null != cause)
		{
			cause.printStackTrace();
		}
		else
		{
			super.printStackTrace();
		}
	}


	/**
	 * Prints the cause's stack trace if there is a cause, otherwise this
	 * exception's stack trace, to the given output stream.
	 * 
	 * @param ps PrintStream that handles the output.
	 */
	public void printStackTrace(PrintStream ps)
    {
		if (null != cause)
		{
			cause.printStackTrace(ps);
		}
		else
		{
			super.printStackTrace(ps);
		}
	}


	/**
	 * Prints the cause's stack trace if there is a cause, otherwise this
	 * exception's stack trace, to the given output writer.
	 * 
	 * @param pw PrintWriter that handles the output.
	 */
	public void printStackTrace(PrintWriter pw)
    {
		if (null != cause)
		{
			cause.printStackTrace(pw);
		}
		else
		{
			super.printStackTrace(pw);
		}
	}


	/**
	 * Produces a string that describes the throwable, then the
	 * cause's string.
	 * 
	 * @return String that contains both the primary and secondary info.
	 */
	public String toString()
    {
		// With both present the result reads like "SomeSubclass: msg: java.io.IOException:
		// detail".
		return (null != cause) ? super.toString() + ": " + cause.toString() : super.toString();
	}
}
