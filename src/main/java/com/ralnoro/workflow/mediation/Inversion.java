package com.ralnoro.workflow.mediation;

import java.io.Serializable;

/**
 * The negation of a single condition: it is true when the inverted
 * condition is false. A change that makes the inverted condition false
 * makes this one true, and vice versa.
 */
public class Inversion implements Condition, Serializable
{

    private static final long serialVersionUID = 4466320740779370500L;

    protected Condition conditionToInvert;

    public Inversion( Condition conditionToInvert )
    {
        super();
        this.conditionToInvert = conditionToInvert;
    }

    public Condition getCondition()
    {
        return this.conditionToInvert;
    }

    /**
     * A null inner condition throws here, but the two change queries return false for it instead.
     */
    public boolean isTrue() throws CanNotEvaluateConditionException
    {
        if( null == this.conditionToInvert )
        {
            throw new CanNotEvaluateConditionException
            (
                "Inversion of null is undefined"
            );
        }
        
        return !this.conditionToInvert.isTrue();
    }

    public boolean isMadeTrueBy( Change c, Object o )
        throws CanNotEvaluateConditionException
    {
        if( null == this.conditionToInvert )
          return false;

        // Becoming true means the inner condition becomes false, so the opposite query is
        // delegated.
        return this.conditionToInvert.isMadeFalseBy( c, o );
    }

    public boolean isMadeFalseBy( Change c, Object o )
        throws CanNotEvaluateConditionException
    {
        if( null == this.conditionToInvert )
          return false;

        // Becoming false means the inner condition becomes true.
        return this.conditionToInvert.isMadeTrueBy( c, o );
    }

    public String toString()
    {
        return "Inversion[condition=" + this.conditionToInvert + "]";
    }
}
