package com.ralnoro.workflow.engine.services.directory;

import com.ralnoro.services.information.metadata.LogicalServerInterface;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.svcs.authentication.helper.UserSessionFactory;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;
import com.ralnoro.workflow.engine.services.ServiceRequestException;

import java.util.List;

/**
 * Interface for the directory service.
 * 
 */
public interface DirectoryService extends AbstractServiceInterface
{

    /**
     * Returns a list of groups of which a supplied user is a member.
     * 
     * @param userid The user whose groups are requested.
     * @return List of groups for the supplied user
     * @throws ServiceRequestException if the groups couldn't be retrieved
     * for the supplied user.
     */
    public List<String> getGroupsForUser ( String userid )
        throws ServiceRequestException;

    /**
     * Returns a list of roles that are assigned to the supplied user.
     * 
     * @param userid The user whose roles are requested.
     * @return List of roles for the supplied user
     * @throws ServiceRequestException if the roles couldn't be retrieved
     * for the supplied user.
     */
    public List<String> getRolesForUser ( String userid )
        throws ServiceRequestException;
    
    /**
     * Look up the logical server with the supplied name and type.
     * 
     * @param name
     * 		The name of the server to find.
     * @param type
     * 		The type of server which is expected.
     * @param userContext 
     * 		The user context to use to perform the lookup.
     * @return 
     * 		The server if it is found.
     * @throws ServiceRequestException
     * 		Thrown if the lookup fails.
     */
    public LogicalServerInterface lookupLogicalServer(String name, String type, UserContextInterface userContext) throws ServiceRequestException;

    /**
     * Creates a new {@link UserContextInterface} from the supplied parameters.
     * 
     * @param userId
     * 		The userId whose context we want to create
     * @param type
     * 		The type of context that we want to create
     * @param data
     * 		The credentials or authorization data to use to create the user context.
     * @throws ServiceRequestException
     * 		Thrown if the user context cannot be created.
     */
	public UserContextInterface getUserContext(String userId, String type, String data) throws ServiceRequestException;
	
	/**
	 * Creates a new {@link SessionContextInterface} from the supplied parameters.
	 * 
	 * @param sessionId
	 * 		The session id to use to identify the session.
	 * @throws ServiceRequestException
	 * 		Thrown if the session context cannot be created.
	 */
	public SessionContextInterface getSessionContext(String sessionId) throws ServiceRequestException;

	/**
	 * Returns the {@link UserSessionFactory} instance.
	 * 
	 * @return The UserSessionFactory instance.
	 */
	public UserSessionFactory getUserSessionFactory();
    
}
