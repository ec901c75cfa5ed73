package com.ralnoro.workflow.mediation;

/**
 * Collaboration among things is modeled as things making changes to each
 * other.
 *
 * This interface can serve as a mixin to any class that can change some
 * state of a something.
 *
 * Each entity can thus be modeled as a state machine whose state
 * changes only as a result of the dispatching of changes.
 */
public interface Change
{
    /**
     * Apply this change to some object that undergoes it, effectively
     * changing its state.
     *
     * @param o a changeable object
     * @exception ChangeNotApplicableException if this change is not
     *              applicable or it may not be applied for any other reason
     */
    public void applyTo( Object o ) throws ChangeNotApplicableException;
}
