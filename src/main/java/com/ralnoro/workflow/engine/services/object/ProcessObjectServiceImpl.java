/*
 * Keeps process model objects in one map keyed by id, filled by store and read by the get
 * overloads and labelPathToIdSet. The id and label-path lookups both end in the synchronized get
 * by handle, which checks presence and then type and reports failures as ServiceRequestException
 * response codes. Label paths become ids through a mapper built over the map on each call, always
 * under the instance lock. The remaining operations throw UnsupportedOperationException.
 */
package com.ralnoro.workflow.engine.services.object;

import com.ralnoro.workflow.engine.IdentifierMappingException;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.Responses;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.client.ClientLabelPathToIdMapper;
import com.ralnoro.workflow.engine.client.WorkflowContext;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessMediationException;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.requests.QueryGeneral;
import com.ralnoro.workflow.engine.requests.SetACL;
import com.ralnoro.workflow.engine.services.AbstractServiceImpl;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.framework.client.QueryOptions;
import com.ralnoro.workflow.framework.client.QueryRestrictions;
import com.ralnoro.workflow.framework.client.WorkListItem;
import com.ralnoro.workflow.framework.client.WorkListQueryOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-memory object store of the process model. Objects are kept by id as they
 * are stored (no copies); label paths are resolved over the stored objects
 * through a {@link ClientLabelPathToIdMapper}, relative to the path's default
 * root when it has one.
 */
public class ProcessObjectServiceImpl extends AbstractServiceImpl implements ProcessObjectService
{
    /**
     * Keyed by the string that each object's getId returns. The map is handed live to each mapper,
     * so it is only read or written inside synchronized methods.
     */
    private final Map<String, ProcessMediationObject> objects = new HashMap<String, ProcessMediationObject>();

    @Override
    public String getName()
    {
        return "ProcessObjectService";
    }

    /**
     * Stores the objects, replacing any stored object with the same id.
     *
     * @param toStore the process model objects to store
     */
    public synchronized void store(Collection<? extends ProcessMediationObject> toStore)
    {
        for (ProcessMediationObject pmo : toStore)
        {
            // A later object with the same id replaces the earlier one: storing A with id p1 and
            // then B with id p1 leaves only B. A null id is a valid HashMap key, so such an object
            // is kept under it.
            objects.put(pmo.getId(), pmo);
        }
    }

    public synchronized ProcessMediationObject get(String handle, Class objectType) throws ServiceRequestException
    {
        ProcessMediationObject pmo = objects.get(handle);
        // A missing handle yields code 420 before the type is checked, so it never reports a type
        // mismatch.
        if (null == pmo)
        {
            throw new ServiceRequestException(Responses.CODE420_NOT_FOUND, "No workflow object with id '" + handle + "'.");
        }
        // isInstance accepts subclasses, so asking for ProcessMediationObject.class matches every
        // stored object; asking for a subtype that the object does not extend yields code 428.
        if (!objectType.isInstance(pmo))
        {
            throw new ServiceRequestException(Responses.CODE428_DATA_TYPE_MISMATCH, "Workflow object '" + handle + "' is a "
                + pmo.getClass().getName() + ", not a " + objectType.getName() + ".");
        }
        return pmo;
    }

    public ProcessMediationObject get(WorkflowObjectId id, Class objectType) throws ServiceRequestException
    {
        // A null id becomes a null handle, which finds only an object stored under the null key
        // and otherwise reports 420. This overload is not synchronized itself; it takes the lock
        // in the lookup by handle.
        return get(null == id ? null : id.getId(), objectType);
    }

    public synchronized ProcessMediationObject get(LabelPath labelPath, Class objectType) throws ServiceRequestException
    {
        WorkflowObjectId id;
        try
        {
            // A fresh mapper resolves the path to one id or to null; its mapping exception becomes
            // code 425 with the same message and cause.
            id = mapper().getIdForUniqueLabelPath(labelPath, objectType);
        }
        catch (IdentifierMappingException e)
        {
            throw new ServiceRequestException(Responses.CODE425_INVALID_LABEL_PATH, e.getMessage(), e);
        }
        if (null == id)
        {
            throw new ServiceRequestException(Responses.CODE420_NOT_FOUND, "No " + objectType.getName() + " at label path '"
                + labelPath + "'.");
        }
        // The nested call re-enters the lock that this thread already holds, since Java monitors
        // are reentrant, and it repeats the type check on the resolved object.
        return get(id.getId(), objectType);
    }

    public synchronized Set<WorkflowObjectId> labelPathToIdSet(LabelPath labelPath, Class objectClass, boolean decideTypeFlag)
        throws ServiceRequestException
    {
        Set<WorkflowObjectId> ids = mapper().getIdSet(labelPath, objectClass, decideTypeFlag);
        // A null or empty mapper result comes back as null, never as an empty set; a non-empty
        // result is copied into a new HashSet.
        return null == ids || ids.isEmpty() ? null : new HashSet<WorkflowObjectId>(ids);
    }

    /**
     * A mapper over the objects stored now; a new one each time, as its cache
     * would not see later changes.
     */
    private ClientLabelPathToIdMapper mapper() throws ServiceRequestException
    {
        try
        {
            // Called only from synchronized methods, so the map cannot change while the mapper is
            // built or used. A mediation error from its constructor becomes code 500.
            return new ClientLabelPathToIdMapper(objects);
        }
        catch (ProcessMediationException e)
        {
            throw new ServiceRequestException(Responses.CODE500_INTERNAL_ERROR, e.getMessage(), e);
        }
    }

    /**
     * From here on, each operation throws UnsupportedOperationException naming itself; it is
     * unchecked, so it is not reported as a ServiceRequestException.
     */
    public Set<ProcessMediationObject> create(String objectKey, Set<ProcessMediationObject> objects) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("create");
    }

    public Set setOrCreate(Set objects, String objectKey) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("setOrCreate");
    }

    public void setACL(SetACL labelPath) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("setACL");
    }

    public Set queryPoliciesInScope(WorkflowObjectId rootProcessWorkflowOID) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("queryPoliciesInScope");
    }

    public List query(QueryGeneral query, WorkflowContext context) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("query");
    }

    public Set<WorkListItem> queryWorkList(WorkListQueryOptions workListQueryOptions) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("queryWorkList");
    }

    public LabelPath idToLabelPath(ProcessMediationObject object) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("idToLabelPath");
    }

    public List<String> getGroupsForUser(String participantId) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("getGroupsForUser");
    }

    public List<String> getRolesForUser(String participantId) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("getRolesForUser");
    }

    public List<Process> queryProcesses(QueryOptions queryOptions, QueryRestrictions queryRestrictions) throws ServiceRequestException
    {
        throw new UnsupportedOperationException("queryProcesses");
    }
}
