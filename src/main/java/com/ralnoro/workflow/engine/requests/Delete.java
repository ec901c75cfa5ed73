/*
 * Holds the parameters of a request that deletes a workflow engine object, named by id or by label
 * path, with an optional type and a flag for deleting only the definition. The id and label path
 * replace each other when either is set to non-null.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;

/**  
 *    Workflow request object for deleting a workflow engine object. 
 */

public class Delete extends WorkflowRequest {

    private static final long serialVersionUID = -4743299973903443764L;
    
    public static final String ID_PARM_NAME = "id";
    public static final String LABEL_PATH_PARM_NAME = "labelPath";
    public static final String TYPE_PARM_NAME = "type";
    public static final String DELETE_DEF_PARM_NAME = "deleteDefinitionOnly";

    /**
     * Presets the flag to false so that isDeleteDefinitionOnly has a Boolean to unbox before any
     * setter runs.
     */
    public Delete() {
        setParameter( DELETE_DEF_PARM_NAME, Boolean.FALSE );
    }

    public void setId( WorkflowObjectId id ) {
        setParameter( ID_PARM_NAME, id );
        if( null == id )
        {
            return;
        }
        setLabelPath( null );
    }

    public WorkflowObjectId getId() {
        return (WorkflowObjectId)(getParameter( ID_PARM_NAME, WorkflowObjectId.class));
    }

    /**
     * A non-null path clears the id through setId(null), which stores null and returns before it
     * touches the path.
     */
    public void setLabelPath( LabelPath lp ) {
        setParameter( LABEL_PATH_PARM_NAME, lp );
        if ( null == lp ) 
        {
            return;
        }
        setId( null );
    }

    public LabelPath getLabelPath() {
        return (LabelPath)(getParameter( LABEL_PATH_PARM_NAME, LabelPath.class ));
    }

    public void setType( Class type ) {
        setParameter( TYPE_PARM_NAME, type );
    }

    public Class getType() {
        return (Class)(getParameter( TYPE_PARM_NAME, Class.class ));
    }

    public void setDeleteDefinitionOnly( boolean deleteDefinitionOnly ) {
        setParameter( DELETE_DEF_PARM_NAME, deleteDefinitionOnly );
    }

    public boolean isDeleteDefinitionOnly() {
        return (Boolean) getParameter( DELETE_DEF_PARM_NAME, Boolean.class );
    }
}
