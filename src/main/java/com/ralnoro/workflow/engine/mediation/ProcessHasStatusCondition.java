package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.mediation.CanNotEvaluateConditionException;
import com.ralnoro.workflow.mediation.Change;
import com.ralnoro.workflow.util.ObjectDereferencingException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * ProcessHasStatusCondition indicate whether a particular process has a particular status.
 * This class is used by the Workflow Engine and should be regarded as internal API.
 */
public class ProcessHasStatusCondition extends AbstractProcessCondition implements Cloneable, Serializable
{
	private static final long serialVersionUID = -7981897848333020846L;
	/**
	 * Both ids may be null until evaluation; checkProcessStatusId rejects nulls before any lookup.
	 */
	WorkflowObjectId processId;
	WorkflowObjectId statusId;

    /**
     * @param processId id of the process to check
     * @param statusId id of the status the process must have in order
     * to consider the condition as true.
     */
	public ProcessHasStatusCondition(String processId, String statusId)
	{
		this.processId = new WorkflowObjectId(processId);
		this.statusId = new WorkflowObjectId(statusId);
	}

    /**
     * @param processId id of the process to check
     * @param statusId id of the status the process must have in order
     * to consider the condition as true.
     */
    public ProcessHasStatusCondition(WorkflowObjectId processId, WorkflowObjectId statusId)
    {
        this.processId = processId;
        this.statusId = statusId;
    }
	
	/**
	 * @param processId id of the process to check
	 * @param statusId id of the status the process must have in order
	 * to consider the condition as true.
	 * @param objectMap map used to dereference the process id when
	 * evaluating this condition.
	 */
    public ProcessHasStatusCondition(String processId, String statusId, Map objectMap)
    {
        this.processId = new WorkflowObjectId(processId);
        this.statusId = new WorkflowObjectId(statusId);
        this.objectMap = objectMap;
    }
    
    /**
     * @param processId id of the process to check
     * @param statusId id of the status the process must have in order
     * to consider the condition as true.
     * @param objectMap map used to dereference the process id when
     * evaluating this condition.
     */
    public ProcessHasStatusCondition(WorkflowObjectId processId, WorkflowObjectId statusId, Map objectMap)
    {
        this.processId = processId;
        this.statusId = statusId;
        this.objectMap = objectMap;
    }    

	/**
	 * @return whether the process currently has the status
	 * @throws CanNotEvaluateConditionException if either id is null or the
	 * process-id specified cannot be dereferenced.
	 */
	@Override
    public boolean isTrue()
	throws CanNotEvaluateConditionException
	{
        checkProcessStatusId();
		Process p = null;
		try
		{
			if ( null == objectMap )
			{
				// Without an object map the id is dereferenced directly; with one, the map is
				// passed along for the lookup.
				p = (Process) processId.dereference(com.ralnoro.workflow.engine.mediation.Process.class);
			}
			else
			{
				p = (Process) processId.dereference(com.ralnoro.workflow.engine.mediation.Process.class, objectMap, true);
			}
		}
		catch (ObjectDereferencingException e)
		{
			// Dereference failure is reported as the evaluation exception, so callers handle only
			// CanNotEvaluateConditionException.
			throw new CanNotEvaluateConditionException("Attempt to evaluate ProcessHasStatusCondition failed- " +
					"Object Dereferencing failed for id: " + processId + ".  The id was probably not the id " +
					"of an existing process.");
		}
		
		// Each current status must be a WorkflowObjectId or the cast fails. A match is decided by
		// equals with statusId.
		Set procStatusIds = p.getCurrentStatuses();
		for (Iterator iter = procStatusIds.iterator(); iter.hasNext();) 
		{
			if (((WorkflowObjectId)iter.next()).equals(statusId))
				return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.mediation.Condition#isMadeTrueBy(com.ralnoro.workflow.mediation.Change, java.lang.Object)
	 */
	@Override
    public boolean isMadeTrueBy(Change c, Object changee)
	throws CanNotEvaluateConditionException
	{
        checkProcessStatusId();
        // Only a false-to-true transition counts, so a status that is already present can't be
        // made true. Because isTrue runs first, an id that can't be dereferenced throws even for
        // an unrelated change.
        if (isTrue())
            return false;
        
        if (null == c)
        	return false;

        if (!(c instanceof ProcessStatusAddition))
            return false;
        
        ProcessStatusAddition psa = (ProcessStatusAddition)c;
        
        if (!psa.getNewStatusId().equals(statusId))
            return false;

        // The changee can be a Process, a String id or a WorkflowObjectId; any other type never
        // matches.
        if (changee instanceof Process)
            return processId.equals(new WorkflowObjectId(((Process)changee).getId()));
        if (changee instanceof String)
            return processId.equals(new WorkflowObjectId((String)changee));
        if (changee instanceof WorkflowObjectId)
        	return processId.equals(changee);

        return false;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.mediation.Condition#isMadeFalseBy(com.ralnoro.workflow.mediation.Change, java.lang.Object)
	 */
	@Override
    public boolean isMadeFalseBy(Change c, Object changee)
	throws CanNotEvaluateConditionException
	{
        checkProcessStatusId();
        // Mirror of isMadeTrueBy: only a true-to-false transition through a ProcessStatusRemoval
        // of this status counts.
        if (!isTrue())
            return false;
        
        if (null == c)
        	return false;

        if (!(c instanceof ProcessStatusRemoval))
            return false;
        
        ProcessStatusRemoval psr = (ProcessStatusRemoval)c;
        
        if (!psr.getOldStatusId().equals(statusId))
            return false;

        if (changee instanceof Process)
            return processId.equals(new WorkflowObjectId(((Process)changee).getId()));
        if (changee instanceof String)
            return processId.equals(new WorkflowObjectId((String)changee));
        if (changee instanceof WorkflowObjectId)
        	return processId.equals(changee);

        return false;
	}
	
	//accessor methods
	public void setProcessId(WorkflowObjectId processId)
	{
		this.processId = processId;
	}
    public WorkflowObjectId getProcessId()
    {
        return processId;
    }

    public void setStatusId(WorkflowObjectId statusId)
    {
        this.statusId = statusId;
    }
    public WorkflowObjectId getStatusId()
    {
        return statusId;
    }

	/**
	 * Null-safe comparison of both ids. The object map is ignored, and only the exact same class
	 * matches.
	 */
	public boolean isSameAs(Object o)
	{
	    if (null == o) return false;
	    if (!o.getClass().equals(this.getClass())) return false;
	    
	    if (null != processId)
	    {
            if (!processId.equals(((ProcessHasStatusCondition)o).processId)) 
            	return false;
	    }
        else
        {
            if (null != ((ProcessHasStatusCondition)o).processId)
            	return false;
        }

	    if (null != statusId)
	    {
            if (!statusId.equals(((ProcessHasStatusCondition)o).statusId)) 
            	return false;
	    }
        else
        {
            if (null != ((ProcessHasStatusCondition)o).statusId)
            	return false;
        }

	    return true;
	}
    
    /**
     * @deprecated Use {@link #isSameAs(Object)} instead.
     */
    @Deprecated
    public boolean sameAs(Object o)
    {
        return isSameAs(o);
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#copy()
     */
    public ProcessCondition copy()
    {
        // Returns null when clone catches CloneNotSupportedException.
        return (ProcessCondition)clone();
    }
    
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        	// not cloneable; null is returned
        }
        return o;
    }
    
    public String toString()
    {
    	return "ProcessHasStatus[process=" + processId + ", status=" + statusId + "]";
    }
    
    /**
     * Checks that the process and status ids are set.
     * @throws CanNotEvaluateConditionException if either id is null
     */
    private void checkProcessStatusId() throws CanNotEvaluateConditionException
    {
        // Each evaluation method calls this first, so a null id fails here with a clear message
        // rather than during dereferencing.
        if ( null == processId )
            throw new CanNotEvaluateConditionException
            ("Can't check the status of a null process.");
        if (null == statusId )
            throw new CanNotEvaluateConditionException(
            "Can't check for a null status.");
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#getType()
	 */
	@Override
	public ProcessConditionType getType()
	{
		return ProcessConditionType.HAS_STATUS;
	}
}
