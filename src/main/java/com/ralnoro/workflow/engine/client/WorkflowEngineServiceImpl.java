/*
 * Maps the workflow engine client calls onto the injected process object service. Only the lookup
 * by object id does work: it asks the service for a ProcessMediationObject and rewraps any
 * ServiceRequestException as a WorkflowException. Every other operation throws
 * UnsupportedOperationException with the operation name.
 */
package com.ralnoro.workflow.engine.client;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.WorkflowObjects;
import com.ralnoro.workflow.engine.mediation.ACL;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.TimerSpec;
import com.ralnoro.workflow.engine.services.AbstractServiceImpl;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.engine.services.object.ProcessObjectService;

import java.util.Set;

/**
 * The workflow engine facade over the {@link ProcessObjectService} of the
 * same application.
 */
@Deprecated
public class WorkflowEngineServiceImpl extends AbstractServiceImpl implements WorkflowEngineServiceInterface
{
    /**
     * Injected through the setter and read without a null check, so it must be set before
     * get(WorkflowObjectId) is called, or that call ends in a NullPointerException.
     */
    private ProcessObjectService processObjectService;

    public void setProcessObjectService(ProcessObjectService processObjectService)
    {
        this.processObjectService = processObjectService;
    }

    @Override
    public String getName()
    {
        return "WorkflowEngineService";
    }

    /**
     * Returns the stored object with the id; failures come back as
     * {@link WorkflowException}.
     */
    public ProcessMediationObject
    get(WorkflowObjectId objectId) throws WorkflowException
    {
        try
        {
            // With ProcessObjectServiceImpl as the service, its isInstance check passes for any
            // stored object when ProcessMediationObject.class is asked for, so only an unknown id,
            // answered with the not-found code, makes the call fail.
            return processObjectService.get(objectId, ProcessMediationObject.class);
        }
        catch (ServiceRequestException se)
        {
            // Only ServiceRequestException is caught here; runtime exceptions from the service
            // pass through without being wrapped.
            throw new WorkflowException(se);
        }
    }

    /**
     * This method and each one below throw UnsupportedOperationException; it is unchecked, so
     * callers that catch only WorkflowException do not catch it.
     */
    public WorkflowObjectId
    cloneInstance(LabelPath objectLabelPath) throws WorkflowException
    {
        throw new UnsupportedOperationException("cloneInstance");
    }

    public ProcessMediationObject
    get(LabelPath objectLabelPath) throws WorkflowException
    {
        throw new UnsupportedOperationException("get(LabelPath)");
    }

    public void addStatusToProcess(LabelPath processLabel, LabelPath statusLabel) throws WorkflowException
    {
        throw new UnsupportedOperationException("addStatusToProcess");
    }

    public void removeStatusFromProcess(LabelPath processLabel, LabelPath statusLabel) throws WorkflowException
    {
        throw new UnsupportedOperationException("removeStatusFromProcess");
    }

    public WorkflowObjects query(QueryCriteria query) throws WorkflowException
    {
        throw new UnsupportedOperationException("query");
    }

    /**
     * Both query overloads throw with the same message, so the message does not tell which one was
     * called; the same holds for the setACLOnObject, startProcess and stopProcess overloads.
     */
    public WorkflowObjects query(QueryCriteria query, WorkflowContext wfContext) throws WorkflowException
    {
        throw new UnsupportedOperationException("query");
    }

    public void setACLOnObject(WorkflowObjectId processObjId, ACL acl, Class targetClass) throws WorkflowException
    {
        throw new UnsupportedOperationException("setACLOnObject");
    }

    public void setACLOnObject(LabelPath processLabelPath, ACL acl, Class targetClass) throws WorkflowException
    {
        throw new UnsupportedOperationException("setACLOnObject");
    }

    public Set setObjects(Set wfObjectSet) throws WorkflowException
    {
        throw new UnsupportedOperationException("setObjects");
    }

    public void startProcess(WorkflowObjectId wfObjectId) throws WorkflowException
    {
        throw new UnsupportedOperationException("startProcess");
    }

    public void startProcess(LabelPath labelPath) throws WorkflowException
    {
        throw new UnsupportedOperationException("startProcess");
    }

    public void startProcess(com.ralnoro.workflow.engine.mediation.Process processRef) throws WorkflowException
    {
        throw new UnsupportedOperationException("startProcess");
    }

    public void scheduleProcess(LabelPath labelPath, TimerSpec timerSpec) throws WorkflowException
    {
        throw new UnsupportedOperationException("scheduleProcess");
    }

    public void stopProcess(LabelPath labelPath) throws WorkflowException
    {
        throw new UnsupportedOperationException("stopProcess");
    }

    public void stopProcess(com.ralnoro.workflow.engine.mediation.Process processRef) throws WorkflowException
    {
        throw new UnsupportedOperationException("stopProcess");
    }

    public void stopProcess(WorkflowObjectId objectId) throws WorkflowException
    {
        throw new UnsupportedOperationException("stopProcess");
    }
}
