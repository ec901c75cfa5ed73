package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;

/**  
 *    Workflow request object for getting a process tree. 
 */

public class QueryProcessTree extends QueryRequest {

    private static final long serialVersionUID = -2718151557143817713L;
    
    public static final String PROCESS_TREE = "process_tree";

    public static final String TYPE_PARM_NAME = "type";
    public static final String ID_PARM_NAME = "id";
    public static final String LABEL_PATH_PARM_NAME = "labelPath";
    public static final String DEF_ONLY_PARM_NAME = "getDefinitionTreeOnly";
    public static final String DEPTH_PARM_NAME = "depth";
    public static final String GET_SUPERPROCESS_PARM_NAME = "getSuperprocess";
    public static final String GET_OPERANDS_PARM_NAME = "getOperands";
    public static final String GET_STATUSES_PARM_NAME = "getStatuses";
    public static final String GET_POLICIES_PARM_NAME = "getPolicies";
    
    /**
     * Default constructor.
     */
    public QueryProcessTree() {
        // Every flag and the depth get a value here, so the getters' null fallbacks apply only
        // after a caller stores null. The definition tree is returned by default.
        setParameter( TYPE_PARM_NAME, PROCESS_TREE );
        setParameter( DEF_ONLY_PARM_NAME, Boolean.TRUE );
        // Depth 0 is stored because getDepth unboxes without a null check.
        setDepth( 0 );

        setIncludeSuperprocess( false );
        setIncludeOperands( false );
        setIncludeStatuses( false );
        setIncludePolicies( false );
    }

    /**
     * Set the process ID.
     * 
     * @param id A process ID.
     */
    public void setId( final WorkflowObjectId id ) {
        // Null clears only the id and leaves any label path in place.
        if( null == id ) {
            setParameter( ID_PARM_NAME, null );
            return;
        }
        // The id is kept as a string. getId builds a new WorkflowObjectId from it on each call, so
        // repeated calls do not return the same object.
        setParameter( ID_PARM_NAME, id.toString() );
        // Setting an id clears the label path. The nested call passes null and returns at once, so
        // there is no loop.
        setLabelPath( null );
    }

    /**
     * Get the process ID.
     * 
     * @return The process ID.
     */
    public WorkflowObjectId getId() {
        final String id = (String)(getParameter( ID_PARM_NAME, String.class ));
        if( null == id ) {
            return null;
        }
        else return new WorkflowObjectId( id );
    }

    /**
     * Set the process Label path.
     * 
     * @param lp A path of labels leading to the process.
     */
    public void setLabelPath( final LabelPath lp ) {
        // The target is named either by id or by label path. A non-null path clears the id, and
        // null clears only the path.
        setParameter( LABEL_PATH_PARM_NAME, lp );
        if( null == lp ) {
            return;
        }
        setId( null );
    }

    /**
     * Get the process Label path.
     * 
     * @return labelPath A path of labels leading to the process.
     */
    public LabelPath getLabelPath() {
        return (LabelPath)(getParameter( LABEL_PATH_PARM_NAME, LabelPath.class));
    }

    /**
     * Set whether the definition process tree should be returned, or the tree
     * containing the instance itself.
     * 
     * @param gdto boolean flag indicating whether or not to return only the
     *            definition tree
     */
    public void setDefinitionTreeOnly( final boolean gdto ) {
        setParameter( DEF_ONLY_PARM_NAME, gdto );
    }

    /**
     * Returns whether only the definition process tree should be returned, or
     * the tree containing the instance itself.
     * 
     * @return boolean flag indicating whether or not to return only the
     *         definition tree
     */
    public boolean getDefinitionTreeOnly() {
        Boolean b = (Boolean)(getParameter( DEF_ONLY_PARM_NAME, Boolean.class ));
        // An unset flag reads as false, although the constructor starts it at true.
        return null == b ? false : b.booleanValue();
    }

    /**
     * Set how far to descend into the tree of subprocesses, the default is 0.
     *  
     * @param depth An integer indicating how deep to descend into the process
     *            tree.
     */
    public void setDepth( final Integer depth ) {
        // A null passed to this overload is stored as null, and getDepth would then throw when it
        // unboxes the value.
        setParameter( DEPTH_PARM_NAME, depth );
    }

    /**
     * Set how far to descend into the tree of subprocesses, the default is 0.
     * 
     * @param depth An integer indicating how deep to descend into the process
     *            tree.
     */
    public void setDepth( final int depth ) {
        setParameter( DEPTH_PARM_NAME, depth );
    }

    /**
     * An integer indicating how deep to descend into the process tree.
     * 
     * @return Depth of the process tree.
     */
    public int getDepth() {
        // This unboxes without a check and relies on a non-null depth being stored, as the
        // constructor does.
        return (Integer)(getParameter( DEPTH_PARM_NAME, Integer.class));
    }

    /**
     * Set whether the superprocess should be noted in the process structure.
     * 
     * @param getSuperprocess boolean flag indicating whether the superprocess
     *            should be retrieved.
     */
    public void setIncludeSuperprocess( final boolean getSuperprocess ) {
        setParameter( GET_SUPERPROCESS_PARM_NAME, getSuperprocess );
    }

    /**
     * boolean flag indicating whether the superprocess should be retrieved.
     * 
     * @return boolean
     */
    public boolean getIncludeSuperprocess() {
        Boolean b = (Boolean)(getParameter( GET_SUPERPROCESS_PARM_NAME, Boolean.class));
        // An unset flag reads as false, the same default the constructor stores.
        return null == b ? false : b.booleanValue();
    }

    /**
     * Set whether the operands should be retrieved.
     * 
     * @param getOperands boolean flag indicating whether the operands should be
     *            retrieved.
     */
    public void setIncludeOperands( final boolean getOperands ) {
        setParameter( GET_OPERANDS_PARM_NAME, getOperands );
    }

    /**
     * Returns a boolean flag indicating whether the operands should be
     * retrieved.
     * 
     * @return boolean flag to indicate whether operands should be retrieved.
     */
    public boolean getIncludeOperands() {
        Boolean b = (Boolean)(getParameter( GET_OPERANDS_PARM_NAME, Boolean.class));
        return null == b ? false : b.booleanValue();
    }

    /**
     * Set whether all of the statuses associated with this process should be
     * returned.
     * 
     * @param getStatuses boolean flag to indicate whether to retrieve
     *            associated statuses or not.
     */
    public void setIncludeStatuses( final boolean getStatuses ) {
        setParameter( GET_STATUSES_PARM_NAME, getStatuses );
    }

    /**
     * Get a flag indicating whether all of the statuses associated with this
     * process should be returned.
     * 
     * @return boolean
     */
    public boolean getIncludeStatuses() {
        Boolean b = (Boolean)(getParameter( GET_STATUSES_PARM_NAME, Boolean.class));
        return null == b ? false : b.booleanValue();
    }

    /**
     * Set whether all of the policies associated with this process should be
     * returned.
     * 
     * @param getPolicies boolean flag indicating whether policies should be
     *            retrieved.
     */
    public void setIncludePolicies( final boolean getPolicies ) {
        setParameter( GET_POLICIES_PARM_NAME, getPolicies );
    }

    /**
     * Get a flag indicating whether all of the policies associated with this
     * process should be returned.
     * 
     * @return boolean flag indicating whether policies should be retrieved.
     */
    public boolean getIncludePolicies() {
        Boolean b = (Boolean)(getParameter( GET_POLICIES_PARM_NAME, Boolean.class ));
        return null == b ? false : b.booleanValue();
    }

}
