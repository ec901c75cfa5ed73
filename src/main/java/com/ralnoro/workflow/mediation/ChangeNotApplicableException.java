package com.ralnoro.workflow.mediation;

/**
 * Indicates that a change can not be applied to a changeable entity. This
 * may include the situation in which a change is applied to an entity
 * that can undergo only one change at a time, while it is undergoing another,
 * as when a state change is applied to a finite state machine while it is
 * changing state.
 */
public class ChangeNotApplicableException extends Exception
{
    /**
     * Fixed serial version. Checked exception declared by Change.applyTo, covering both false
     * preconditions and failed evaluations.
     */
    private static final long serialVersionUID = 6109079157149698135L;

    /**
     * The empty constructor.
     *
     */
    public ChangeNotApplicableException()
    {
        super();
    }

    /**
     * The constructor with a detailed message.
     *
     * @param detailMessage the detail message
     */
    public ChangeNotApplicableException( String detailMessage )
    {
        super( detailMessage );
    }
}
