package com.ralnoro.workflow.engine.services.authentication;

import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;
import com.ralnoro.workflow.engine.services.ServiceRequestException;

import org.springframework.security.core.context.SecurityContext;

/**
 * Interface for the authentication service.
 * 
 */
public interface AuthenticationService extends AbstractServiceInterface {

	/** 
	 * Get the {@link UserContextInterface} of the user associated with 
	 * the workflow manager service.
	 * @return the userContext of the manager's user.
	 */
	public UserContextInterface getSecuredUser();

	/** 
	 * Get the id of the user that a request was invoked by.
	 * 
	 * @return The user.
	 */
	public String getUserId() throws ServiceRequestException;

	/**
	 * Check if the user is the administrator for this service.
	 * 
	 * @param userId
	 *            - the user id to be checked.
	 * @return true, if the user is the administrator otherwise false.
	 */
	public boolean isAdministrator(String userId);

	/** 
	 * Gets the {@link SecurityContext} containing Authentication information 
	 * under which this service was started. 
	 * @return the SecurityContext under which this service was started.
	 */
	public SecurityContext getSecuredSecurityContext();

	/**
	 * Determine if the user with the supplied userId is the secured user.
	 * 
	 * @param userId
	 *            - the user id to be checked.
	 * @return <code>true</code> if this is the secured user,
	 * <code>false</code> if it is not.
	 */
	public boolean isSecuredUser(String userId);
}
