/*
 * Ties a Change to a Condition so that the change runs only while the condition holds; subclasses
 * set both fields, and each query forwards to the precondition. A missing precondition makes the
 * queries throw CanNotEvaluateConditionException, while applyTo reports every failure, an
 * unevaluable precondition included, as ChangeNotApplicableException.
 */
package com.ralnoro.workflow.mediation;

import java.io.Serializable;

/**
 * General superclass for all (non)applicable change implementations. Minimal
 * implementation, that relies on exceptions for flow control when the change is
 * not valid. Applicability / inapplicability is delegated to the precondition.
 */
public abstract class AbstractConditionalChange implements ConditionalChange,
        Serializable
{
    private static final long serialVersionUID = -1032889014696787846L;

    /**
     * Set by subclasses; while it is null, every method except toString throws.
     */
    protected Condition precondition;

    /**
     * Read only by applyTo, which rejects a null value before the precondition is evaluated.
     */
    protected Change resultingChange;

    public boolean isApplicable() throws CanNotEvaluateConditionException
    {
        if( null == this.precondition )
        {
            throw new CanNotEvaluateConditionException
            (
                "Can not evaluate a null condition"
            );
        }

        return this.precondition.isTrue();
    }

    public boolean isMadeApplicableBy( Change triggeringChange, Object changee )
        throws CanNotEvaluateConditionException
    {
        if( null == this.precondition )
        {
            throw new CanNotEvaluateConditionException
            (
                "Can not evaluate a null condition"
            );
        }

        // The precondition check runs first, so a null precondition throws even when these
        // arguments are null; otherwise null arguments answer false without consulting the
        // condition.
        if( null == triggeringChange || null == changee )
          return false;

        return this.precondition.isMadeTrueBy( triggeringChange, changee );
    }

    public boolean isMadeInapplicableBy( Change untriggeringChange, Object changee )
        throws CanNotEvaluateConditionException
    {
        if( null == this.precondition )
        {
            throw new CanNotEvaluateConditionException
            (
                "Can not evaluate a null condition"
            );
        }

        if( null == untriggeringChange || null == changee )
          return false;

        return this.precondition.isMadeFalseBy( untriggeringChange, changee );
    }

    /**
     * Checks run in a fixed order (precondition present, change present, precondition true), and
     * only then is the resulting change applied to o.
     */
    public void applyTo( Object o ) throws ChangeNotApplicableException
    {
        if( null == this.precondition )
        {
            throw new ChangeNotApplicableException
            (
                "Null change precondition"
            );
        }

        if( null == this.resultingChange )
        {
            throw new ChangeNotApplicableException
            (
                "Can not apply a null change"
            );
        }

        try
        {
            if( !isApplicable() )
            {
                throw new ChangeNotApplicableException
                (
                    "conditional change precondition is false"
                );
            }

            // A ChangeNotApplicableException from the resulting change, like the one thrown just
            // above, is not caught below and reaches the caller unchanged.
            this.resultingChange.applyTo( o );
        }
        catch( CanNotEvaluateConditionException ex )
        {
            // Converts an evaluation failure into the one exception type applyTo declares; the
            // original exception is not attached.
            throw new ChangeNotApplicableException
            (
                "could not evaluate conditional change precondition"
            );
        }
    }

    public String toString()
    {
        return "ConditionalChange[" +
               "condition=" + this.precondition +
               ", resultingChange=" + this.resultingChange +
               "]";
    }
}
