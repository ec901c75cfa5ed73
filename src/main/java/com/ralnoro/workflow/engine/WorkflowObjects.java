package com.ralnoro.workflow.engine;

import com.ralnoro.workflow.engine.client.ClientLabelPathToIdMapper;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.Policy;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessMediationException;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.util.ObjectDereferencingException;
import com.ralnoro.workflow.util.SerializationUtil;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The WorkflowObjects class is a bean that is used by the workflow client to
 * manage a mapping of workflow object id => ProcessMediationObject.  The paths
 * to those objects that are registered in this instance may be specified by
 * using either workflow object ids or workflow object label paths.
 */
public class WorkflowObjects extends Object
    implements Serializable
{

    /**
     * Changing this value makes previously serialized WorkflowObjects instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -2786529711948216615L;

    /** The workflow objects known to the owner of this instance. */
    protected transient Map<String, ProcessMediationObject> objects =
        new LinkedHashMap<String, ProcessMediationObject>();

    /** In case a method fails. */
    protected String errorMsg;

    /**
     * Workflow object instances are not cleared when this method is called.
     * Only the map is cleared.
     */
    public void clear() { this.objects.clear(); }

    /**
     * The number of workflow objects is equal to the number of entries in
     * the map.
     *
     * @return The number of workflow objects in the map.
     */
    public int size() { return this.objects.size(); }

    /**
     * Add a workflow object to the map.
     *
     * @param pmo The object to be added to the map.
     */
    public void add(final ProcessMediationObject pmo)
    {
        // A null object, or one with a null id, is dropped silently, so the map never holds a null
        // key.
        if (null == pmo) return;
        if (null == pmo.getId()) return;
        // The map is keyed by the id String. An object whose id is already present replaces the
        // old value, and the LinkedHashMap keeps the entry's original position.
        this.objects.put(pmo.getId(),pmo);
    }

    /**
     * Add all workflow objects in the Set to the list of workflow objects
     * if the set is not null.  Any Object in the set that is not an instance
     * of ProcessMediationObject will be quietly ignored.
     *
     * @param set Set of workflow objects to insert into the map.
     */
    public void add(final Set set)
    {
        if (null == set) return;

        for (final Object o: set)
        {
            // Null elements and elements that are not ProcessMediationObject are skipped without
            // any error.
            if (null == o || !(o instanceof ProcessMediationObject))
                continue;
            add((ProcessMediationObject)o);
        }
    }

    /**
     * Remove the object that is refererenced by the specified WorkflowObjectId
     * from the map.
     *
     * @param id The WorkflowObjectId whose referent is to be removed from the
     *           map.
     *
     * @return The workflow object that was removed or null if the input id
     *         is invalid or doesn't reference an object in the map.
     */
    public ProcessMediationObject remove(final WorkflowObjectId id)
    {
        if (null == id) return null;
        // toString gives the raw id, which is the same key that add stores under.
        return this.objects.remove(id.toString());
    }

    /**
     * Remove the specified ProcessMediationObject from the map.  The object's
     * WorkflowObjectId is used to perform the removal.
     *
     * @param pmo The object to remove from the map.
     *
     * @return The workflow object that was removed or null if the input object
     *         is invalid, has a null id, or doesn't exist in the map.
     */
    public ProcessMediationObject remove(final ProcessMediationObject pmo)
    {
        if (null == pmo) return null;
        // A null id finds nothing, because add never stores a null key.
        return this.objects.remove(pmo.getId());
    }

    /**
     * Remove from the map the workflow object that is referenced by the
     * specified LabelPath.
     *
     * @param labelPath The label for a workflow object.
     *
     * @return The workflow object that was removed or null if the input path
     *         is invalid or doesn't reference an object in the map.
     */
    public ProcessMediationObject remove(final LabelPath labelPath)
    {
        ClientLabelPathToIdMapper mapper = null;

        try
        {
            // The mapper is built from the current map on each call, so label paths resolve
            // against the latest contents. If construction fails, errorMsg is set and null is
            // returned.
            mapper = new ClientLabelPathToIdMapper(this.objects);
        }
        catch (ProcessMediationException e)
        {
            this.errorMsg = e.getMessage();
            return null;
        }

        WorkflowObjectId id = null;
        try
        {
            // No type is given here, unlike the lookup methods, so an object of any kind matching
            // the label path can be removed.
            id = mapper.getIdForUniqueLabelPath(labelPath);
        }
        catch (IdentifierMappingException e)
        {
            // A mapping failure returns null without setting errorMsg.
            return null;
        }

        if (null == id) return null;

        return this.objects.remove(id.toString());
    }

    /**
     * Obtain by WorkflowObjectId the Process that was stored in the map for
     * this id.  If it is not a Process, or does not exist in the map for this
     * id, null is returned.
     *
     * @param id The WorkflowObjectId that references a Process.
     *
     * @return The specified Process that was stored in the map for this id,
     *         or null if the id does not reference a Process in the map.
     */
    public Process getProcess(final WorkflowObjectId id)
    {
        if (null == id) return null;

        Process process = null;

        try
        {
            // This two-argument dereference reads only the map and never contacts the service. A
            // missing or wrongly typed entry throws, and the method then returns null.
            process =
                (Process)
                id.dereference(Process.class,this.objects);
        }
        catch (ObjectDereferencingException e)
        {
            // errorMsg is overwritten on failure and never cleared on success, so it may still
            // hold the message from an earlier failed call.
            this.errorMsg = e.getMessage();
        }

        return process;
    }

    /**
     * Obtain by label path the Process that was stored in the map for this
     * label path.  If it is not a Process, or does not exist in the map for
     * this LabelPath, null is returned.
     *
     * @param labelPath The label path that references a Process.
     *
     * @return The specified Process that was stored in the map for this
     *         label path, or null if the label path does not reference a
     *         Process in the map.
     */
    public Process getProcess(final LabelPath labelPath)
    {
        ClientLabelPathToIdMapper mapper = null;

        try
        {
            mapper = new ClientLabelPathToIdMapper(this.objects);
        }
        catch (ProcessMediationException e)
        {
            this.errorMsg = e.getMessage();
            return null;
        }

        WorkflowObjectId id = null;
        try
        {
            // Passing Process.class limits the label match to Process objects.
            id = mapper.getIdForUniqueLabelPath(labelPath, Process.class);
        }
        catch (IdentifierMappingException e)
        {
            return null;
        }

        if (null == id) return null;

        return this.getProcess(id);
    }

    /**
     * Given a Process, find by label one of its sub processes.
     *
     * @param parent  The process whose sub processes are searched.
     *
     * @param subProcessLabel The sub process's label to look for.
     *
     * @return The sub process matching the label within the parent.
     */
    public Process
        getSubprocess(final Process parent, final String subProcessLabel)
    {
        if (null == parent) return null;
        if (null == subProcessLabel) return null;

        // The parent holds sub-process ids, not objects. The first sub-process in iteration order
        // with an equal label wins. Ids missing from the map are skipped, but each one overwrites
        // errorMsg.
        final Iterator iterator = parent.getSubprocesses().iterator();
        while (iterator.hasNext())
        {
            final WorkflowObjectId id = (WorkflowObjectId) iterator.next();
            if (null == id) continue;
            final Process sp = getProcess(id);
            if (null != sp && subProcessLabel.equals(sp.getLabel()))
                return sp;
        }

        return null;
    }

    /**
     * A pass-through to calling getSubprocesses(Process) with the Process
     * reference returned from getProcess(WorkflowObjectId).
     *
     * @param processId Process reference by id from whom sub processes are to
     *                  be obtained.
     *
     * @return A set of Process objects representing sub-processes, or an empty
     *         set if there were none.
     */
    public Set getSubprocesses(final WorkflowObjectId processId)
    {
        final Process process = getProcess(processId);
        return getSubprocesses(process);
    }

    /**
     * A pass-through to calling getSubprocesses(Process) with the Process
     * reference returned from getProcess(LabelPath).
     *
     * @param processLabelPath Process reference by label path from whom sub
     *                         processes are to be obtained.
     *
     * @return A set of Process objects representing sub-processes, or an empty
     *         set if there were none.
     */
    public Set getSubprocesses(final LabelPath processLabelPath)
    {
        final Process process = getProcess(processLabelPath);
        return getSubprocesses(process);
    }

    /**
     * Obtain from the cached objects' map all sub-Process objects that are
     * direct children of the specified Process.
     *
     * @param process Process from whom sub-processes are to be obtained.
     *
     * @return A set of sub-processes.  This set may be empty if there were
     *         no child processes.
     */
    public Set<Process> getSubprocesses(final Process process)
    {
        // This is a HashSet, so the order is unspecified and duplicates are merged by Process
        // equality. Children that are not in the map are left out silently.
        final Set<Process> set = new HashSet<Process>();

        if (null == process) return set;

        for (final Iterator iterator = process.getSubprocesses().iterator();
             iterator.hasNext(); )
        {
            final WorkflowObjectId id = (WorkflowObjectId)iterator.next();
            if (null == id) continue;
            final Process p = getProcess(id);
            if (null == p)  continue;
            set.add(p);
        }
        return set;
    }

    /**
     * Obtain from the cached objects' map all Process objects that are NOT
     * children of a Process.
     *
     * @return A set of Process objects that have no parent, or an empty set
     *         if there are none.
     */
    public Set<Process> getRootProcesses()
    {
        final Set<Process> set = new HashSet<Process>();

        // Only a Process whose parent is null counts as a root. A Process whose parent id is set
        // but whose parent is not cached is not returned.
        for (final Iterator iterator = this.objects.values().iterator();
             iterator.hasNext(); )
        {
            final Object o = (ProcessMediationObject)iterator.next();
            if (null == o || !(o instanceof Process)) continue;
            final Process p = (Process)o;
            if (null == p.getParent()) set.add(p);
        }

        return set;
    }

    /**
     * Obtain from the cached objects' map all instances of the
     * Process class.
     *
     * @return A set of all cached Process instances, or an empty set
     *         if there are none.
     */
    public Set<Process> getProcesses()
    {
        final Set<Process> set = new HashSet<Process>();

        for (final Iterator iterator = this.objects.values().iterator();
             iterator.hasNext(); )
        {
            final Object o = (ProcessMediationObject)iterator.next();
            if (o instanceof Process) set.add((Process)o);
        }

        return set;
    }

    /**
     * Obtain from the cached objects' map the parent Process reference by
     * the specified Process.
     *
     * @param process Obtain the parent of this Process.
     *
     * @return The parent Process reference by the specified Process.
     *         Null if there is no such parent -- meaning the specified Process
     *         is also a "root-level" Process.
     *
     * @see #getSubprocesses(Process)
     * @see #getSubprocesses(WorkflowObjectId)
     * @see #getSubprocesses(LabelPath)
     */
    public Process getParent(final Process process)
    {
        if (null == process)        return null;
        if (null == process.getParent())  return null;
        // The parent is stored as an id and resolved through the map. A parent that is not cached
        // also yields null, just like a root-level Process.
        return getProcess(process.getParent());
    }

    /**
     * Obtain from the cached objects' map the Process that is the parent of
     * the specified Operand.
     *
     * @return The Process that is the parent of the specified Operand.
     *         Null is returned if there is no such Process (meaning the
     *         Operand is not used within any Process) or if the operand
     *         exists but its process member is not set.
     *
     * @see #getOperand(Process, String)
     */
    public Process getProcess(final Operand operand)
    {
        if (null == operand)        return null;
        if (null == operand.getProcess())  return null;
        // The owning Process is stored as an id. If that Process is not cached, the result is null
        // even though the operand has a process set.
        return getProcess(operand.getProcess());
    }

    /**
     * Obtain from the cached objects' map the Process that is the parent of
     * the specified Status.
     *
     * @return The Process that is the parent of the specified Status.
     *         Null is returned if there is no such Process (meaning the
     *         Status is not used within any Process) or if the status
     *         exists but its process member is not set.
     *
     * @see #getStatus(Process, String)
     * @see #getCurrentStatus(Process, String)
     */
    public Process getProcess(final Status status)
    {
        if (null == status)        return null;
        if (null == status.getProcess())  return null;
        // If the owning Process is not cached, the result is null even though the status has a
        // process set.
        return getProcess(status.getProcess());
    }

    /**
     * Obtain from the cached objects' map the Process that is the parent of
     * the specified Policy.
     *
     * @return The Process that is the parent of the specified Policy.
     *         Null is returned if there is no such Process (meaning the
     *         Policy is not used within any Process) or if the Policy
     *         exists but its process member is not set.
     *
     * @see #getPolicy(Process, String)
     */
    public Process getProcess(final Policy policy)
    {
        if (null == policy)        return null;
        if (null == policy.getProcess())  return null;
        // If the owning Process is not cached, the result is null even though the policy has a
        // process set.
        return getProcess(policy.getProcess());
    }

    /**
     * Return from the cached objects' map the Operand referred to by the
     * specified WorkflowObjectId, or null if there is no such Operand
     * in the map for that id.
     *
     * @param id WorkflowObjectId of an Operand.
     *
     * @return The Operand that is referred to by the specified
     *         WorkflowObjectId.  Null is returned if the specified id doesn't
     *         reference an Operand in the cached objects' map.
     *
     * @see #getOperands(Process)
     * @see #getOperands(WorkflowObjectId)
     * @see #getOperands(LabelPath)
     */
    public Operand getOperand(final WorkflowObjectId id)
    {
        if (null == id) return null;

        Operand operand = null;

        try
        {
            // This reads only the map. A non-Operand entry under this id throws, which yields null
            // and sets errorMsg.
            operand =
                (Operand)
                id.dereference(Operand.class,this.objects);
        }
        catch (ObjectDereferencingException e)
        {
            this.errorMsg = e.getMessage();
        }

        return operand;
    }

    /**
     * Return from the cached objects' map the Operand referred to by the
     * specified LabelPath, or null if there is no such Operand in the map
     * for that label path.
     *
     * @param labelPath LabelPath of an Operand.
     *
     * @return The Operand that is referred to by the specified LabelPath.
     *         Null is returned if the specified LabelPath doesn't reference
     *         an Operand in the cached objects' map.
     *
     * @see #getOperands(Process)
     * @see #getOperands(WorkflowObjectId)
     * @see #getOperands(LabelPath)
     */
    public Operand getOperand(final LabelPath labelPath)
    {
        ClientLabelPathToIdMapper mapper = null;

        try
        {
            mapper = new ClientLabelPathToIdMapper(this.objects);
        }
        catch (ProcessMediationException e)
        {
            this.errorMsg = e.getMessage();
            return null;
        }

        WorkflowObjectId id = null;
        try
        {
            // Passing Operand.class limits the label match to Operand objects.
            id = mapper.getIdForUniqueLabelPath(labelPath, Operand.class);
        }
        catch (IdentifierMappingException e)
        {
            return null;
        }

        if (null == id) return null;

        return this.getOperand(id);
    }

    /**
     * From a Process, return an Operand matching the specified
     * label.
     *
     * @param process Process whose children Operands are to be searched.
     *
     * @param operandLabel Find an Operand matching this label.
     *
     * @return The matching operand.  Null is returned if there is no such
     *         matching operand.
     */
    public Operand getOperand(final Process process, final String operandLabel)
    {
        if (null == process) return null;
        if (null == operandLabel) return null;

        // The first operand in iteration order whose label equals operandLabel is returned. Ids
        // missing from the map are skipped.
        final Iterator iterator = process.getOperands().iterator();
        while (iterator.hasNext())
        {
            final WorkflowObjectId id = (WorkflowObjectId) iterator.next();
            if (null == id) continue;
            final Operand operand = getOperand(id);
            if (null != operand && operandLabel.equals(operand.getLabel()))
                return operand;
        }

        return null;
    }

    /**
     * A pass-through to calling getOperands(Process) with the Process
     * reference returned from getProcess(WorkflowObjectId).
     *
     * @param processId Process reference by id from whom Operands are to be
     *                  obtained.
     *
     * @return A set of Operand objects belonging to the specified Process,
     *         or an empty set if there were none.
     */
    public Set<Operand> getOperands(final WorkflowObjectId processId)
    {
        final Process process = getProcess(processId);
        return getOperands(process);
    }

    /**
     * A pass-through to calling getOperands(Process) with the Process
     * reference returned from getProcess(LabelPath).
     *
     * @param processLabelPath Process reference by label path from whom
     *                         Operands are to be obtained.
     *
     * @return A set of Operand objects belonging to the specified Process, or
     *         an empty set if there were none.
     */
    public Set<Operand> getOperands(final LabelPath processLabelPath)
    {
        final Process process = getProcess(processLabelPath);
        return getOperands(process);
    }

    /**
     * Obtain from the cached objects' map all Operand objects that are
     * children of the specified Process.
     *
     * @param process Process from whom Operands are to be obtained.
     *
     * @return A set of Operands.  This set may be empty if there were
     *         no child Operands.
     *
     * @see #getOperands(WorkflowObjectId)
     * @see #getOperands(LabelPath)
     */
    public Set<Operand> getOperands(final Process process)
    {
        final Set<Operand> set = new HashSet<Operand>();

        if (null == process) return set;

        for (final Iterator iterator = process.getOperands().iterator();
             iterator.hasNext(); )
        {
            final WorkflowObjectId id = (WorkflowObjectId)iterator.next();
            if (null == id) continue;
            final Operand operand = getOperand(id);
            if (null == operand) continue;
            set.add(operand);
        }
        return set;
    }

    /**
     * Obtain from the cached objects' map all Operand objects.
     *
     * @return A set of all cached Operands, or an empty
     *         set if there are none.
     */
    public Set<Operand> getOperands()
    {
        final Set<Operand> set = new HashSet<Operand>();

        for (final Iterator iterator = this.objects.values().iterator();
             iterator.hasNext(); )
        {
            final Object o = (ProcessMediationObject)iterator.next();
            if (o instanceof Operand) set.add((Operand)o);
        }

        return set;
    }

    /**
     * Return from the cached objects' map the Status referred to by the
     * specified WorkflowObjectId, or null if there is no such Status
     * in the map for that id.
     *
     * @param id WorkflowObjectId of a Status.
     *
     * @return The Status that is referred to by the specified
     *         WorkflowObjectId.  Null is returned if the specified id does
     *         not reference a Status in the cached objects' map.
     *
     * @see #getStatuses(Process)
     * @see #getStatuses(WorkflowObjectId)
     * @see #getStatuses(LabelPath)
     * @see #getCurrentStatuses(Process)
     * @see #getCurrentStatuses(WorkflowObjectId)
     * @see #getCurrentStatuses(LabelPath)
     */
    public Status getStatus(final WorkflowObjectId id)
    {
        if (null == id) return null;

        Status status = null;

        try
        {
            // This reads only the map. A non-Status entry under this id throws, which yields null
            // and sets errorMsg.
            status =
                (Status)
                id.dereference(Status.class,this.objects);
        }
        catch (ObjectDereferencingException e)
        {
            this.errorMsg = e.getMessage();
        }

        return status;
    }

    /**
     * Return from the cached objects' map the Status referred to by the
     * specified LabelPath, or null if there is no such Status in the map
     * for that label path.
     *
     * @param labelPath LabelPath of a Status.
     *
     * @return The Status that is referred to by the specified LabelPath.
     *         Null is returned if the specified LabelPath doesn't reference
     *         a Status in the map.
     */
    public Status getStatus(final LabelPath labelPath)
    {
        ClientLabelPathToIdMapper mapper = null;

        try
        {
            mapper = new ClientLabelPathToIdMapper(this.objects);
        }
        catch (ProcessMediationException e)
        {
            this.errorMsg = e.getMessage();
            return null;
        }

        WorkflowObjectId id = null;
        try
        {
            // Passing Status.class limits the label match to Status objects.
            id = mapper.getIdForUniqueLabelPath(labelPath, Status.class);
        }
        catch (IdentifierMappingException e)
        {
            return null;
        }

        if (null == id) return null;

        return getStatus(id);
    }

    /**
     * From a Process, return a Status matching the specified
     * label.
     *
     * @param process Process whose children Status objects are to be searched.
     *
     * @param statusLabel Find a Status matching this label.
     *
     * @return The matching Status.  Null is returned if there is no such
     *         matching Status.
     */
    public Status getStatus(final Process process, final String statusLabel)
    {
        if (null == process) return null;
        if (null == statusLabel) return null;

        final Iterator iterator = process.getStatuses().iterator();
        while (iterator.hasNext())
        {
            final WorkflowObjectId id = (WorkflowObjectId) iterator.next();
            if (null == id) continue;
            final Status status = getStatus(id);
            if (null != status && statusLabel.equals(status.getLabel()))
                return status;
        }

        return null;
    }

    /**
     * A pass-through to calling getStatuses(Process) with the Process
     * reference returned from getProcess(WorkflowObjectId).
     *
     * @param processId Process reference by id from whom Status objects are
     *                  to be obtained.
     *
     * @return A set of Status objects belonging to the specified Process,
     *         or an empty set if there were none.
     */
    public Set<Status> getStatuses(final WorkflowObjectId processId)
    {
        final Process process = getProcess(processId);
        return getStatuses(process);
    }

    /**
     * A pass-through to calling getStatuses(Process) with the Process
     * reference returned from getProcess(LabelPath).
     *
     * @param processLabelPath Process reference by label path from whom
     *                         Status objects are to be obtained.
     *
     * @return A set of Status objects belonging to the specified Process, or
     *         an empty set if there were none.
     */
    public Set<Status> getStatuses(final LabelPath processLabelPath)
    {
        final Process process = getProcess(processLabelPath);
        return getStatuses(process);
    }

    /**
     * Obtain from the cached objects' map all Status objects that are
     * children of the specified Process.
     *
     * @param process Process from whom Status objects are to be obtained.
     *
     * @return A set of Status objects.  This set may be empty if there were
     *         no child Status objects.
     *
     * @see #getStatuses(WorkflowObjectId)
     * @see #getStatuses(LabelPath)
     */
    public Set<Status> getStatuses(final Process process)
    {
        final Set<Status> set = new HashSet<Status>();

        if (null == process) return set;

        for (final Iterator iterator = process.getStatuses().iterator();
             iterator.hasNext(); )
        {
            final WorkflowObjectId id = (WorkflowObjectId)iterator.next();
            if (null == id) continue;
            final Status status = getStatus(id);
            if (null == status) continue;
            set.add(status);
        }
        return set;
    }

    /**
     * Obtain from the cached objects' map all Status objects.
     *
     * @return A set of all cached Status objects, or an empty
     *         set if there are none.
     */
    public Set<Object> getStatuses()
    {
        // Unlike the other whole-map getters, this one is typed Set<Object>, although it only ever
        // holds Status instances.
        final Set<Object> set = new HashSet<Object>();

        for (final Iterator iterator = this.objects.values().iterator();
             iterator.hasNext(); )
        {
            final Object o = (ProcessMediationObject)iterator.next();
            if (o instanceof Status) set.add(o);
        }

        return set;
    }

    /**
     * From a Process, return a current Status matching the specified
     * status label.
     *
     * @param process Process whose children Status objects are to be searched.
     *
     * @param currentStatusLabel Find a Status matching this label.
     *
     * @return The matching Status.  Null is returned if there is no such
     *         matching Status.
     */
    public Status
        getCurrentStatus(final Process process, final String currentStatusLabel)
    {
        if (null == process) return null;
        if (null == currentStatusLabel) return null;

        // Only the process's current statuses are searched. A Status that appears only in
        // getStatuses() is not found here.
        final Iterator iterator = process.getCurrentStatuses().iterator();
        while (iterator.hasNext())
        {
            final WorkflowObjectId id = (WorkflowObjectId) iterator.next();
            if (null == id) continue;
            final Status status = getStatus(id);
            if (null != status && currentStatusLabel.equals(status.getLabel()))
                return status;
        }

        return null;
    }

    /**
     * A pass-through to calling getCurrentStatuses(Process) with the Process
     * reference returned from getProcess(WorkflowObjectId).
     *
     * @param processId Process reference by id from whom Status objects are
     *                  to be obtained.
     *
     * @return A set of Status objects belonging to the specified Process,
     *         or an empty set if there were none.
     */
    public Set<Status> getCurrentStatuses(final WorkflowObjectId processId)
    {
        final Process process = getProcess(processId);
        return getCurrentStatuses(process);
    }

    /**
     * A pass-through to calling getCurrentStatuses(Process) with the Process
     * reference returned from getProcess(LabelPath).
     *
     * @param processLabelPath Process reference by label path from whom
     *                         Status objects are to be obtained.
     *
     * @return A set of Status objects belonging to the specified Process, or
     *         an empty set if there were none.
     */
    public Set<Status> getCurrentStatuses(final LabelPath processLabelPath)
    {
        final Process process = getProcess(processLabelPath);
        return getCurrentStatuses(process);
    }

    /**
     * Obtain from the cached objects' map all current Status objects that are
     * children of the specified Process.
     *
     * @param process Process from whom current Status objects are to be
     *                obtained.
     *
     * @return A set of current Status objects.  This set may be empty if there
     *         were no child current Status objects.
     *
     * @see #getCurrentStatuses(WorkflowObjectId)
     * @see #getCurrentStatuses(LabelPath)
     */
    public Set<Status> getCurrentStatuses(final Process process)
    {
        final Set<Status> set = new HashSet<Status>();

        if (null == process) return set;

        // This differs from getStatuses(Process) only in iterating the process's current-status
        // ids.
        for (final Iterator iterator =
                 process.getCurrentStatuses().iterator();
             iterator.hasNext(); )
        {
            final WorkflowObjectId id = (WorkflowObjectId)iterator.next();
            if (null == id) continue;
            final Status status = getStatus(id);
            if (null == status) continue;
            set.add(status);
        }
        return set;
    }

    /**
     * Return from the cached objects' map the Policy referred to by the
     * specified WorkflowObjectId, or null if there is no such Policy
     * in the map for that id.
     *
     * @param id WorkflowObjectId of a Policy.
     *
     * @return The Policy that is referred to by the specified
     *         WorkflowObjectId.  Null is returned if the specified id does
     *         not reference a Policy in the cached objects' map.
     *
     * @see #getPolicies(Process)
     * @see #getPolicies(WorkflowObjectId)
     * @see #getPolicies(LabelPath)
     */
    public Policy getPolicy(final WorkflowObjectId id)
    {
        if (null == id) return null;

        Policy policy = null;

        try
        {
            // This reads only the map. A non-Policy entry under this id throws, which yields null
            // and sets errorMsg.
            policy =
                (Policy)
                id.dereference(Policy.class,this.objects);
        }
        catch (ObjectDereferencingException e)
        {
            this.errorMsg = e.getMessage();
        }

        return policy;
    }

    /**
     * Return from the cached objects' map the Policy referred to by the
     * specified LabelPath, or null if there is no such Policy in the map
     * for that label path.
     *
     * @param labelPath LabelPath of a Policy.
     *
     * @return The Policy that is referred to by the specified LabelPath.
     *         Null is returned if the specified LabelPath doesn't reference
     *         a Policy in the map.
     */
    public Policy getPolicy(final LabelPath labelPath)
    {
        ClientLabelPathToIdMapper mapper = null;

        try
        {
            mapper = new ClientLabelPathToIdMapper(this.objects);
        }
        catch (ProcessMediationException e)
        {
            this.errorMsg = e.getMessage();
            return null;
        }

        WorkflowObjectId id = null;
        try
        {
            // Passing Policy.class limits the label match to Policy objects.
            id = mapper.getIdForUniqueLabelPath(labelPath, Policy.class);
        }
        catch (IdentifierMappingException e)
        {
            return null;
        }

        if (null == id) return null;

        return getPolicy(id);
    }

    /**
     * From a Process, return a Policy having the specified label.
     *
     * @param process Process whose children Policy objects are to be searched.
     *
     * @param policyLabel Find a Policy with this label.
     *
     * @return The matching Policy.  Null is returned if there is no such
     *         matching Policy.
     */
    public Policy getPolicy(final Process process, final String policyLabel)
    {
        if (null == process) return null;
        if (null == policyLabel) return null;

        final Iterator iterator = process.getPolicies().iterator();
        while (iterator.hasNext())
        {
            final WorkflowObjectId id = (WorkflowObjectId) iterator.next();
            if (null == id) continue;
            final Policy policy = getPolicy(id);
            if (null != policy && policyLabel.equals(policy.getLabel()))
                return policy;
        }

        return null;
    }

    /**
     * A pass-through to calling getPolicies(Process) with the Process
     * reference returned from getProcess(WorkflowObjectId).
     *
     * @param processId Process reference by id from whom Policies are to be
     *                  obtained.
     *
     * @return A set of Policy objects belonging to the specified Process,
     *         or an empty set if there were none.
     */
    public Set<Policy> getPolicies(final WorkflowObjectId processId)
    {
        final Process process = getProcess(processId);
        return getPolicies(process);
    }

    /**
     * A pass-through to calling getPolicies(Process) with the Process
     * reference returned from getProcess(LabelPath).
     *
     * @param processLabelPath Process reference by label path from whom
     *                         Policies are to be obtained.
     *
     * @return A set of Policy objects belonging to the specified Process, or
     *         an empty set if there were none.
     */
    public Set<Policy> getPolicies(final LabelPath processLabelPath)
    {
        final Process process = getProcess(processLabelPath);
        return getPolicies(process);
    }

    /**
     * Obtain from the cached objects' map all Policy objects that are
     * children of the specified Process.
     *
     * @param process Process from whom Policies are to be obtained.
     *
     * @return A set of Policies.  This set may be empty if there were
     *         no child Policies.
     *
     * @see #getPolicies(WorkflowObjectId)
     * @see #getPolicies(LabelPath)
     */
    public Set<Policy> getPolicies(final Process process)
    {
        final Set<Policy> set = new HashSet<Policy>();

        if (null == process) return set;

        for (final Iterator iterator = process.getPolicies().iterator();
             iterator.hasNext(); )
        {
            final WorkflowObjectId id = (WorkflowObjectId)iterator.next();
            if (null == id) continue;
            final Policy policy = getPolicy(id);
            if (null == policy) continue;
            set.add(policy);
        }
        return set;
    }

    /**
     * Obtain from the cached objects' map all Policy objects.
     *
     * @return A set of all cached Policy objects, or an empty
     *         set if there are none.
     */
    public Set<Policy> getPolicies()
    {
        final Set<Policy> set = new HashSet<Policy>();

        for (final Iterator iterator = this.objects.values().iterator();
             iterator.hasNext(); )
        {
            final Object o = (ProcessMediationObject)iterator.next();
            if (o instanceof Policy) set.add((Policy)o);
        }

        return set;
    }

    /**
     * Return a live view of the values of the map used for this Object.
     * Unlike the other methods, this one returns a Collection rather than
     * a Set.
     */
    public Collection<ProcessMediationObject> getObjects()
    {
        // This is a live view. Removing through it removes from the map, and later add or clear
        // calls show up in it.
        return this.objects.values();
    }

    ///////////////////////////////
    // Methods below for Serializables

    private void readObject(ObjectInputStream inStrm)
        throws IOException, ClassNotFoundException
    {
        // objects is transient, and field initializers do not run during deserialization, so the
        // map must be reassigned here or it would be null. The read order must mirror writeObject.
        inStrm.defaultReadObject();
        this.objects = SerializationUtil.readPMOMap(inStrm);

    }

    private void writeObject(ObjectOutputStream outStrm)  throws IOException
    {
        // Default fields are written first and the map second. readObject reads them back in
        // exactly this order.
        outStrm.defaultWriteObject();
        SerializationUtil.writePMOMap(outStrm, this.objects);
    }
}
