/*
 * Holds the parameters of a request that adds a status to a process, stored by name through the
 * inherited parameter methods. The process and the status can each be named either by id or by
 * label path. Setting one form to a non-null value clears the other, so at most one form of each
 * is set.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;

/**  
 *    Workflow request object for adding a status to a process. 
 */

public class AddStatus extends WorkflowRequest {
    
    ////////////////////////////////
    //
    // constants and static members

    public static final String PROCESS_ID_PARM_NAME    = "processId";
    public static final String PROCESS_LP_PARM_NAME    = "processLabelPath";
    public static final String STATUS_ID_PARM_NAME     = "statusId";
    public static final String STATUS_LP_PARM_NAME     = "statusLabelPath";

    private static final long serialVersionUID = 1L;

    ///////////////////
    //
    // public methods

    public void setProcessId( WorkflowObjectId procId ) {
        // Setting null clears only the id and leaves any label path. A non-null id clears the
        // label path, and that nested call stores null and returns early, so the two setters
        // cannot recurse.
        setParameter( PROCESS_ID_PARM_NAME, procId );
        if( null == procId )
        {
            return;
        }
        setProcessLabelPath( null );
    }

    public WorkflowObjectId getProcessId() {
        return (WorkflowObjectId)(getParameter( PROCESS_ID_PARM_NAME, WorkflowObjectId.class));
    }

    public void setProcessLabelPath( LabelPath lp ) {
        setParameter( PROCESS_LP_PARM_NAME, lp );
        if ( null == lp ) 
        {
            return;
        }
        setProcessId( null );
    }

    public LabelPath getProcessLabelPath() {
        return (LabelPath)(getParameter( PROCESS_LP_PARM_NAME, LabelPath.class ));
    }

    /**
     * The status id and status label path are paired the same way as the process setters.
     */
    public void setStatusId( WorkflowObjectId statId ) {
        setParameter( STATUS_ID_PARM_NAME, statId );
        if( null == statId )
        {
            return;
        }
        setStatusLabelPath( null );
    }

    public WorkflowObjectId getStatusId() {
        return (WorkflowObjectId)(getParameter( STATUS_ID_PARM_NAME, WorkflowObjectId.class));
    }

    public void setStatusLabelPath( LabelPath lp ) {
        setParameter( STATUS_LP_PARM_NAME, lp );
        if ( null == lp ) 
        {
            return;
        }
        setStatusId( null );
    }

    public LabelPath getStatusLabelPath() {
        return (LabelPath)(getParameter( STATUS_LP_PARM_NAME, LabelPath.class ));
    }

}
