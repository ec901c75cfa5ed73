package com.ralnoro.workflow.engine.services.timer.scheduling;

import java.io.Serializable;

/**
 * This exception handles problems during scheduling requests
 */
public class SchedulingRequestException
    extends Exception
    implements Serializable
{
    /**
     * Fixed serial version. Serialized instances stay readable only while this value is unchanged.
     */
    private static final long serialVersionUID = -337231657410543595L;

    /**
     * Constructor
     */
    public SchedulingRequestException()
    {
        super();
    }

    /**
     * Constructor
     * 
     * @param detailedMessage
     *            A detailed message with respect to the exception
     */
    public SchedulingRequestException( String detailedMessage )
    {
        super( detailedMessage );
    }
}
