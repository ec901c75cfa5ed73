package com.ralnoro.workflow.engine.services;

import com.ralnoro.workflow.engine.Constants;
import com.ralnoro.workflow.engine.Responses;
import com.ralnoro.workflow.engine.WorkflowResponse;
import com.ralnoro.workflow.engine.requests.WorkflowRequest;

import org.apache.log4j.Logger;

/**
 * Generic workflow service provider implementation. Subclasses should
 * implement the AbstractServiceInterface and override the
 * handleRequest methods.<br><br> 
 * Extending this class gives the subclasses standard logging capability.
 * 
 */
public abstract class AbstractServiceImpl implements AbstractServiceInterface { 
	/** Workflow service logger */
	protected Logger asiLogger = Logger.getLogger( this.getClass() );
	
	/** Flag recording whether the service has been initialized. */
    protected boolean bInit = false;

	/** 
	 * A message describing one or more initialization errors. This is
	 * initially set to <code>null</code>. <code>handleRequest()</code> checks
	 * whether initFailed is anything other than <code>null</code>, and if so
	 * the request fails with code 502 and this field value is used as the
	 * code's message text.
	 */
	protected String initFailed;

	/**
	 * Generic request handler. Accepts any WorkflowRequest and returns a
	 * WorkflowResponse. Subclasses should override this method.
	 * 
	 * <br><br>
	 * If initialization failed this returns a WorkflowResponse with the code
	 * 502, otherwise <code>null</code>.
	 *   
	 * @param workflowRequest - the workflow request being processed.
	 * @return  - the workflow response indicating failure of the
	 * initialization, or <code>null</code>.
	 */
	public WorkflowResponse handleRequest ( 
		WorkflowRequest workflowRequest
	) 
	throws ServiceRequestException {
		// The debug guard means the request is turned into a string only when debug logging is on.
		// This matters if the request's toString is costly.
		if ( asiLogger.isDebugEnabled() ) {
			asiLogger.debug( "received request:" + Constants.LINESEP + workflowRequest );
		}
		// A null return means initialization did not fail. A non-null response carries code 502,
		// with the initFailed text as its message.
		WorkflowResponse response = null;
		if ( null != this.initFailed ) {
			response = new WorkflowResponse(
					Responses.CODE502_SERVICE_NOT_INITIALIZED, this.initFailed );
		}
		
		return response;
	}
	
	/**
	 * Redeclared abstract so every concrete service must supply its own name.
	 */
	@Override
	public abstract String getName();
}
