package com.ralnoro.workflow.engine.client;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.WorkflowObjects;
import com.ralnoro.workflow.engine.mediation.ACL;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.TimerSpec;

import java.util.Set;

/**
 * Interface for the workflow service. The Workflow Service provide proxies for
 * the WorkflowEngineServiceClient for interacting with the workflow engine
 * through the Web Service.
 */

@Deprecated
public interface WorkflowEngineServiceInterface
{
    /**
     * Clone a process instance to the default clone folder. This only works if
     * the cloning property in the workflow engine config file is on and the
     * defaultCloneFolderName is set as well. Results: The new process name will
     * be: "CLONE_" where name is augmented with a number to make it a unique
     * name. It will also have: The Parent process name/id set to give a
     * reference from the clone to the original. A new id will be created for
     * the clone (as it is a new object in the system)
     *
     * A READY_TO_APPROVE will NOT be sent to the clone even though we just
     * cloned from a RUNNING state.
     *
     * Any subprocesses that exist in the state STARTED will be paused. Any
     * status that had fired subprocesses are fine (e.g. we do not make any
     * subprocesses either running or paused that fall under a status that only
     * has completed subprocesses)
     *
     * @param objectLabelPath
     *            LabelPath of the process to clone off of
     *
     * @return WorkflowObjectId The new cloned object
     *
     * @throws WorkflowException on failure
     */
    public WorkflowObjectId
    cloneInstance(LabelPath objectLabelPath) throws WorkflowException;

    /**
     * Given a label path return the fully populated Process Instance that the
     * path refers too
     *
     * @param objectLabelPath
     *            LabelPath
     *
     * @return ProcessMediationObject
     *
     * @throws WorkflowException on failure
     */
    public ProcessMediationObject
    get(LabelPath objectLabelPath) throws WorkflowException;

    /**
     * Given a workflow id return the fully populated Process Instance that the
     * id refers too
     *
     * @param objectId
     *            WorkflowObjectId
     *
     * @return ProcessMediationObject
     *
     * @throws WorkflowException on failure
     */
    public ProcessMediationObject
    get(WorkflowObjectId objectId) throws WorkflowException;

    /**
     * Pass in a set of status objects that contain the method to be set and the
     * methods information (fired when object is switching from state 1 to state
     * 2). The status to update to the process is defined by a labelpath from
     * the root of the workflow object tree. The status to be updated on is
     * assumed to be a single object, and is retreived by the last part of the
     * status label path. First check if it has been found with the client
     * objects already, and if missing, it calls it from the object service.
     * Throws a WorkflowException if needed.
     *
     * Note. The labelpath to the status can not be to appended to a retired
     * status. Only active statuses can be appended and of those statuses, only
     * active statuses in _design mode.
     *
     * @param processLabel
     *            LabelPath
     * @param statusLabel
     *            LabelPath
     *
     * @throws WorkflowException on failure
     */
    public void addStatusToProcess(LabelPath processLabel,
                                   LabelPath statusLabel)
    throws WorkflowException;

    /**
     * Remove an existing Status from a process definition. The Status is
     * specified by its statusLabelPath.
     *
     * @param processLabel
     *            LabelPath
     * @param statusLabel
     *            LabelPath
     *
     *@throws WorkflowException on failure
     */
    public void removeStatusFromProcess(LabelPath processLabel,
                                        LabelPath statusLabel)
    throws WorkflowException;

    /**
     * Return a set of hits from the workflow objects given a user's set of acl
     * levels. The workflow objects will always have the ACL list of groups and
     * the state of the object, and optionally you can also retrieve the
     * associated polices, people associated with a particular status for a
     * particular policy (note a state 1 change has to occur before the state 2
     * statuses can be retreive on for logging the current user of the process).
     *
     * If given the process label path, it will pull up to x amount of children
     * (depth, -1 for no depth) for the process to get for its children. If
     * given the id of the process it will pull up to x amount of children
     * (depth, -1 for no depth) for the process to get for its children. If
     * given the criteria, it will use the full capabilties of the criteria.
     * The ordering will be as follows (in terms of the getElementsByTagName in
     * the xml doc): levelId: "levelId" levelOperandPair: levelOperandName
     * levelOperandValue levelOperandType levelOperandLabel levelOperandValue
     * current: currentId currentStatus: currentStatusId currentStatusLabel
     * currentStatusLaunched currentStatusStartTime currentStatusInstanceOwner
     * currentPolicies currentPolicy unlaunchedStatus: TimerSpec :
     * ReadyToApproveTimer : item will only be there for the particular object
     * that request the timer (base or derived from there). So if it requests
     * start it will only appear in the TimerSpec for the base object, and NOT
     * for the derived object. It will start its own tree from the requested
     * position from the user.
     *
     * The ProcessTimer: item will only be there for the particular object that
     * requests that timer (not inheritable)
     *
     * NOTE: the current status levels per branch are not at the same level
     * (since each time, status to status2 can be different, and thus levels can
     * be branching from different points for the workflow objects.
     *
     * @param query
     *            the search criteria
     * @return the workflow objects matching the criteria
     *
     * @throws WorkflowException on failure
     */
    public WorkflowObjects query(QueryCriteria query)
    throws WorkflowException;

    /**
     * See query(QueryCriteria query)
     */
    public WorkflowObjects query(QueryCriteria query, WorkflowContext wfContext)
    throws WorkflowException;

    /**
     * Public routine that takes a processLabelPath and a ACL, and sets then
     * sets that access rights on that workflow Object. targetClass must be
     * either com.ralnoro.workflow.engine.Process.class, or
     * com.ralnoro.workflow.engine.Status.class.
     *
     * @param processObjId
     *            WorkflowObjectId
     * @param acl
     *            ACL
     * @param targetClass
     *            objectId is a process or status
     *
     * throws WorkflowException
     */
    public void setACLOnObject(WorkflowObjectId processObjId,
                               ACL acl,
                               Class targetClass) throws WorkflowException;

    /**
     * Public routine that takes a processLabelPath and a ACL, and sets then
     * sets that access rights on that workflow Object. targetClass must be
     * either com.ralnoro.workflow.engine.Process.class, or
     * com.ralnoro.workflow.engine.Status.class.
     *
     * @param processLabelPath
     *            LabelPath
     * @param acl
     *            ACL
     * @param targetClass
     *            objectId is a process or status
     *
     * throws WorkflowException
     */
    public void setACLOnObject(LabelPath processLabelPath,
                               ACL acl,
                               Class targetClass) throws WorkflowException;

    /**
     * Submit a set of workflow objects for creation in the Workflow engine.
     * Processes are not launched after creation
     *
     *
     * @param wfObjectSet
     *            the workflow objects to submit
     *
     * @throws WorkflowException on failure
     */
    public Set setObjects(Set wfObjectSet)
    throws WorkflowException;

    /**
     * Submit a Process for launching in the Workflow engine. It is assumed that
     * the process has already been created.
     *
     *
     * @param wfObjectId
     *            WorkflowObjectId
     *
     * @throws WorkflowException on failure
     */
    public void startProcess(WorkflowObjectId wfObjectId)
    throws WorkflowException;

    /**
     * Submit a Process for launching in the Workflow engine. It is assumed that
     * the process has already been created.
     *
     *
     * @param labelPath
     *            LabelPath
     *
     * @throws WorkflowException on failure
     */
    public void startProcess(LabelPath labelPath)
    throws WorkflowException;

    /**
     * Submit a Process for launching in the Workflow engine. The process
     * reference that is passed in must have its label component set.
     * It is assumed that the process has already been created.
     *
     * @param processRef
     *            the process to launch
     *
     * @throws WorkflowException on failure
     */
    public void startProcess(com.ralnoro.workflow.engine.mediation.Process processRef)
    throws WorkflowException;

    /**
     * Schedule the process at the given label path to be launched according to
     * the timer specification.
     */
    public void scheduleProcess(LabelPath    labelPath,
                                TimerSpec    timerSpec)
    throws WorkflowException;


    /**
     * Stop a process that has been started in the Workflow engine. It is
     * assumed that the process has already been created. Calling this on a
     * process that has not been started throws a WorkflowException. Stopping a
     * started process will kill it and it cannot be re-started.
     *
     * @param labelPath
     *            LabelPath
     *
     * @throws WorkflowException on failure
     */
    public void stopProcess(LabelPath labelPath)
    throws WorkflowException;

    /**
     * Stop a process that has been started in the Workflow engine. It is
     * assumed that the process has already been created. Calling this on a
     * process that has not been started throws a WorkflowException. Stopping a
     * started process will kill it and it cannot be re-started. The process
     * reference that is passed in must have its label component set.
     *
     * @param processRef
     *            The process instance being stopped
     *
     * @throws WorkflowException on failure
     */
    public void stopProcess(com.ralnoro.workflow.engine.mediation.Process processRef)
    throws WorkflowException;

    /**
     * Stop a process that has been started in the Workflow engine. It is
     * assumed that the process has already been created. Calling this on a
     * process that has not been started throws a WorkflowException. Stopping a
     * started process will kill it and it cannot be re-started.
     *
     * @param objectId
     *            WorkflowObjectId
     *
     * @throws WorkflowException on failure
     */
    public void stopProcess(WorkflowObjectId objectId)
    throws WorkflowException;
}
