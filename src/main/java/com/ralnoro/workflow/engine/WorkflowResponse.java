package com.ralnoro.workflow.engine;

import com.ralnoro.workflow.engine.services.ServiceResponseObj;

import java.util.Map;

/**
 * Code, message and cause are all held by ServiceResponseObj. This class only adds a setter for
 * the return values.
 */
public class WorkflowResponse
    extends ServiceResponseObj {

    private static final long serialVersionUID = -4343396236438288773L;

    /** Create instance. */
    public WorkflowResponse() { super(); }

    /** Create instance with given status code. */
    public WorkflowResponse(int code) { super(code); }

    /**
     * Create instance with given code and given message.
     */
    public WorkflowResponse(int code, String msg)
    {
        super(code, msg);
    }

    /**
     * Create instance with given status code and cause.
     */
    public WorkflowResponse(int code, Throwable causedBy)
    {
        super(code, causedBy);
    }

    /**
     * Create instance with given status, message, and cause.
     */
    public WorkflowResponse(int code, String msg, Throwable causedBy)
    {
        super(code, msg, causedBy);
    }

    public void setReturnValues(Map returnValues)
    {
        // The caller's map reference is stored as given, without copying, so later changes to that
        // map show in this response.
        this.returnValues = returnValues;
    }
}
