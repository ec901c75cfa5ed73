package com.ralnoro.workflow.engine.services;

import com.ralnoro.workflow.engine.WorkflowResponse;
import com.ralnoro.workflow.engine.requests.WorkflowRequest;

/**
 * Common interface of the workflow services.
 */
public interface AbstractServiceInterface  {
	/**
	 * The primary (generic well-known) request handler.
	 * @param workflowRequest - the request that is being made.
	 * @return  - a response indicating success or failure of the request.
	 * @throws ServiceRequestException - if the request cannot be handled.
	 */
	WorkflowResponse handleRequest (
		WorkflowRequest workflowRequest
	) throws ServiceRequestException;

	 /** Get name of this workflow service. */
    String getName();
}
