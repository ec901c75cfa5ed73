package com.ralnoro.workflow.engine.services.authorization;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;
import com.ralnoro.workflow.engine.services.ServiceRequestException;

import java.util.List;

/**
 * Interface for the authorization service.
 * 
 */
public interface AuthorizationService extends AbstractServiceInterface {

	/**
	 * Operations that checkPermission is asked to allow or deny for a user on a process.
	 */
	public static enum WorkflowOperation {
		START_WORKFLOW, CLAIM, RELEASE, NOMINATE, START, STOP, COMPLETE, DELEGATE, TRANSFER, 
		SUSPEND, RESUME, ADD_COMMENT, GET_COMMENTS, REMOVE_NOTIFICATION 
		}
		
	/**
	 * Role names as plain strings. The worklist, locking and validity methods below take and
	 * return roles as strings, so changing one of these values changes the text callers and
	 * implementations exchange.
	 */
	public static final String ROLE_BUSINESS_ADMINISTRATOR 	= "BusinessAdministrator";
    public static final String ROLE_EXCLUDED_OWNER 			= "ExcludedOwner";
    public static final String ROLE_ACTUAL_OWNER 			= "ActualOwner";
    public static final String ROLE_NOTIFICATION_RECIPIENT 	= "NotificationRecipient";
    public static final String ROLE_POTENTIAL_OWNER 		= "PotentialOwner";
    public static final String ROLE_TASK_INITIATOR          = "TaskInitiator";
    public static final String ROLE_TASK_STAKE_HOLDER       = "TaskStakeHolder";
	
    /** 
     * Check if the user has required privileges for enforced role.
     * 
     * @param userId The userId to check.
     * @param process Process for which user is being checked.
     * @param operation The operation to check for.
     */
    public void checkPermission(final String userId, final WorkflowObjectId process,
    							WorkflowOperation operation) throws ServiceRequestException;
    
    /** 
     * Get relevant roles to be associated with worklist (aka queues).
     * @param includeNotification flag specifying if notification recipient get their own worklist.
     * @return List of roles that are relevant for worklist.
     */
    public List<String> getRolesForWorklList( boolean includeNotification );
    
    /** 
     * Get the locking role for human tasks.
     * @return role that needs to be used for locking.
     */
    public String getLockingRole();
    
    /** 
     * Check if supplied role is valid.
     * @param role Role to check.
     * @return true if role is valid otherwise false.
     */
    public boolean isValidRole( final String role );
	
    /**
	 * Returns a {@link List} of privileges for the security context that was
	 * authenticated at the time of instantiation.
	 *
	 * @return a <code>List</code> of the privileges.
	 */
    public List<String> getPrivileges();
	
	/**
	 * Returns a {@link List} of privileges for the supplied user.
	 * 
	 * @param userid
	 *            the userid to lookup.
	 * @return a <code>List</code> of the privileges.
	 */
    public List<String> getPrivilegesForUser(final String userid);
    
    /**
	 * Returns a {@link List} of roles authenticated for the security context
	 * in which the AuthorizationService was instantiated.
     */
    public List<String> getSecurityContextRoles();
    
	/**
	 * Returns a {@link List} of groups authenticated for the security
	 * context in which the AuthorizationService was instantiated.
	 */
    public List<String> getSecurityContextGroups();
}
