/*
 * Condition that holds when a given process's current state equals a target state. isTrue loads
 * the process by id, through the inherited objectMap when one is set, and compares its state.
 * isMadeTrueBy and isMadeFalseBy predict whether a Change would flip the result. Both call isTrue
 * first, then accept only a ProcessStateChange aimed at the monitored process. The target may be
 * given as a Process, a String id or a WorkflowObjectId. copy and clone make a shallow copy, so
 * the copy shares the same processId and objectMap objects as the original.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.mediation.CanNotEvaluateConditionException;
import com.ralnoro.workflow.mediation.Change;
import com.ralnoro.workflow.util.ObjectDereferencingException;

import java.io.Serializable;
import java.util.Map;

public class ProcessStateEqualsCondition
	extends AbstractProcessCondition
	implements Cloneable, Serializable
{
	private static final long serialVersionUID = 1712094851872895689L;
	WorkflowObjectId processId;
	int state;
	
	public ProcessStateEqualsCondition(String processId, int state)
	{
		this.processId = new WorkflowObjectId(processId);
		this.state = state;
	}
	
	public ProcessStateEqualsCondition(WorkflowObjectId processId, int state)
	{
		this.processId = processId;
		this.state = state;
	}
	
	public ProcessStateEqualsCondition(String processId, int state, Map objectMap)
	{
		this.processId = new WorkflowObjectId(processId);
		this.state = state;
		this.objectMap = objectMap;
	}
	
	public ProcessStateEqualsCondition(WorkflowObjectId processId, int state, Map objectMap)
	{
		this.processId = processId;
		this.state = state;
		this.objectMap = objectMap;
	}
	
	public boolean isTrue()
		throws CanNotEvaluateConditionException
	{
		checkProcessId();
		Process p = null;
		try
		{
			// With no objectMap the id is looked up directly; otherwise the lookup goes through
			// the map.
			if(null == objectMap)
				p = (Process) processId.dereference(Process.class);
			else
				p = (Process) processId.dereference(Process.class, objectMap, true);
		}
		catch (ObjectDereferencingException e)
		{
			throw new CanNotEvaluateConditionException
				("Attempt to evaluate ProcessStateEqualsCondition failed- "
				+ "Object Dereferencing failed for id: "
				+ processId + ".  The id was probably not the id of an existing process.");
		}
		return (p.getState() == state) ? true : false;
	}
	
	private void checkProcessId()
		throws CanNotEvaluateConditionException
	{
		if(null == processId)
			throw new CanNotEvaluateConditionException("Can't check the state of a null process.");
	}
	
	public boolean isMadeTrueBy(Change c, Object changee)
		throws CanNotEvaluateConditionException
	{
		checkProcessId();
		
		// Because isTrue runs first, a process that cannot be loaded throws
		// CanNotEvaluateConditionException even when the change is null. Example: condition (P1,
		// STARTED) with P1 unstarted and a ProcessStateChange(STARTED) applied to "P1" gives true;
		// the same change applied to "P2" gives false.
		if(isTrue()) // current state is already true, can't be made *more* true.
			return false;
		if(null == c)
			return false;
		if(!(c instanceof ProcessStateChange))
			return false;
		
		ProcessStateChange psc = (ProcessStateChange) c;
		if(psc.getNewState() != state)
			return false;
		
		// The change is a "change to the desired state"- we're good so far.
		// But the change must be applied to the process that the condition is monitoring.
		if(changee instanceof Process)
			return processId.equals(new WorkflowObjectId(((Process) changee).getId()));
		else if ((changee instanceof String))
			return processId.equals(new WorkflowObjectId((String) changee));
		else if (changee instanceof WorkflowObjectId)
			return processId.equals(changee);
		else
			return false;
	}
	
	public boolean isMadeFalseBy(Change c, Object changee)
		throws CanNotEvaluateConditionException
	{
		checkProcessId();
		
		// Mirrors isMadeTrueBy: the condition must hold now, and the change must set a different
		// state on the same process. Example: condition (P1, STARTED) with P1 started and a
		// ProcessStateChange(FINISHED) applied to P1 gives true.
		if(!isTrue()) // current state can't get *less* true.
			return false;
		if(null == c)
			return false;
		if(!(c instanceof ProcessStateChange))
			return false;
		
		ProcessStateChange psc = (ProcessStateChange) c;
		if(psc.getNewState() == state)
			return false;
		
		// The change is a "change to an unwanted state"- we're good so far.
		// But the change must be applied to the process that the condition is monitoring.
		if(changee instanceof Process)
			return processId.equals(new WorkflowObjectId(((Process) changee).getId()));
		else if ((changee instanceof String))
			return processId.equals(new WorkflowObjectId((String) changee));
		else if (changee instanceof WorkflowObjectId)
			return processId.equals(changee);
		else
			return false;
	}

	public WorkflowObjectId getProcessId()
	{
		return processId;
	}

	public void setProcessId(WorkflowObjectId processId)
	{
		this.processId = processId;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}
	
	public boolean isSameAs(Object o)
    {
		if(null == o)
			return false;
		if (!o.getClass().equals(this.getClass()))
			return false;
		
		if (null != processId)
		{
			if(!processId.equals(((ProcessStateEqualsCondition) o).processId))
				return false;
		}
		else if (null != ((ProcessStateEqualsCondition) o).processId)
			return false;
		
		if (this.state != ((ProcessStateEqualsCondition) o).state)
			return false;
		
		return true;
    }
	
	/**
	 * @deprecated Use {@link #isSameAs(Object)}
	 */
	@Deprecated
	public boolean sameAs(Object o)
	{
		return isSameAs(o);
	}
	
	public ProcessCondition copy()
	{
		return (ProcessCondition) this.clone();
	}
	
	@Override
	public Object clone()
	{
		Object o = null;
		try
		{
			// Object.clone copies fields by reference, so processId and objectMap are shared with
			// the original; setProcessId on the copy replaces only the copy's reference.
			o = super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// On CloneNotSupportedException this returns null, and copy then returns null too.
			return null;
		}
		return o;
	}

	public ProcessConditionType getType()
    {
    	return ProcessCondition.ProcessConditionType.STATE_EQUALS;
    }
    
    public String toString()
	{
    	StringBuilder sb = new StringBuilder();
    	sb.append("ProcessStateEquals[process=");
    	sb.append(this.getProcessId());
    	sb.append(", state=");
    	sb.append(this.getState());
    	return sb.toString();
	}
}
