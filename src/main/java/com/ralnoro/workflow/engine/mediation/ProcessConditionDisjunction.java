package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.mediation.CanNotEvaluateConditionException;
import com.ralnoro.workflow.mediation.Change;
import com.ralnoro.workflow.mediation.Disjunction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A disjunction of ProcessConditions.
 * <p>
 * This class is used by the Workflow Engine and should be regarded as internal API.
 * This class also requires ProcessConditions.  Because ProcessCondition objects are defined
 * to return an objectMap on demand,
 * this class will inject that map into the contained ProcessCondition objects, and 
 * backup and restore the maps, when this object is evaluating to truth value, 
 * or to understand change state relative to truth value.
 * <p>
 * ProcessConditionDisjunction objects should be constructed with a set containing
 * ProcessCondition objects only.  Otherwise, an Exception ({@link IllegalStateException})
 * will be thrown from {@link ProcessConditionDisjunction#sameAs(Object)}.
 */
public class ProcessConditionDisjunction extends Disjunction implements ProcessCondition, Serializable
{

	/**
	 * Fixed value keeps serialized instances compatible; changing it makes previously serialized
	 * forms unreadable.
	 */
	private static final long serialVersionUID = 4587194398084437351L;
	
	private static final String PROCESS_CONDITION_DISJUNCTION_MSG =
		"ProcessConditionDisjunction must be a disjunction of ProcessConditions only.  Found ";

	/**
	 * Injected into every child condition during evaluation. It is shared by reference, not
	 * copied.
	 */
	protected Map objectMap = null;

	/**
	 * private no-arg constructor (a set of conditions must be supplied)
	 */
	private ProcessConditionDisjunction()
	{
		// Leaves conditions null, which isSameAs treats as a valid state. The private access
		// forces callers to pass a set.
		super(null);
	}

	/**
	 * @param conditions a set of conditions (will be used as-is, so will not be copied).
	 * ProcessCondition objects, strong coupling enforced!
	 */
	public ProcessConditionDisjunction(Set<ProcessCondition> conditions)
	{
		// The generic type does not stop raw-typed callers from passing other objects. For that
		// reason the evaluation and comparison methods still check each element at runtime.
		super(conditions);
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
	 * @see com.ralnoro.workflow.mediation.Disjunction#isTrue()
	 */
	public boolean isTrue()
	throws CanNotEvaluateConditionException
	{
		// Children see this object's map only while super evaluates. Their previous maps, null
		// included, are restored afterwards.
		Map<ProcessCondition, Map> temp = backupMaps();
		boolean result = super.isTrue();
		restoreMaps(temp);
		return result;
	}


	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.mediation.Disjunction#isMadeTrueBy(com.ralnoro.workflow.mediation.Change, java.lang.Object)
	 */
	public boolean isMadeTrueBy(Change change, Object changee)
	throws CanNotEvaluateConditionException
	{
		Map<ProcessCondition, Map> temp = backupMaps();
		boolean result = super.isMadeTrueBy(change, changee);
		restoreMaps(temp);
		return result;
	}


	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.mediation.Disjunction#isMadeFalseBy(com.ralnoro.workflow.mediation.Change, java.lang.Object)
	 */
	public boolean isMadeFalseBy(Change change, Object changee)
	throws CanNotEvaluateConditionException
	{
		Map<ProcessCondition, Map> temp = backupMaps();
		boolean result = super.isMadeFalseBy(change, changee);
		restoreMaps(temp);
		return result;
	}

	/**
	 * Children are matched by isSameAs regardless of order, and object maps are ignored. The
	 * classes must be exactly equal.
	 */
	public boolean isSameAs(Object o)
	{
		// false if not the same class
		if (null == o || !o.getClass().equals(this.getClass())) return false;
		ProcessConditionDisjunction that = (ProcessConditionDisjunction) o;
		// true if both have null sets
		if (null == conditions)
		{
			return (null == that.conditions);
		}
		// if either (but not both) have null sets, false
		if (null == that.conditions)
		{
			return false;
		}
		// false if sizes differ
		if (conditions.size() != that.conditions.size()) return false;
		// false if same size but different elements
		for (Iterator i = conditions.iterator(); i.hasNext();)
		{
			Object obj = i.next();
			// Elements on the other side are checked inside that.hasCondition, which throws
			// IllegalStateException for a non-ProcessCondition.
			if (!(obj instanceof ProcessCondition)) 
				throw new IllegalStateException(PROCESS_CONDITION_DISJUNCTION_MSG + obj.getClass().getName());
			if (!that.hasCondition((ProcessCondition) obj)) return false;
		}
		// same size, same elements, return true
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
	 * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#getType()
	 */
	public ProcessConditionType getType()
	{
		return ProcessConditionType.OR;
	}


	/**
	 * Backs up the current maps by doing the following:
	 * <ol>
	 * <li> create new temp map </li>
	 * <li> for each contained PC
	 * <ul>
	 * <li>  put contained PC as key, its current objectMap as value</li>
	 * <li>  set contained PC's map to our current objectMap</li>
	 * </ul>
	 * </li>
	 * </ol>
	 * @throws CanNotEvaluateConditionException if contained object is not an instance
	 * of ProcessCondition.
	 */
	private Map<ProcessCondition, Map> backupMaps() throws CanNotEvaluateConditionException
	{
		// Keyed by the child objects, so restoring depends on their equals and hashCode staying
		// stable during the evaluation.
		Map<ProcessCondition, Map> temp = new HashMap<ProcessCondition, Map>();
		for (Iterator i = conditions.iterator(); i.hasNext();)
		{
			Object o = i.next();
			if (!(o instanceof ProcessCondition)) throw new CanNotEvaluateConditionException(PROCESS_CONDITION_DISJUNCTION_MSG + o.getClass().getName());
			ProcessCondition pc = (ProcessCondition) o;
			// Save first, then overwrite; the saved value may be null.
			temp.put(pc, pc.getObjectMap());
			pc.setObjectMap(objectMap);
		}
		return temp;
	}
	
	/**
	 * Restores the current objectMap for each child PC using temp
	 * @param temp the backup made by {@link #backupMaps()}
	 * @throws CanNotEvaluateConditionException if temp contains a non
	 * ProcessCondition key.
	 */
	private void restoreMaps(Map<ProcessCondition, Map> temp) throws CanNotEvaluateConditionException
	{
		for (Iterator i = temp.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry me = (Map.Entry) i.next();
			Object o = me.getKey();
			if (!(o instanceof ProcessCondition)) throw new CanNotEvaluateConditionException(PROCESS_CONDITION_DISJUNCTION_MSG + o.getClass().getName());
			((ProcessCondition) o).setObjectMap((Map) me.getValue());
		}
	}

	/**
	 * Throws if invalid state encountered (non PC in conditions).  Requires strong coupling.
	 */
	protected boolean hasCondition(ProcessCondition c)
	{
		// This method is protected here, so a subclass override changes how isSameAs matches
		// elements.
		if (null == conditions) return false;
		if (null == c) return false;
		for (Iterator i = conditions.iterator(); i.hasNext();)
		{
			Object o = i.next();
			if (!(o instanceof ProcessCondition)) throw new IllegalStateException(PROCESS_CONDITION_DISJUNCTION_MSG + o.getClass().getName());
			if (c.isSameAs(o)) return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#copy()
	 */
	public ProcessCondition copy()
	{
		// Children are copied one by one, while the object map reference is shared with the copy.
		// Conditions must be non-null and hold only ProcessCondition objects.
		Set<ProcessCondition> s = new HashSet<ProcessCondition>();
		for(Iterator i=conditions.iterator();i.hasNext();)
		{
			s.add(((ProcessCondition) i.next()).copy());
		}
		ProcessConditionDisjunction pci = new ProcessConditionDisjunction(s);
		pci.setObjectMap(objectMap);
		return pci;
	}}
