package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.mediation.CanNotEvaluateConditionException;
import com.ralnoro.workflow.mediation.Change;
import com.ralnoro.workflow.mediation.Inversion;

import java.io.Serializable;
import java.util.Map;

/**
 * This class is used by the Workflow Engine and should be regarded as internal API.
 * This class also requires ProcessConditions.  Because ProcessCondition objects are defined
 * to return an objectMap on demand,
 * this class will inject that map into the contained ProcessCondition object, and 
 * backup and restore the map, when this object is evaluating to truth value, 
 * or to understand change state relative to truth value.
 */
public class ProcessConditionInversion extends Inversion implements ProcessCondition, Serializable
{
	/**
	 * Fixed value keeps serialized instances compatible; changing it makes previously serialized
	 * forms unreadable.
	 */
	private static final long serialVersionUID = -1659877581209966909L;
	protected Map objectMap = null;
	/**
	 * Typed reference to the same object handed to the superclass. It is kept so the child's
	 * object map can be swapped without casting.
	 */
	protected ProcessCondition conditionToInvert;
	
	/**
	 * private default constructor to disallow (must pass a condition to invert)
	 */
	@SuppressWarnings("unused")
	private ProcessConditionInversion()
	{
		// Leaves conditionToInvert null. isSameAs accepts that state, but the evaluation methods
		// and copy need a non-null condition.
		super(null);
	}

	/**
	 * @param conditionToInvert ProcessCondition to be reversed in effect
	 */
	public ProcessConditionInversion(ProcessCondition conditionToInvert)
	{
		super(conditionToInvert);
		this.conditionToInvert = conditionToInvert;
	}
	
	/**
	 * @return the process condition this object will reverse in effect
	 */
	public ProcessCondition getProcessCondition()
	{
		return conditionToInvert;
	}
	
	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#getObjectMap()
	 */
	public Map getObjectMap()
	{
		return objectMap;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#setObjectMap(java.util.Map)
	 */
	public void setObjectMap(Map objectMap)
	{
		this.objectMap = objectMap;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.mediation.Inversion#isTrue()
	 */
	public boolean isTrue()
	throws CanNotEvaluateConditionException
	{
		// Save the child's map, inject ours for the evaluation, then put the saved map back. The
		// saved value may be null.
		Map temp = conditionToInvert.getObjectMap();
		conditionToInvert.setObjectMap(objectMap);
		boolean result = super.isTrue();
		conditionToInvert.setObjectMap(temp);
		return result;
	}


	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.mediation.Inversion#isMadeTrueBy(com.ralnoro.workflow.mediation.Change, java.lang.Object)
	 */
	public boolean isMadeTrueBy(Change change, Object changee)
	throws CanNotEvaluateConditionException
	{
		Map temp = conditionToInvert.getObjectMap();
		conditionToInvert.setObjectMap(objectMap);
		boolean result = super.isMadeTrueBy(change, changee);
		conditionToInvert.setObjectMap(temp);
		return result;
	}


	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.mediation.Inversion#isMadeFalseBy(com.ralnoro.workflow.mediation.Change, java.lang.Object)
	 */
	public boolean isMadeFalseBy(Change change, Object changee)
	throws CanNotEvaluateConditionException
	{
		Map temp = conditionToInvert.getObjectMap();
		conditionToInvert.setObjectMap(objectMap);
		boolean result = super.isMadeFalseBy(change, changee);
		conditionToInvert.setObjectMap(temp);
		return result;
	}

	public boolean isSameAs(Object o)
	{
		// false if not the same class
		if (null == o || !o.getClass().equals(this.getClass())) return false;
		ProcessConditionInversion that = (ProcessConditionInversion) o;
		// true if this.conditionToInvert is same as that.conditionToInvert
		// both may be null or same non null processcondition.
		if (null != conditionToInvert)
		{
			// Delegates to the inverted conditions, so two inversions match when those conditions
			// match; object maps are ignored.
			return conditionToInvert.isSameAs(that.conditionToInvert);
		}
		else
		{
			return null == that.conditionToInvert;
		}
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
		// Copies the inverted condition deeply but shares the object map reference.
		ProcessConditionInversion pci = new ProcessConditionInversion(conditionToInvert.copy());
		pci.setObjectMap(objectMap);
		return pci;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#getType()
	 */
	public ProcessConditionType getType()
	{
		return ProcessConditionType.NOT;
	}
}
