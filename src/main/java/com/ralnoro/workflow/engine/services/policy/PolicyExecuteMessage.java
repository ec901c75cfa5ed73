/*
 * Serializable pairing of a policy's WorkflowObjectId with an InternalWorkflowEvent, sent in
 * batches through MessageSenderInterface.sendPolicyExecuteMessages.
 */
package com.ralnoro.workflow.engine.services.policy;

import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.WorkflowObjectId;

import java.io.Serializable;

/**
 * Message that stores the parameters for a policy execution.
 */
public class PolicyExecuteMessage implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * There are no setters, so both fields are fixed at construction unless a subclass assigns
	 * them.
	 */
	protected WorkflowObjectId policyWoid;
	protected InternalWorkflowEvent event;
	
    /**
     * This constructor leaves both fields null, so both getters then return null.
     */
    public PolicyExecuteMessage()
    {
    }

    public PolicyExecuteMessage(WorkflowObjectId id, InternalWorkflowEvent event)
    {
        this.policyWoid = id;
        this.event = event;
    }
	
	public WorkflowObjectId getWorkflowObjectId()
	{
		return policyWoid;
	}
	
	public InternalWorkflowEvent getEvent()
	{
		return event;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
        // 50 is only an initial capacity, and the builder grows when the id or event text is
        // longer.
        StringBuilder sb = new StringBuilder(50);
        sb.append("PolicyExecutionMessage@");
        sb.append(hashCode());
        sb.append('[');    
        sb.append("policyWoid=");
        sb.append(policyWoid);    
        sb.append(", event=");
        sb.append(event);    
        sb.append(']');    
        return sb.toString();
	}
	
}
