/*
 * Evaluates an OR over a set of Condition objects and predicts whether one change would flip that
 * result, mirroring Conjunction with true and false exchanged. Each method walks the caller's set
 * in iteration order, throws CanNotEvaluateConditionException for a member that is not a
 * Condition, and returns as soon as a member settles the answer. An empty set counts as false.
 */
package com.ralnoro.workflow.mediation;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

/**
 * A condition that is true when at least one condition in its set is true:
 *
 * <code>
 *   (c or b or a) = not [not c and not b and not a]
 * </code>.
 */
public class Disjunction implements Condition, Serializable
{
    private static final long serialVersionUID = 1936610632206177948L;

    /**
     * The same reference the constructor received and getConditions returns; no copy is made.
     */
    protected Set conditions;

    public Disjunction( Set conditions )
    {
        super();
        this.conditions = conditions;
    }

    public Set getConditions()
    {
        return this.conditions;
    }

    public boolean isTrue() throws CanNotEvaluateConditionException
    {
        if( null == this.conditions )
        {
            throw new CanNotEvaluateConditionException
            (
                "Disjunction of null is undefined"
            );
        }

        Iterator i = this.conditions.iterator();

        while( i.hasNext() )
        {
            Object o = i.next();

            if( !( o instanceof Condition ) )
            {
                throw new CanNotEvaluateConditionException
                (
                    "The Set contains an object that is not a Condition: " +
                    o
                );
            }

            // Returns at the first true member. Example: {false, true, x} returns true without
            // evaluating or type-checking x.
            if( ( ( Condition ) o ).isTrue() )
              return true;
        }

        return false;
    }

    public boolean isMadeTrueBy( Change c, Object o )
        throws CanNotEvaluateConditionException
    {
        // A missing set answers false here, though isTrue throws for it.
        if( null == this.conditions )
          return false;

        // Only a false disjunction, in which every member is false, goes on, and one member made
        // true by the change then suffices.
        if( this.isTrue() )
          return false;

        Iterator i = this.conditions.iterator();

        while( i.hasNext() )
        {
            Object obj = i.next();

            if( !( obj instanceof Condition ) )
            {
                throw new CanNotEvaluateConditionException
                (
                    "The Set contains an object that is not a Condition: " +
                    obj
                );
            }

            Condition cond = ( Condition ) obj;

            if( cond.isMadeTrueBy( c, o ) )
              return true;
        }

        return false;
    }

    public boolean isMadeFalseBy( Change c, Object o )
        throws CanNotEvaluateConditionException
    {
        if( null == this.conditions )
          return false;

        // An all-false disjunction cannot become false; this also answers false for an empty set.
        if( !this.isTrue() )
          return false;

        Iterator i = this.conditions.iterator();

        while( i.hasNext() )
        {
            Object obj = i.next();

            if( !( obj instanceof Condition ) )
            {
                throw new CanNotEvaluateConditionException
                (
                    "The Set contains an object that is not a Condition: " +
                    obj
                );
            }

            // Members that are already false are skipped. Example: with a true and b false, the
            // answer is a.isMadeFalseBy(c, o).
            Condition cond = ( Condition ) obj;

            // every true member must be made false by the change
            if( cond.isTrue() && !cond.isMadeFalseBy( c, o ) )
              return false;
        }

        return true;
    }

    public String toString()
    {
        // Members are listed with ", " between them in iteration order, e.g. Disjunction[A, B].
        StringBuffer buf = new StringBuffer( 40 );

        Iterator i = this.conditions.iterator();

        while( i.hasNext() )
        {
            if( 0 != buf.length() )
              buf.append( ", " );

            buf.append( i.next() );
        }

        return "Disjunction[" + buf.toString() + "]";
    }
}
