package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.client.QueryComponent;
import com.ralnoro.workflow.engine.client.query.QueryOptionsInterface;
import com.ralnoro.workflow.engine.mediation.xml.OperandBuilder;
import com.ralnoro.workflow.engine.mediation.xml.PolicyBuilder;
import com.ralnoro.workflow.engine.mediation.xml.StatusBuilder;

import java.util.List;

/**  
 *    Workflow request object for processing a general query. This is simply a 
 *    container for a collection of QueryComponent objects, each of which
 *    represents a particular way of filtering process objects.
 */

public class QueryGeneral extends WorkflowRequest {

    ////////////////////////////////
    //
    // constants and static members

    private static final long serialVersionUID = 4462818495987473013L;

    /**
     * This is a plain field, not a request parameter, so it is not among the values kept by
     * setParameter.
     */
    protected boolean useLabelPaths = false;
    
    protected com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder processBuilder;
    protected OperandBuilder operandBuilder;
    protected StatusBuilder statusBuilder;
    protected PolicyBuilder policyBuilder;
    
    public static final String TYPE_PARM_NAME = "type";
    public static final String GENERAL_QUERY = "general_query";
    
    public static final String ACES_PARM_NAME = "aces";
    public static final String EXPAND_USER_PARM_NAME = "expandUser";
    
    public static final String MUST_BE_DEFINITION_PARM_NAME = "mustBeDefinition";
    public static final String MUST_BE_INSTANCE_PARM_NAME = "mustBeInstance";
    public static final String STATE_EQUALS_PARM_NAME = "stateEquals";
    
    public static final String OPERAND_PARM_NAME = "operands";
    public static final String DATETIME_PARM_NAME = "datetimes";
    public static final String STATUS_PARM_NAME = "currentStatuses";
    
    public static final String ASSOCIATED_STATUS_PARM_NAME = "associatedStatuses";
    public static final String ASSOCIATED_POLICY_PARM_NAME = "associatedPolicies";
    public static final String ASSOCIATED_SUBPROCESS_PARM_NAME = "associatedSubprocesses";
    
    public static final String PARENT_PARM_NAME = "parent";
    public static final String ROOT_PARM_NAME = "root";
    public static final String PROCESS_PARM_NAME = "processes";
    
    public static final String HAS_DEFINITION_ID_PARM_NAME = "hasDefinitionId";
    public static final String HAS_DEFINITION_LABEL_PARM_NAME = "hasDefinitionLabel";
    
    public static final String MUST_BE_ROOT_PARM_NAME = "mustBeRoot";
    public static final String DEPTH_PARM_NAME = "depth";
    public static final String INCLUDE_OPERANDS_PARM_NAME = "includeOperands";
    public static final String INCLUDE_STATUSES_PARM_NAME = "includeStatuses";
    public static final String INCLUDE_POLICIES_PARM_NAME = "includePolicies";
    public static final String INCLUDE_PARENT_PARM_NAME = "includeParent";
    public static final String GET_THIN_PROCESSES_PARM_NAME = "getThinProcesses";

    //
    // these are fields that change the order or presentation of the
    // result set.
    
    public static final String MAX_ITEMS_PARM_NAME = "maxItems";
    public static final String FIRST_ITEM_PARM_NAME = "firstItem";
    
    public static final String SORT_ORDER_PARM_NAME = "sortOrder";
    /**
     * These string constants are separate from the QueryOptionsInterface.SortOrder enum that
     * setSortOrder stores.
     */
    public static final String ORDER_START_DATE = "OrderByStartDate";
    public static final String ORDER_END_DATE = "OrderByEndDate";
    public static final String ORDER_PROCESS_TITLE = "OrderByProcessTitle";
    public static final String ORDER_ID = "OrderByProcessId";
    public static final String ORDER_DEF_LABEL = "OrderByDefinitionLabel";
    public static final String ORDER_ACTIVITY_LABEL = "OrderByActivityLabel";
    public static final String SORT_DIRECTION_PARM_NAME = "sortDirection";
    
    /**
     * These int constants are likewise not what setSortDirection stores; it takes the enum.
     */
    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;

    ///////////////
    //
    // constructor
    
    public QueryGeneral(){
      // The type parameter marks the request as a general query from construction on.
      setParameter(TYPE_PARM_NAME, GENERAL_QUERY);
    }
    
    ///////////////////
    //
    // public methods

    //
    // set whether this query will use label paths or not.
    //
    
    public void setUseLabelPaths( boolean value ) {
        useLabelPaths = value;
    }
    
    public boolean isUseLabelPaths() {
        return useLabelPaths;
    }

    //
    // constraint on the processes themselves.
    //
    
    public void setProcesses( QueryComponent processComponent ) {
        setParameter( PROCESS_PARM_NAME, processComponent );
    }

    public QueryComponent getProcesses() {
        return (QueryComponent)(getParameter( PROCESS_PARM_NAME, QueryComponent.class));
    }

    //
    // person to look up as a potential authorized owner (with permissions).
    //
    
    public void setACEs( List aces ) {
        setParameter( ACES_PARM_NAME, aces );
    }

    public List getACEs() {
        return (List)(getParameter( ACES_PARM_NAME, List.class));
    }

    //
    // when processing an ACE list, should the system also return results
    // for process that the user owns, regardless of the ACEs on them?
    //

    public void setExpandUser( boolean flag ) {
        // An unset flag reads back as false, the same as an explicit false.
        setParameter(EXPAND_USER_PARM_NAME, flag ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isExpandUser() {
        Boolean b = (Boolean) getParameter( EXPAND_USER_PARM_NAME, Boolean.class);
        return null == b ? false : b.booleanValue();
    }

    //
    // must be definition - no instances
    //

    public void setMustBeDefinition( boolean mustBeDefinition ) {
        setParameter( MUST_BE_DEFINITION_PARM_NAME, mustBeDefinition );
    }

    public boolean isMustBeDefinition() {
        Boolean b = (Boolean) getParameter( MUST_BE_DEFINITION_PARM_NAME, Boolean.class );
        return null == b ? false : b.booleanValue();
    }

    //
    // must be instance - no definitions
    //

    public void setMustBeInstance( boolean mustBeInstance ) {
        setParameter( MUST_BE_INSTANCE_PARM_NAME, mustBeInstance );
    }

    public boolean isMustBeInstance() {
        Boolean b = (Boolean) getParameter( MUST_BE_INSTANCE_PARM_NAME, Boolean.class );
        return null == b ? false : b.booleanValue();
    }

    //
    // is it necessary for the instance to be in a given state? 0 clears it.
    //

    public void setStateEquals( int stateEquals ) {
        // Zero acts as "no state constraint" and is stored as null, so a state of 0 itself cannot
        // be required.
        if( 0 == stateEquals ) {
            setParameter( STATE_EQUALS_PARM_NAME, null );
            return;
        }
        setParameter( STATE_EQUALS_PARM_NAME, stateEquals );
    }

    public Integer getStateEquals() {
        // This returns null when no state was set or when 0 cleared it.
        return (Integer)(getParameter( STATE_EQUALS_PARM_NAME, Integer.class ));
    }

    //
    // constraint on the presence of statuses.
    //

    public void setStatuses( QueryComponent operandComponent ) {
        // The statuses constraint is stored under the "currentStatuses" name, not under
        // "associatedStatuses".
        setParameter( STATUS_PARM_NAME, operandComponent );
    }

    public QueryComponent getStatuses() {
        return (QueryComponent)(getParameter( STATUS_PARM_NAME, QueryComponent.class));
    }

    //
    // constraint on the presence of conditions in operand values.
    //

    public void setOperands( QueryComponent operandComponent ) {
        setParameter( OPERAND_PARM_NAME, operandComponent );
    }

    public QueryComponent getOperands() {
        return (QueryComponent)(getParameter( OPERAND_PARM_NAME, QueryComponent.class));
    }

    //
    // constraint on datetimes of the process.
    //

    public void setDatetimes( QueryComponent datetimeComponent ) {
        setParameter( DATETIME_PARM_NAME, datetimeComponent );
    }

    public QueryComponent getDatetimes() {
        return (QueryComponent)(getParameter( DATETIME_PARM_NAME, QueryComponent.class));
    }

    //
    // constraint on associated status.
    //

    public void setAssociatedStatus( QueryComponent statusComponent ) {
        setParameter( ASSOCIATED_STATUS_PARM_NAME, statusComponent );
    }

    public QueryComponent getAssociatedStatus() {
        return (QueryComponent)(getParameter( ASSOCIATED_STATUS_PARM_NAME, QueryComponent.class));
    }

    //
    // constraint on associated policies.
    //

    public void setAssociatedPolicies( QueryComponent policyComponent ) {
        setParameter( ASSOCIATED_POLICY_PARM_NAME, policyComponent );
    }

    public QueryComponent getAssociatedPolicies() {
        return (QueryComponent)(getParameter( ASSOCIATED_POLICY_PARM_NAME, QueryComponent.class));
    }

    //
    // constraint on associated subprocess.
    //

    public void setAssociatedSubprocesses( QueryComponent subProcessComponent ) {
        setParameter( ASSOCIATED_SUBPROCESS_PARM_NAME, subProcessComponent );
    }

    public QueryComponent getAssociatedSubprocesses() {
        return (QueryComponent)(getParameter( ASSOCIATED_SUBPROCESS_PARM_NAME, QueryComponent.class));
    }

    //
    // constraint on parent of this process.
    //

    public void setParent( QueryComponent parentComponent ) {
        setParameter( PARENT_PARM_NAME, parentComponent );
    }

    public QueryComponent getParent() {
        return (QueryComponent)(getParameter( PARENT_PARM_NAME, QueryComponent.class));
    }

    //
    // constraint on root of this process.
    //

    public void setRoot( QueryComponent parentComponent ) {
        setParameter( ROOT_PARM_NAME, parentComponent );
    }

    public QueryComponent getRoot() {
        return (QueryComponent)(getParameter( ROOT_PARM_NAME, QueryComponent.class));
    }

    //
    // is it neceessary for the process to be a root (no parents)?
    //

    public void setMustBeRoot( boolean mustBeRoot ) {
        setParameter( MUST_BE_ROOT_PARM_NAME, mustBeRoot );
    }

    public boolean isMustBeRoot() {
        // An unset flag reads as false, so roots are only required when this was explicitly set
        // true.
        Boolean b = (Boolean) getParameter( MUST_BE_ROOT_PARM_NAME, Boolean.class );
        return null == b ? false : b.booleanValue();
    }

    //
    // how deep should we go into the subprocesses and what else should we take?
    //

    public void setDepth( int depth ) {
        // No range check is made on depth. Depth and the include flags below have no getters in
        // this class and are read only through getParameter with these names.
        setParameter( DEPTH_PARM_NAME, depth );
    }

    public void setIncludeOperands( boolean includeOperands ) {
        setParameter( INCLUDE_OPERANDS_PARM_NAME, includeOperands );
    }

    public void setIncludeStatuses( boolean includeStatuses ) {
        setParameter( INCLUDE_STATUSES_PARM_NAME, includeStatuses );
    }

    public void setIncludePolicies( boolean includePolicies ) {
        setParameter( INCLUDE_POLICIES_PARM_NAME, includePolicies );
    }
    
    public void setIncludeParent( boolean includeParent ) {
        setParameter( INCLUDE_PARENT_PARM_NAME, includeParent );
    }
    
    public boolean isIncludeParent() {
        // Of the include flags, only includeParent has a getter; unset reads as false.
        Boolean b = (Boolean) getParameter( INCLUDE_PARENT_PARM_NAME, Boolean.class );
        return null == b ? false : b.booleanValue();
    }

    //
    // should the query try to return a "thin" process object?
    //

    public void setGetThinProcesses( boolean getThinProcesses ) {
        setParameter( GET_THIN_PROCESSES_PARM_NAME, getThinProcesses );
    }

    //
    // set the processId that the return processes must point to (i.e., have as
    // their definition), if any. the id is stored in its string form.
    

    public void setHasDefinitionId( WorkflowObjectId hasDefId ) {
        // The id is stored as its string form, not as a WorkflowObjectId, so readers of this
        // parameter get a String. Null clears the constraint.
        if( null == hasDefId ) {
            setParameter( HAS_DEFINITION_ID_PARM_NAME, null );
            return;
        }
        setParameter( HAS_DEFINITION_ID_PARM_NAME, hasDefId.toString() );
    }

    //
    // set the label of the definition that the return processes must have,
    // if any.

    public void setHasDefinitionLabel( String label ) {
        // Both branches store the label as given; a null label clears the constraint.
        if ( null == label) {
            setParameter(HAS_DEFINITION_LABEL_PARM_NAME, null);
        }      
        else {
            setParameter(HAS_DEFINITION_LABEL_PARM_NAME, label);
        }      
    }  

    //
    // what is the max number of items we're interested in getting back?
    //

    public void setMaxItems( int maxItems ) {
        // No range check is made, so zero or negative counts are stored as they are.
        setParameter( MAX_ITEMS_PARM_NAME, maxItems );
    }

    public void setFirstItem( int firstItem ) {
        // The first item and the max items are independent parameters; nothing here checks them
        // against each other.
        setParameter( FIRST_ITEM_PARM_NAME, firstItem );
    }

    //
    // set convenience methods for sort order and sort direction.

    public void setSortOrder( QueryOptionsInterface.SortOrder sortOrder) {
        // The enum value is stored directly, not one of the ORDER_ string constants.
        setParameter( SORT_ORDER_PARM_NAME, sortOrder);
    }

    public void setSortDirection( QueryOptionsInterface.SortDirection sortDirection) {
        setParameter( SORT_DIRECTION_PARM_NAME, sortDirection);
    }
}
