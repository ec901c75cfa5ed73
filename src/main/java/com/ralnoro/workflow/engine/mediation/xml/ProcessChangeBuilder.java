/*
 * Turns a change element into one of three process changes: a state change, a status addition or a
 * status removal. build rejects a null element, then parseProcessChange checks the element's name
 * and hands the first matching child to a parser for that kind. The two status parsers resolve the
 * status the same way: without a mapper the object_reference is read directly as an object id,
 * otherwise it becomes a status label path that the mapper turns into an id. The mapper and
 * xmlVersion are inherited state that the caller sets before build.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessChange;
import com.ralnoro.workflow.engine.mediation.ProcessStateChange;
import com.ralnoro.workflow.engine.mediation.ProcessStatusAddition;
import com.ralnoro.workflow.engine.mediation.ProcessStatusRemoval;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.engine.services.ServiceRequestException;

import org.jdom.Element;

public class ProcessChangeBuilder extends ObjectBuilder {

    public ProcessChangeBuilder() {
        super();
        // Pins the XML version to R50, whatever the inherited no-argument constructor leaves in
        // it.
        this.xmlVersion = R50;
    }

    public ProcessChangeBuilder(final int xmlVersion) {
        super(xmlVersion);
    }

    public ProcessChange  build(final Element e)
        throws ConditionConstructionException,
               ChangeConstructionException,
               WorkflowObjectIdConstructionException
    {
        if (null == e) {
            throw new ChangeConstructionException("element was null");
        }
        return(this.parseProcessChange(e));
    }

    private ProcessChange parseProcessChange(final Element changeElem)
        throws ConditionConstructionException,
               ChangeConstructionException,
               WorkflowObjectIdConstructionException
    {
        Element e = null;
        // Only the local name is compared, so a change element in any namespace passes this check.
        if (!changeElem.getName().equals("change")) {
            throw new ChangeConstructionException("got " + changeElem.getName() + " instead of change");
        }
        // Children are tried in a fixed order, so an element holding both state_change and
        // status_removal yields only the state change.
        e = changeElem.getChild("state_change", WorkflowNamespaces.PROCESS);
        if (null != e) {
            return(this.parseStateChange(e));
        }
        e = changeElem.getChild("status_addition", WorkflowNamespaces.PROCESS);
        if (null != e) {
            return(this.parseStatusAddition(e));
        }
        e = changeElem.getChild("status_removal", WorkflowNamespaces.PROCESS);
        if (null != e) {
            return(this.parseStatusRemoval(e));
        }
        // A change with none of the three known children, including an empty one, ends here with a
        // ConditionConstructionException rather than a ChangeConstructionException.
        throw new ConditionConstructionException("change did not contain state_change, status_addition, or status_removal");
    }

    private ProcessStateChange parseStateChange(final Element stateChangeEl)
        throws ChangeConstructionException,
               WorkflowObjectIdConstructionException
    {
        Element e = stateChangeEl.getChild("state", WorkflowNamespaces.PROCESS);
        if (null == e) {
            throw new ChangeConstructionException("no state specified");
        }
        // The attribute is read without a namespace, and a missing one is rejected before any name
        // matching.
        String stateName = e.getAttributeValue("state_name");
        if (null == stateName) {
            throw new ChangeConstructionException("no state_name specified");
        }
        // Matching is exact and case-sensitive, so "started" gives STATE_STARTED while "Started"
        // falls through to the invalid-name error.
        int stateInt;
        if (stateName.equals("unstarted")) {
            stateInt = Process.STATE_UNSTARTED;
        }
        else if (stateName.equals("started")) {
            stateInt = Process.STATE_STARTED;
        }
        else if (stateName.equals("finished")) {
            stateInt = Process.STATE_FINISHED;
        }
        else if (stateName.equals("aborted")) {
            stateInt = Process.STATE_ABORTED;
        }
        else {
            throw new ChangeConstructionException("Invalid state_name: " + stateName);
        }
        return(new ProcessStateChange(stateInt));
    }

    private ProcessStatusAddition parseStatusAddition(final Element additionEl)
        throws ChangeConstructionException,
               WorkflowObjectIdConstructionException
    {
        Element ref = additionEl.getChild("object_reference", WorkflowNamespaces.SASWORKFLOW_COMMON);
        WorkflowObjectId statusId = null;
        if (null == mapper) {
            statusId = this.buildObjectId(ref);
        }
        else {
            // The label path is typed as a status so that the mapper resolves it among statuses
            // and not among processes or operands.
            LabelPath labelPath = this.getLabelPathFromReference(ref);
            labelPath.setType(LabelPath.STATUS_TYPE);
            try {
                statusId = this.mapper.getId(labelPath,Status.class);
            }
            catch (ServiceRequestException se) {
                // Lookup failures are rethrown as id-construction failures, keeping only the
                // message of the service exception.
                throw new WorkflowObjectIdConstructionException(se.getMessage());
            }
        }
        return(new ProcessStatusAddition(statusId));
    }

    private ProcessStatusRemoval parseStatusRemoval(final Element removalEl)
        throws ChangeConstructionException,
               WorkflowObjectIdConstructionException
    {
        Element ref = removalEl.getChild("object_reference", WorkflowNamespaces.SASWORKFLOW_COMMON);
        WorkflowObjectId statusId = null;
        if (null == mapper) {
            // Same resolution as parseStatusAddition; only the wrapping change type differs.
            statusId = this.buildObjectId(ref);
        }
        else {
            LabelPath labelPath = this.getLabelPathFromReference(ref);
            labelPath.setType(LabelPath.STATUS_TYPE);
            try {
                statusId = this.mapper.getId(labelPath,Status.class);
            }
            catch (ServiceRequestException se) {
                throw new WorkflowObjectIdConstructionException(se.getMessage());
            }
        }
        return(new ProcessStatusRemoval(statusId));
    }
}
