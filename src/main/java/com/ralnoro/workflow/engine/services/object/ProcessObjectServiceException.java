/*
 * Checked exception for process object service failures, with constructors for no detail, a
 * message, or a message plus a wrapped cause.
 */
package com.ralnoro.workflow.engine.services.object;

public class ProcessObjectServiceException extends Exception
{

    private static final long serialVersionUID = 1L;

    public ProcessObjectServiceException()
    {
        super();
    }

    /**
     * @param msg
     */
    public ProcessObjectServiceException(String msg)
    {
        super(msg);
    }

    /**
     * @param msg
     * @param cause
     */
    public ProcessObjectServiceException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

}
