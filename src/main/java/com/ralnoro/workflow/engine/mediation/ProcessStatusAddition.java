/*
 * Change that adds a status id to a process's current statuses. It checks only that the target is
 * a Process and, unlike ProcessStateChange, does not reject definitions.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.mediation.ChangeNotApplicableException;

import java.io.Serializable;

public class ProcessStatusAddition
implements ProcessChange, Serializable
{
	private static final long serialVersionUID = -7868457933627076628L;
	private WorkflowObjectId newStatusId;
	
	public ProcessStatusAddition(WorkflowObjectId newStatusId)
	{
		this.newStatusId = newStatusId;
	}
	
	public void applyTo(Object o) throws ChangeNotApplicableException
	{
		if(null == o)
			throw new ChangeNotApplicableException("can't apply a ProcessStatusAddition to a null object");
		if(!(o instanceof Process))
			throw new ChangeNotApplicableException("ProcessStatusAddition can only be applied to Process objects");
		
		Process p = (Process) o;
		// The id is passed as stored, including null, and Process.addCurrentStatus decides how to
		// handle it.
		p.addCurrentStatus(newStatusId);
		
	}
	
	public final WorkflowObjectId getNewStatusId()
	{
		return newStatusId;
	}
	
	public String toString()
	{
		return "ProcessStatusAddition[statusId=" + newStatusId + "]";
	}
	
	@Override
	public boolean isSameAs(Object o)
    {
		if(null == o)
			return false;
		if (!o.getClass().equals(this.getClass()))
			return false;
		
		// Two additions match when both status ids are null or they are equal.
		if (null != newStatusId)
		{
			if(!newStatusId.equals(((ProcessStatusAddition) o).newStatusId))
				return false;
		}
		else if (null != ((ProcessStatusAddition) o).newStatusId)
			return false;
		
		return true;
    }

    public ProcessChange.ProcessChangeType getType()
    {
    	return ProcessChange.ProcessChangeType.ADD_STATUS;
    }
}
