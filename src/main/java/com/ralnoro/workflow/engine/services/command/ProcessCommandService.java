package com.ralnoro.workflow.engine.services.command;

import com.ralnoro.workflow.engine.requests.AddStatus;
import com.ralnoro.workflow.engine.requests.CloneInstance;
import com.ralnoro.workflow.engine.requests.Create;
import com.ralnoro.workflow.engine.requests.RemoveStatus;
import com.ralnoro.workflow.engine.requests.Schedule;
import com.ralnoro.workflow.engine.requests.SetObjects;
import com.ralnoro.workflow.engine.requests.Start;
import com.ralnoro.workflow.engine.requests.Stop;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;
import com.ralnoro.workflow.engine.services.ServiceRequestException;

import java.util.Set;

/**
 * Interface for the process command service.
 * 
 */
public interface ProcessCommandService extends AbstractServiceInterface {

	/** 
	 * Stops the process passed in the request. 
	 * 
	 * @param request
	 * 		The stop request
	 * @throws ServiceRequestException
	 * 		Thrown if the stop operation fails.
	 */
    void stop ( Stop request )
        throws ServiceRequestException;

    /** 
     * Adds a status to the process passed in the request. 
     * 
     * @param request
     *      The add status request
     * @throws ServiceRequestException
     *      Thrown if the add status operation fails.
     */
    void addStatus(AddStatus request) throws ServiceRequestException;

    /** 
     * Clone the instance passed in the request.
     * 
     * @param request
     *      The clone instance request
     * @throws ServiceRequestException
     *      Thrown if the clone instance operation fails.
     */
    String cloneInstance(CloneInstance request) throws ServiceRequestException;
    
    /** 
     * Creates new instances as described by the request and returns the
     * instances created as a result of the request.
     * 
     * @param request
     *      The create request
     * @return The set of instances that were created for the request.
     * @throws ServiceRequestException
     *      Thrown if the create operation fails.
     */
    Set create(Create request) throws ServiceRequestException;

    /** 
     * Removes a status from the process passed in the request. 
     * 
     * @param request
     *      The remove status request.
     * @throws ServiceRequestException
     *      Thrown if the remove status operation fails.
     */
    void removeStatus(RemoveStatus request) throws ServiceRequestException;

    /** 
     * Sets the objects supplied in the request and returns the instances
     * created as a result of the request.
     *  
     * @param request   
     *      The set objects request
     * @return The set of instances that were created for the request.
     *            
     * @throws ServiceRequestException
     *      Thrown if the set objects operation fails.
     */
    Set set(SetObjects request) throws ServiceRequestException; 
    
    /** 
     * Starts the process passed in the request. 
     * 
     * @param request
     *      The start request.
     * @throws ServiceRequestException
     *      Thrown if the start operation fails.
     */
    void start ( Start request )
        throws ServiceRequestException;

    /** 
     * Handles the schedule request. 
     * 
     * @param request
     *      The schedule request.
     * @throws ServiceRequestException
     *      Thrown if the schedule operation fails.
     */
    void schedule ( Schedule request )
        throws ServiceRequestException;

}
