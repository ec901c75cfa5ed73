/*
 * Evaluates an AND over a set of Condition objects and predicts whether one change would flip that
 * result. Each method walks the set in iteration order, rejects any member that is not a Condition
 * with CanNotEvaluateConditionException, and returns as soon as a member settles the answer. An
 * empty set counts as true.
 */
package com.ralnoro.workflow.mediation;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

/**
 * A condition that is true when every condition in its set is true:
 *
 * <code>
 *  [a and b and c]
 * </code>.
 */
public class Conjunction implements Condition, Serializable
{
    private static final long serialVersionUID = 7216695279584509918L;

    /**
     * Holds the caller's set itself, not a copy, so later additions or removals change this
     * condition; getConditions returns the same reference.
     */
    protected Set conditions;

    public Conjunction( Set conditions )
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
                "Conjunction of null is undefined"
            );
        }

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

            // Stops at the first false member, so members after it are neither evaluated nor
            // type-checked. Example: {true, false, true} returns false after two members.
            if( !( ( Condition ) obj ).isTrue() )
                return false;
        }

        return true;
    }

    public boolean isMadeTrueBy( Change c, Object o )
        throws CanNotEvaluateConditionException
    {
        // A missing set answers false here, whereas isTrue throws for it.
        if( null == this.conditions )
          return false;

        // An already true conjunction cannot become true; this also answers false for an empty
        // set.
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

            // Members that are already true are skipped. Example: with a true and b false, the
            // answer is b.isMadeTrueBy(c, o).
            Condition cond = ( Condition ) obj;

            // every false member must be made true by the change
            if( !cond.isTrue() && !cond.isMadeTrueBy( c, o ) )
              return false;
        }

        return true;
    }

    public boolean isMadeFalseBy( Change c, Object o )
        throws CanNotEvaluateConditionException
    {
        if( null == this.conditions )
          return false;

        // Only a currently true conjunction can turn false, and a single member turned false by
        // the change is then enough.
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

            Condition cond = ( Condition ) obj;

            if( cond.isMadeFalseBy( c, o ) )
              return true;
        }

        return false;
    }

    public String toString()
    {
        // Members are joined with ", " in iteration order, e.g. Conjunction[A, B].
        StringBuffer buf = new StringBuffer( 40 );

        Iterator i = this.conditions.iterator();

        while( i.hasNext() )
        {
            if( 0 != buf.length() )
              buf.append( ", " );

            buf.append( i.next() );
        }

        return "Conjunction[" + buf.toString() + "]";
    }
}
