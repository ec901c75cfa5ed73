package com.ralnoro.workflow.mediation;

/**
 * A change that may only be applied when a condition holds. Such changes
 * are equivalent to single changes, each conjoined with a condition stating
 * when the change may occur.
 *
 * They make it easier to reason about what changes, and under what
 * conditions, may be proposed or executed, especially when groups of
 * changes are applied simultaneously.
 */
public interface ConditionalChange extends Change 
{
    /**
     * Answers whether this change is applicable to the object that will
     * undergo it.
     * 
     * @return true if this change can now be applied
     * @exception CanNotEvaluateConditionException
     *                if the condition can not be evaluated
     */
    public boolean isApplicable() throws CanNotEvaluateConditionException;

    /**
     * Answers whether this change would become applicable after the
     * occurrence of another change.
     *
     * @param triggeringChange
     *            a change to an object that may make this change applicable
     * @param changee
     *            the object undergoing that change
     * @return true if the triggering change makes this change applicable
     * @exception CanNotEvaluateConditionException
     *                if the condition can not be evaluated
     */
    public boolean isMadeApplicableBy( Change triggeringChange, Object changee )
        throws CanNotEvaluateConditionException;

    /**
     * Answers whether this change, now applicable, would no longer be so
     * after the occurrence of another change.
     *
     * @param untriggeringChange
     *            a change to an object that may make this change inapplicable
     * @param changee
     *            the object undergoing that change
     * @return true if the untriggering change makes this change inapplicable
     * @exception CanNotEvaluateConditionException if the condition can not be evaluated
     */
    public boolean isMadeInapplicableBy( Change untriggeringChange, Object changee )
        throws CanNotEvaluateConditionException;
}
