/*
 * Holds the parameters of a request that clones a process instance: the source process, named by
 * id or by label path, and an optional label for the clone. The id and label path are exclusive,
 * since setting either one to non-null clears the other.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;

/**  
 *    Workflow request object for cloning a process instance. 
 */

public class CloneInstance extends WorkflowRequest {
    
    ////////////////////////////////
    //
    // constants and static members

    public static final String ID_PARM_NAME          = "id";
    public static final String LABEL_PATH_PARM_NAME  = "labelPath";
    public static final String CLONE_LABEL_PARM_NAME = "cloneLabel";

    private static final long serialVersionUID = 6697545177582112092L;
    
    ///////////////////
    //
    // public methods

    public void setProcessId( WorkflowObjectId id ) {
        // A null id clears only the id. The nested setProcessLabelPath(null) call ends at its own
        // null check, so the pair cannot loop.
        setParameter( ID_PARM_NAME, id );
        if( null == id )
        {
            return;
        }
        setProcessLabelPath( null );
    }

    public WorkflowObjectId getProcessId() {
        return (WorkflowObjectId)(getParameter( ID_PARM_NAME, WorkflowObjectId.class));
    }

    public void setProcessLabelPath( LabelPath lp ) {
        setParameter( LABEL_PATH_PARM_NAME, lp );
        if ( null == lp ) 
        {
            return;
        }
        setProcessId( null );
    }

    public String getCloneLabel() {
      return (String)(getParameter(CLONE_LABEL_PARM_NAME, String.class));
    }
    
    /**
     * The clone label is independent of the id and label path, and neither of their setters clears
     * it.
     */
    public void setCloneLabel(String newLabel) {
      setParameter(CLONE_LABEL_PARM_NAME, newLabel);
    }
    
    public LabelPath getProcessLabelPath() {
        return (LabelPath)(getParameter( LABEL_PATH_PARM_NAME, LabelPath.class ));
    }

}
