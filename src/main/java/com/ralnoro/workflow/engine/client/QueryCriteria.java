package com.ralnoro.workflow.engine.client;

import com.ralnoro.workflow.engine.Constants;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.client.query.QueryOptionsInterface;
import com.ralnoro.workflow.engine.mediation.ACE;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Container class that holds the various user search criteria to pass into the
 * soap clients with their corresponding query methods. The user can set which
 * attributes to search and whether the search should search have logical AND
 * ("and" node) or logical OR ("or" node) component properties.
 */

public class QueryCriteria implements Serializable {
	/**
	 * Fixed serial version; the serialized form must stay readable by peers built from other
	 * builds of this class.
	 */
	private static final long serialVersionUID = 1L;

	public static final String ORDER_START_DATE = "OrderByStartDate";
	public static final String ORDER_END_DATE = "OrderByEndDate";
	public static final String ORDER_PROCESS_TITLE = "OrderByProcessTitle";
	public static final String ORDER_ID = "OrderByProcessId";
	public static final String ORDER_DEF_LABEL = "OrderByDefinitionLabel";
	public static final String ORDER_ACTIVITY_LABEL = "OrderByActivityLabel";

	public static final int SORT_ASCENDING = 1;
	public static final int SORT_DESCENDING = 2;

	protected WorkflowObjectId processId;
	protected LabelPath processLabelPath;
	protected ACE ace;
	/**
	 * Defaults to true, so the server expands groups in the ACEs unless a caller turns this off.
	 */
	protected boolean expandUser = true;
	/**
	 * This flag and mustBeInstance are set independently; nothing here stops both being true at
	 * once.
	 */
	protected boolean mustBeDefinition = false;
	protected boolean mustBeInstance = false;
	/**
	 * Stays 0 when setStateEquals is never called.
	 */
	protected int stateEquals;

	protected WorkflowObjectId hasDefinitionId;
	protected String hasDefinitionLabel;

	protected boolean mustBeRoot = false;
	/**
	 * The query contract takes -1 for no depth limit; 0 is the value until a caller sets one.
	 */
	protected int depth = 0;
	protected boolean includeOperands = false;
	protected boolean includeStatuses = false;
	protected boolean includePolicies = false;
	protected boolean includeParent = false;
	/**
	 * Paging window: firstItem is the offset, starting at 0, and maxItems caps the hits, with the
	 * engine-wide default until set.
	 */
	protected int maxItems = Constants.QUERY_DEFAULT_MAXITEMS;
	protected int firstItem = 0;

	protected QueryComponent operandComponent;
	protected QueryComponent datetimeComponent;
	protected QueryComponent currentStatusComponent;
	protected QueryComponent statusComponent;
	protected QueryComponent policyComponent;
	protected QueryComponent subProcessComponent;
	protected QueryComponent parentComponent;
	protected QueryComponent processComponent;
	/**
	 * Starts empty and only ever grows; entries are neither de-duplicated nor checked for null.
	 */
	protected List<ACE> aces = new ArrayList<ACE>();
	/**
	 * Both sort fields stay null until set, which leaves the ordering to the receiving side.
	 */
	protected QueryOptionsInterface.SortOrder sortOrder;
	protected QueryOptionsInterface.SortDirection sortDirection;
	protected QueryComponent rootComponent;
	protected boolean getThinProcesses = false;

	/**
	 * Set the search component around process properties: label, description,
	 * title, start date, end date, etc.
	 * 
	 * @param queryComponent
	 *            the search component around the properties of a process
	 */
	public void setProcesses(QueryComponent queryComponent) {
		processComponent = queryComponent;
	}

	/**
	 * Return the search components of the set of process properties that should
	 * be searched
	 * 
	 * @return the search criteria component of the process properties to search
	 *         on
	 */
	public QueryComponent getProcesses() {
		return processComponent;
	}

	/**
	 * Set the ACE to search on for the user that has start and/or administer
	 * rights on a particular process
	 * 
	 * @param ace
	 *            The user (ACL form) to search on for start or administer
	 *            rights
	 */
	public void setACE(ACE ace) {
		// The single ACE is kept apart from the list. Calling this twice leaves both ACEs in the
		// list while getACE returns only the last one.
		this.ace = ace;
		addACE(ace);
	}

	/**
	 * Set the ACE to start and administer to search on for. This is to give the
	 * criteria the list of possible credentials the passed in caller must
	 * possess at least one of for the query to succeeed on return.
	 * 
	 * @param ace
	 *            User (ACE form) we are querying on for rights
	 */
	public void addACE(ACE ace) {
		// Does not touch the single ace field, so getACE stays null if only addACE is used.
		aces.add(ace);
	}

	/**
	 * Return the full list of ACEs that the QueryCriteria was set up with
	 * 
	 * @return List of ACE instances that QueryCriteria has to query on
	 */
	public List getACEs() {
		// Returns the live list, so changes made by the caller change this criteria.
		return aces;
	}

	/**
	 * Get the credentials that process rights start and administer are set for
	 * 
	 * @return the ACE of the credentials in question
	 */
	public ACE getACE() {
		return ace;
	}

	/**
	 * Sets the flag for whether the server should expand any groups that are in
	 * the set of ACEs it is searching for.
	 * 
	 * @param doExpand
	 *            True we want the server to expand any groups in the ACEs, and
	 *            False if we do not want the server to expand any groups in the
	 *            ACEs
	 */
	public void setExpandUser(boolean doExpand) {
		expandUser = doExpand;
	}

	/**
	 * Get the flag for whether the server will expand any groups in the set of
	 * ACEs it is searching for. If False, it will only search based on the ACE
	 * only
	 * 
	 * @return True - Server should expand any groups in the ACEs, False - It
	 *         will only search based on the ACEs itself
	 */
	public boolean getExpandUser() {
		return expandUser;
	}

	/**
	 * Set the flag on whether the intended search should be over process
	 * definitions (true) or not (false). True implies we want to search over
	 * process definitions and no other workflow objects
	 * 
	 * @param mustBeDefinition
	 *            True - intent is to search over process definitions only,
	 *            False - intent is on only searching over other workflow
	 *            objects and not process definitions
	 */
	public void setMustBeDefinition(boolean mustBeDefinition) {
		this.mustBeDefinition = mustBeDefinition;
	}

	/**
	 * Return the flag on whether we will be searching over process definitions
	 * only
	 * 
	 * @return True search over process definitions only, False search over
	 *         something other than process definitions
	 */
	public boolean getMustBeDefinition() {
		return mustBeDefinition;
	}

	public void setMustBeInstance(boolean mustBeInstance) {
		this.mustBeInstance = mustBeInstance;
	}

	public boolean getMustBeInstance() {
		return mustBeInstance;
	}

	public void setStateEquals(int state) {
		this.stateEquals = state;
	}

	public int getStateEquals() {
		return stateEquals;
	}

	public void setAssociatedStatuses(QueryComponent queryComponent) {
		statusComponent = queryComponent;
	}

	public QueryComponent getAssociatedStatuses() {
		return statusComponent;
	}

	public void setAssociatedPolicies(QueryComponent queryComponent) {
		policyComponent = queryComponent;
	}

	public QueryComponent getAssociatedPolicies() {
		return policyComponent;
	}

	public void setStatuses(QueryComponent queryComponent) {
		currentStatusComponent = queryComponent;
	}

	public QueryComponent getStatuses() {
		return currentStatusComponent;
	}

	public void setAssociatedSubprocesses(QueryComponent queryComponent) {
		subProcessComponent = queryComponent;
	}

	public QueryComponent getAssociatedSubprocesses() {
		return subProcessComponent;
	}

	public void setParent(QueryComponent queryComponent) {
		parentComponent = queryComponent;
	}

	public QueryComponent getParent() {
		return parentComponent;
	}

	public void setRoot(QueryComponent queryComponent) {
		rootComponent = queryComponent;
	}

	public QueryComponent getRoot() {
		return rootComponent;
	}

	public void setMustBeRoot(boolean mustBeRoot) {
		this.mustBeRoot = mustBeRoot;
	}

	public boolean getMustBeRoot() {
		return mustBeRoot;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public int getDepth() {
		return depth;
	}

	public void setIncludeOperands(boolean include) {
		includeOperands = include;
	}

	public boolean getIncludeOperands() {
		return includeOperands;
	}

	public void setIncludeStatuses(boolean include) {
		includeStatuses = include;
	}

	public boolean getIncludeStatuses() {
		return includeStatuses;
	}

	public void setIncludePolicies(boolean include) {
		includePolicies = include;
	}

	public boolean getIncludePolicies() {
		return includePolicies;
	}

	public void setIncludeParent(boolean include) {
		includeParent = include;
	}

	public boolean getIncludeParent() {
		return includeParent;
	}

	public void setGetThinProcesses(boolean getThinProcesses) {
		this.getThinProcesses = getThinProcesses;
	}

	public boolean getGetThinProcesses() {
		return getThinProcesses;
	}

	public WorkflowObjectId getHasDefinitionId() {
		return hasDefinitionId;
	}

	public void setHasDefinitionId(WorkflowObjectId id) {
		hasDefinitionId = id;
	}

	public String getHasDefinitionLabel() {
		return hasDefinitionLabel;
	}

	public void setHasDefinitionLabel(String label) {
		hasDefinitionLabel = label;
	}

	public int getFirstItem() {
		return firstItem;
	}

	public void setFirstItem(int firstItemRequested) {
		firstItem = firstItemRequested;
	}

	public int getMaxItems() {
		return maxItems;
	}

	public void setMaxItems(int maxItemsRequested) {
		maxItems = maxItemsRequested;
	}

	public void setSortOrder(QueryOptionsInterface.SortOrder order) {
		sortOrder = order;
	}

	public QueryOptionsInterface.SortOrder getSortOrder() {
		return sortOrder;
	}

	public void setSortDirection(QueryOptionsInterface.SortDirection dir) {
		sortDirection = dir;
	}

	public QueryOptionsInterface.SortDirection getSortDirection() {
		return sortDirection;
	}

	public void setAssociatedOperands(QueryComponent component) {
		operandComponent = component;
	}

	public QueryComponent getAssociatedOperands() {
		return operandComponent;
	}

	public void setDatetimes(QueryComponent component) {
		datetimeComponent = component;
	}

	public QueryComponent getDatetimes() {
		return datetimeComponent;
	}
};
