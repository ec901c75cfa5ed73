package com.ralnoro.workflow.engine.services;

/**
 * An exception that carries an error number. Exception from a service when
 * handling a request.
 * 
 */
public class ServiceRequestException extends RuntimeException
{

    private static final long serialVersionUID = 1L;

    private int returnCode;

    private String returnMsg;

    private Throwable throwable;
    /**
     * @return the throwable
     */
    public Throwable getThrowable()
    {
        return throwable;
    }

    public ServiceRequestException()
    {
    }

    /**
     * The message also goes to the superclass, so getMessage() and getReturnMsg() return the same
     * text.
     */
    public ServiceRequestException(int returnCode, String returnMsg)
    {
        super(returnMsg);
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    /**
     * With only a code, both returnMsg and getMessage() stay null.
     */
    public ServiceRequestException(int returnCode)
    {
        this.returnCode = returnCode;
    }

    /**
     * returnMsg is copied from the cause's message. With a null cause, returnMsg and getMessage()
     * both stay null.
     */
    public ServiceRequestException(int returnCode, Throwable e)
    {
        super(e);
        this.returnCode = returnCode;
        this.throwable = e;
        if (null != e)
        {
            this.returnMsg = e.getMessage();
        }
    }

    /**
     * Creates an exception with the specified message, code and exception.
     * 
     * @param returnCode
     *            the error number for this service error.
     * @param returnMsg
     *            the error message for this service error.
     * @param e
     *            the exception source of this error.
     */
    public ServiceRequestException(int returnCode, String returnMsg, Exception e)
    {
        // Here getMessage() comes from the cause's toString() and not from returnMsg, so the two
        // can differ.
        super(e);
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.throwable = e;
    }

    /**
     * Gets the error number associated with this exception.
     * 
     * @return Returns the error number.
     */
    public int getReturnCode()
    {
        return returnCode;
    }

    /**
     * Sets the error number associated with this exception.
     * 
     * @param errNo The error number to set.
     */
    public void setReturnCode(int errNo)
    {
        this.returnCode = errNo;
    }

    /**
     * @return the returnMsg
     */
    public String getReturnMsg()
    {
        return returnMsg;
    }

    /**
     * @param returnMsg
     *            the returnMsg to set
     */
    public void setReturnMsg(String returnMsg)
    {
        this.returnMsg = returnMsg;
    }

}
