package com.ralnoro.workflow.engine.services.content;

import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;
import com.ralnoro.workflow.engine.services.ServiceRequestException;

import java.util.Set;

/**
 * Interface for the content service.
 * 
 */
public interface ContentService extends AbstractServiceInterface
{

    /**
     * Load the workflow template identified by the given name and UUID.
     * 
     * @param name The name of the template.
     * @param uuid UUID of the template.
     */
    public Set<ProcessMediationObject> loadWorkflowTemplate ( String name,
        String uuid ) throws ServiceRequestException;

    /**
     * Load the workflow template identified by the given id.
     * 
     * @param id The id of the template.
     */
    public Set<ProcessMediationObject> loadWorkflowTemplate ( String id )
        throws ServiceRequestException;
}
