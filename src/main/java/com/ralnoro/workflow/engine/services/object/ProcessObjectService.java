/*
 * Declares the contract for reading, creating, querying and securing process model objects, and
 * every operation reports failure through ServiceRequestException. Objects can be addressed by
 * LabelPath, by handle string or by WorkflowObjectId, and each get overload takes the class the
 * caller expects, for checking. Navigator obtains this service through WorkflowServiceUtil and
 * sets the LabelPath type before calling get. It then casts the returned ProcessMediationObject to
 * Operand, Policy, Status or Process.
 */
package com.ralnoro.workflow.engine.services.object;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.client.WorkflowContext;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.requests.QueryGeneral;
import com.ralnoro.workflow.engine.requests.SetACL;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.framework.client.QueryOptions;
import com.ralnoro.workflow.framework.client.QueryRestrictions;
import com.ralnoro.workflow.framework.client.WorkListItem;
import com.ralnoro.workflow.framework.client.WorkListQueryOptions;

import java.util.List;
import java.util.Set;

/**
 * This service provides access to the objects of the process model.
 */
public interface ProcessObjectService extends AbstractServiceInterface
{
    /**
     * Typed counterpart of setOrCreate, but with the key as the first argument rather than the
     * last, so callers must watch the argument order when switching between the two.
     */
    public Set<ProcessMediationObject> create(String objectKey, Set<ProcessMediationObject> objects) throws ServiceRequestException;

    /**
     * Raw Set in and out, so element types are not checked at compile time and callers must cast
     * each element.
     */
    public Set setOrCreate(Set objects, String objectKey) throws ServiceRequestException;

    /**
     * Fetch the Process Object identified by the labelPath.
     * 
     * @param labelPath
     * @param objectType - type of the expected Object (for checking)
     * @return the Process Object
     * @throws ServiceRequestException
     */
    public ProcessMediationObject get(LabelPath labelPath, Class objectType) throws ServiceRequestException;

    public void setACL(SetACL labelPath) throws ServiceRequestException;

    public ProcessMediationObject get(String handle, Class objectType) throws ServiceRequestException;

    
    public ProcessMediationObject get(WorkflowObjectId id, Class objectType) throws ServiceRequestException;

    
    /**
     * Returns a raw Set, so the signature does not fix the element type.
     */
    public Set queryPoliciesInScope(WorkflowObjectId rootProcessWorkflowOID) throws ServiceRequestException;

    public List query(QueryGeneral query, WorkflowContext context) throws ServiceRequestException;

    public Set<WorkListItem> queryWorkList(WorkListQueryOptions workListQueryOptions) throws ServiceRequestException;

    /**
     * Returns a Set, so one path can resolve to several ids or to none.
     */
    public Set<WorkflowObjectId> labelPathToIdSet(LabelPath labelPath, Class objectClass, boolean decideTypeFlag) throws ServiceRequestException;

    /**
     * Works in the reverse direction of labelPathToIdSet, taking an object rather than an id.
     */
    public LabelPath idToLabelPath(ProcessMediationObject object) throws ServiceRequestException;

    
    public List<String> getGroupsForUser(String participantId) throws ServiceRequestException;
    

    
    /**
     * Takes the same participant id as getGroupsForUser and returns role names as strings.
     */
    public List<String> getRolesForUser(String participantId) throws ServiceRequestException;

    public List<Process> queryProcesses(QueryOptions queryOptions, QueryRestrictions queryRestrictions) throws ServiceRequestException;

}
