package com.ralnoro.workflow.mediation;

/**
 * A condition may be something as simple as the truth value of a boolean
 * value, or more usually a function whose domain is represented by a
 * context, like an entity state machine and a variable, or a process and a
 * collection of local variables, that can be changed in different ways.
 *
 * Implementations may be asked whether a change that can possibly be
 * applied to some object would affect the truth value of the condition,
 * and whether the effect would change the value from true to false or from
 * false to true. Each of these queries is answered on the assumption that
 * the given change is the only one that can affect the truth value of the
 * condition.
 */
public interface Condition
{
    /**
     * Evaluates this condition.
     *
     * @return the truth value of this condition
     * @exception CanNotEvaluateConditionException if the condition can not be evaluated
     */
    public boolean isTrue() throws CanNotEvaluateConditionException;

    /**
     *
     * @param c the potential alteration
     * @param o the object to be altered
     * @return true if the application of an alteration to an object would change the value of this condition from false to true
     * @exception CanNotEvaluateConditionException if the effect on the condition can not be determined
     */
    public boolean isMadeTrueBy( Change c, Object o )
        throws CanNotEvaluateConditionException;

    /**
     *
     * @param c the potential alteration
     * @param o the object to be altered
     * @return true if the application of an alteration to an object would change the value of this condition from true to false
     * @exception CanNotEvaluateConditionException if the effect on the condition can not be determined
     */
    public boolean isMadeFalseBy( Change c, Object o )
        throws CanNotEvaluateConditionException;
}
