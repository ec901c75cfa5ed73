package com.ralnoro.workflow.mediation;

/**
 * This exception is thrown when it is not possible to check whether
 * some {@link Condition} is true, for example, if it involves an external
 * entity that cannot be reached, or if the condition implementation is
 * defective.
 *
 * <p>Note that when this exception is thrown in the context of a switch, it
 * should be interpreted as the cause for the switch's not being taken, or
 * an indication that some observed situation cannot be trusted.</p>
 */
public class CanNotEvaluateConditionException extends Exception
{
    /**
     * Fixed serial version. Checked exception: every Condition query declares it, so callers must
     * catch or rethrow it.
     */
    private static final long serialVersionUID = -3574140668283947810L;

    /**
     * The empty constructor.
     *
     */
    public CanNotEvaluateConditionException()
    {
        super();
    }

    /**
     * The constructor with a detailed message.
     *
     * @param detailMessage the detail message
     */
    public CanNotEvaluateConditionException( String detailMessage )
    {
        super( detailMessage );
    }
}
