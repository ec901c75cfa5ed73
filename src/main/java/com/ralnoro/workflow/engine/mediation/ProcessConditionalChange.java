package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.mediation.AbstractConditionalChange;
import com.ralnoro.workflow.mediation.CanNotEvaluateConditionException;
import com.ralnoro.workflow.mediation.Change;

import java.io.Serializable;
import java.util.Map;

/**
 * Abstract base class for all ProcessConditionalChange types.
 * ProcessConditionalChange implementations compose exactly one
 * ProcessCondition object as their precondition.
 * The objectMap of this object is injected into the precondition
 * while it is being evaluated.
 */
public abstract class ProcessConditionalChange extends AbstractConditionalChange implements ProcessChange, Serializable
{
	/**
	 * Fixed value keeps serialized instances compatible; changing it makes previously serialized
	 * forms unreadable.
	 */
	private static final long serialVersionUID = -6704565037530548L;

	/** 
	 * realId and taskId are not used by this object itself; they are
	 * held here for callers that need to identify this change.
	 */
	private long realId;
	private String taskId;

	/**
	 * This class never assigns it, so it stays false unless a subclass sets it.
	 */
	protected boolean isPrecondition; // set by subclass

	/**
	 * Map containing temporary object id mappings.
	 * When performing evaluations upon this conditional change,
	 * this map is set on the precondition for the duration of the evaluation.
	 */
	protected Map objectMap = null;

	/**
	 * @return this instance's real id
	 */
	public long getRealId() {
		return realId;
	}

	/**
	 * @param realId this instance's real id
	 */
	public void setRealId(long realId) {
		this.realId = realId;
	}

	/**
	 * @return whether this instance is a precondition
	 */
	public boolean isPrecondition() {
		return isPrecondition;
	}

	/**
	 * @return the taskId or null
	 */
	public String getTaskId() {
		return taskId;
	}

	/**
	 * @param taskId the task id
	 */
	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}


    public ProcessCondition.ProcessConditionType  getConditionType()
    {
        // Throws instead of returning null, so callers never receive a type for an unset
        // condition.
        ProcessCondition processCondition = getCondition();
        if ( null == processCondition )
        {
            throw new IllegalStateException("Unable to determine conditionType on null condition.");
        }
        return processCondition.getType();
    }

	public Map getObjectMap() {
		return objectMap;
	}

	public void setObjectMap(Map objectMap) {
		this.objectMap = objectMap;
	}


	public void setResultingChange(Change resultingChange) {
		this.resultingChange = resultingChange;
	}
	
	public void setCondition(ProcessCondition processCondition) {
		this.precondition = processCondition;
	}

	public ProcessCondition getCondition() {
		// Fails with ClassCastException if the precondition was set through the superclass to
		// something other than a ProcessCondition.
		return (ProcessCondition) this.precondition;
	}

	public ProcessChange getResultingChange() {
		// Fails with ClassCastException if the resulting change is not a ProcessChange.
		return (ProcessChange) resultingChange;
	}

	/**
	 * Sets the objectMap of the precondition to the objectMap of
	 * this instance, and then checks the precondition to see if
	 * it is applicable, and finally restore the precondition's
	 * former objectMap.  Note that this instance must have a
	 * precondition set before calling this method, or a CanNotEvaluateConditionException
	 * will result.
	 *
	 * @throws CanNotEvaluateConditionException if the precondition
	 * cannot be evaluated.
	 */
	public boolean isApplicable()
	throws CanNotEvaluateConditionException
	{
		// With no precondition there is nothing to inject into, so the superclass decides alone.
		if (null == precondition) return super.isApplicable();
		// The precondition's own map is saved before ours replaces it, and it is put back after
		// the result is known. Null is a valid saved value.
		Map temp = ((ProcessCondition) precondition).getObjectMap();
		((ProcessCondition) precondition).setObjectMap(objectMap);
		boolean result = super.isApplicable();
		((ProcessCondition) precondition).setObjectMap(temp);
		return result;
	}

	/**
	 * Sets the objectMap of the precondition to the objectMap of
	 * this instance, and then checks the precondition to determine
	 * if it has been made applicable, and finally restore the precondition's
	 * former objectMap.  Note that this instance must have a
	 * precondition set before calling this method, or a CanNotEvaluateConditionException
	 * will result.
	 *
	 * @param change the change to determine the applicability of
	 * @param changee the subject of the change to determine the applicability of
	 * @throws CanNotEvaluateConditionException if the precondition
	 * cannot be evaluated.
	 */
	public boolean isMadeApplicableBy(Change change, Object changee)
	throws CanNotEvaluateConditionException
	{
		// Same save, inject, evaluate and restore sequence as isApplicable, applied to the given
		// change.
		if (null == precondition) return super.isMadeApplicableBy(change, changee);
		Map temp = ((ProcessCondition) precondition).getObjectMap();
		((ProcessCondition) precondition).setObjectMap(objectMap);
		boolean result = super.isMadeApplicableBy(change, changee);
		((ProcessCondition) precondition).setObjectMap(temp);
		return result;
	}

	/**
	 * Sets the objectMap of the precondition to the objectMap of
	 * this instance, and then checks the precondition to determine
	 * if it has been made inapplicable, and finally restore the precondition's
	 * former objectMap.  Note that this instance must have a
	 * precondition set before calling this method, or a CanNotEvaluateConditionException
	 * will result.
	 *
	 * @param change the change to determine the applicability of
	 * @param changee the subject of the change to determine the applicability of
	 * @throws CanNotEvaluateConditionException if the precondition
	 * cannot be evaluated.
	 */
	public boolean isMadeInapplicableBy(Change change, Object changee)
	throws CanNotEvaluateConditionException
	{
		// Same sequence again, this time deciding whether the change makes the precondition
		// inapplicable.
		if (null == precondition) return super.isMadeInapplicableBy(change, changee);
		Map temp = ((ProcessCondition) precondition).getObjectMap();
		((ProcessCondition) precondition).setObjectMap(objectMap);
		boolean result = super.isMadeInapplicableBy(change, changee);
		((ProcessCondition) precondition).setObjectMap(temp);
		return result;
	}

	public abstract boolean isSameAs(Object o);
}
