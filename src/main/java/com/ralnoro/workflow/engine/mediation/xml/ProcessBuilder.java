package com.ralnoro.workflow.engine.mediation.xml;

import com.ibm.icu.text.SimpleDateFormat;
import com.ralnoro.text.NLFormats;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.client.WorkflowException;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.Policy;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessChange;
import com.ralnoro.workflow.engine.mediation.ProcessChangeCondition;
import com.ralnoro.workflow.engine.mediation.ProcessCondition;
import com.ralnoro.workflow.engine.mediation.ProcessPrecondition;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.engine.mediation.TimerSpec;
import com.ralnoro.workflow.xml.XMLObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * ProcessBuilder is used to construct a Process from XML. In order
 * to use this class, the appropriate namespaces must have been
 * declared on the JDOM element at or above the process element.
 */
public class ProcessBuilder extends ObjectBuilder {

    public ProcessBuilder() {
        super();
    }

    /**
     * Returns a new Process with the specified XMLObject
     * as a JDOM document. The namespaces must be declared
     * properly in order to use this method.
     *
     * @param xo The XMLObject containing Process as an element
     *           and having enclosing namespace declarations.
     * @return A fully constructed Process.
     * @throws ProcessConstructionException If the XML object is null or the process can't be built.
     */
    public Process build(final XMLObject xo)
        throws ACEConstructionException,
               ACLConstructionException,
               TimerSpecConstructionException,
               ConditionConstructionException,
               ChangeConstructionException,
               WorkflowObjectIdConstructionException,
               ProcessConstructionException
    {
        if (null == xo) {
            throw new ProcessConstructionException("XML object was null");
        }
        return this.build(xo.toElement());
    }

    /**
     * Returns a new Process from a &lt;process&gt; element.
     *
     * @param e The &lt;process&gt; element as a JDOM element.
     * @return A fully constructed Process.
     * @throws ProcessConstructionException If the element is null, not a process, or the process can't be built.
     */
    public Process build(final Element e)
        throws ACEConstructionException,
               ACLConstructionException,
               TimerSpecConstructionException,
               ConditionConstructionException,
               ChangeConstructionException,
               WorkflowObjectIdConstructionException,
               ProcessConstructionException
    {
        // JDOM's getName() is the local name, so any namespace prefix is accepted here.
        if (null == e || !e.getName().equals("process")) {
            throw new ProcessConstructionException("ProcessBuilder.build() element was null or not called 'process'");
        }
        return this.init(e);
    }

    /**
     * Steps run in a fixed order. The parent must be resolved before the id, because the id's
     * label path extends parentPath. The build aborts when superprocess, timers or timer_ids is
     * missing, and when there is no id and no mapper to produce one.
     */
    private Process init(final Element e)
        throws ACEConstructionException,
               ACLConstructionException,
               TimerSpecConstructionException,
               ConditionConstructionException,
               ChangeConstructionException,
               WorkflowObjectIdConstructionException,
               ProcessConstructionException
    {
        // Instantiate the object that we'll construct.
        Process process = new Process();

        // Define objects useful for parsing our input.
        ACLBuilder                aclBuilder = new ACLBuilder(xmlVersion);

        // Get the definition ID
        Element defIdEle = e.getChild("definition_id",
                                      WorkflowNamespaces.SASWORKFLOW_COMMON);

        // Without definition_id the definition id is left unset.
        if (null != defIdEle) {
            process.setDefinitionId(defIdEle.getTextTrim());
        }

        // Definition flag
        Attribute defAttrib = e.getAttribute("definition");
        // Any value JDOM cannot read as a boolean aborts the whole build rather than defaulting.
        if (null != defAttrib) {
            try {
                process.setIsDefinition(defAttrib.getBooleanValue());
            }
            catch (DataConversionException ex) {
                throw new ProcessConstructionException("process definition attribute should be true or false, but was " + defAttrib.getValue());
            }
        }

        // Set the version of the workflow definition.
        Attribute versionAttrib = e.getAttribute("version");
        if (null != versionAttrib) {
            process.setVersion(versionAttrib.getValue());
        }

        // Label - this will be used in other ways later if 'mapper' is available.
        String label = e.getChildTextTrim("label", WorkflowNamespaces.SASWORKFLOW_COMMON);
        // The label stays in a local as well, because the mapper-based id lookup below builds its
        // label path from it.
        process.setLabel(label);

        // Parent
        Element parentEl = e.getChild("superprocess",
                                      WorkflowNamespaces.PROCESS);
        // The superprocess element is required even though its object_reference is optional.
        // Without a reference the parent stays unset and parentPath stays null.
        if (null == parentEl) {
            throw new ProcessConstructionException("missing process:superprocess element");
        }
        Element refEl = parentEl.getChild("object_reference",
                                          WorkflowNamespaces.SASWORKFLOW_COMMON);
        // Declared outside the branch because the id resolution further down reuses it.
        LabelPath parentPath = null;
        if (null != refEl) {
            // If we don't have a mapper, use the object ID, otherwise use the label path.
            if (null == mapper) {
                process.setParent(buildObjectId(refEl));
            }
            else {
                parentPath = this.getLabelPathFromReference(refEl);
                // The type is always forced to PROCESS_TYPE, whatever the reference itself
                // carried.
                parentPath.setType(LabelPath.PROCESS_TYPE);
                process.setParent(mapper.getId(parentPath,Process.class));
            }
        }

        // Process-Definition
        Element defE1 = e.getChild("definition",
                                   WorkflowNamespaces.PROCESS);
        // definition and processRoot are optional. Each follows the same rule: object id without a
        // mapper, label path through the mapper otherwise.
        if (null != defE1) {
            Element defRefE1 = defE1.getChild("object_reference",
                                              WorkflowNamespaces.SASWORKFLOW_COMMON);
            LabelPath defPath = null;
            if (null != defRefE1) {
                // If we don't have a mapper, use the object ID, otherwise use the label path.
                if (null == mapper) {
                    process.setProcessDefinition(buildObjectId(defRefE1));
                }
                else {
                    defPath = this.getLabelPathFromReference(defRefE1);
                    defPath.setType(LabelPath.PROCESS_TYPE);
                    process.setProcessDefinition(mapper.getId(defPath,Process.class));
                }
            }
        }

        // Root-Process
        Element rootE1 = e.getChild("processRoot",
                                    WorkflowNamespaces.PROCESS);
        if (null != rootE1) {
            Element rootRefE1 = rootE1.getChild("object_reference",
                                                WorkflowNamespaces.SASWORKFLOW_COMMON);
            LabelPath rootPath = null;
            if (null != rootRefE1) {
                // If we don't have a mapper, use the object ID, otherwise use the label path.
                if (null == mapper) {
                    process.setRootProcess(buildObjectId(rootRefE1));
                }
                else {
                    rootPath = this.getLabelPathFromReference(rootRefE1);
                    rootPath.setType(LabelPath.PROCESS_TYPE);
                    process.setRootProcess(mapper.getId(rootPath,Process.class));
                }
            }
        }

        // ID - get this during parsing.
        String id = null;

        // Element ID, approach 1 - We have an actual workflow ID.
        // If 'mapper' is null, we MUST have a workflow ID. (We can't
        // get a path from a null mapper.)
        Element idEl = e.getChild("id",
                                  WorkflowNamespaces.SASWORKFLOW_COMMON);
        // An explicit id always wins, even when a mapper is available.
        if (null != idEl) {
            // A <id> is present; use it.
            id = getIdFromElement(idEl);
        }

        // Element ID, approach 2 - Look up the mapper for the ID
        else if (null != mapper) {
            // No <id> is present, so resolve the label path through the mapper.
            LabelPath path = null;
            // With no resolved parent path, the label alone forms a top-level path.
            if (null == parentPath) {
                path = new LabelPath();
                path.setPath(label);
                path.setType(LabelPath.PROCESS_TYPE);
            }
            else {
                // Copied so that appending the label does not alter parentPath. For example, a
                // parent path with two segments gives a three-segment path ending in this label.
                path = parentPath.copy();
                path.setType(LabelPath.PROCESS_TYPE);
                path.append(label);
            }

            WorkflowObjectId idObj = mapper.getId(path,Process.class);
            if (null != idObj) {
                id = idObj.getId();
            }

            // defaultId is used only when the mapper yields no id for the path.
            if (null == id && null != this.defaultId) {
                id = this.defaultId;
            }

            // If still 'null' we can't process this as we have no ID.
            if (null == id) {
                throw new ProcessConstructionException("couldn't map label path to id: " + path);
            }
        }
        else {
            // Missing <id> and no mapper available to resolve a labelpath?
            throw new ProcessConstructionException("missing sas_workflow_common:id element");
        }
        // Every branch that reaches here has left id non-null.
        process.setId(id);

        // Description
        String text = e.getChildText("description",
                                     WorkflowNamespaces.SASWORKFLOW_COMMON);
        // getChildText is untrimmed, so the trim happens here. An absent description leaves the
        // field unset.
        if (null != text) {
            process.setDescription(text.trim());
        }

        // Resource bundle elements
        this.processResourceBundleElements(e, process);

        // Tags
        Element tagEL = e.getChild("tags", WorkflowNamespaces.PROCESS);
        if (null != tagEL) {
            // Only id children in the common namespace count as tags, and their text is not
            // trimmed.
            List<Element> list = (List<Element>)tagEL.getChildren("id", WorkflowNamespaces.SASWORKFLOW_COMMON);
            if (null != list) {
                for (Element element : list) {
                    try {
                        process.addTag(element.getValue());
                    } catch (WorkflowException e1) {
                        // Tags that can't be added are skipped.
                    }

                }
            }
        }

        // Access
        process.setACL(aclBuilder.build(e.getChild("acl", WorkflowNamespaces.SASWORKFLOW_COMMON)));

        // Metadata
        this.buildMetadata(e.getChild("metadata", WorkflowNamespaces.SASWORKFLOW_COMMON), process);

        // Attributes
        this.buildAttributes(e.getChild("attributes", WorkflowNamespaces.SASWORKFLOW_COMMON), process);

        // Set Timers
        this.setTimers(e, process);
        // Must follow setTimers, since setTimerIds pairs ids with the timers already stored on the
        // process.
        setTimerIds(e, process);

        // State
        Element stateElem = e.getChild("state", WorkflowNamespaces.PROCESS);
        if (null != stateElem) {
            String state_name = stateElem.getAttributeValue("state_name");
            // A missing or unrecognised state_name leaves the state as constructed by new
            // Process().
            if ("unstarted".equals(state_name)) {
                process.setState(Process.STATE_UNSTARTED);
            }
            else if ("started".equals(state_name)) {
                process.setState(Process.STATE_STARTED);
            }
            else if ("finished".equals(state_name)) {
                process.setState(Process.STATE_FINISHED);
            }
            else if ("aborted".equals(state_name)) {
                process.setState(Process.STATE_ABORTED);
            }
        }

        // Start and end dates, in the wire format that ProcessOutputter writes
        SimpleDateFormat sdf = new SimpleDateFormat(NLFormats.getPattern("NLDATMWZ", Locale.US), Locale.US);
        // Both dates share one try, so the error message does not say which of the two failed to
        // parse.
        try {
            String date = e.getChildTextTrim("start_date", WorkflowNamespaces.PROCESS);
            if (null != date) {
                process.setStartDate(sdf.parse(date));
            }
            date = e.getChildTextTrim("end_date", WorkflowNamespaces.PROCESS);
            if (null != date) {
                process.setEndDate(sdf.parse(date));
            }
        }
        catch (ParseException ex) {
            throw new ProcessConstructionException("process start_date or end_date cannot be read: " + ex.getMessage());
        }

        // Current Statuses
        Element curStatusesEl = e.getChild("current_statuses", WorkflowNamespaces.PROCESS);
        if (null != curStatusesEl) {
            // A set, so references with equal ids collapse into one entry and document order is
            // lost.
            HashSet<WorkflowObjectId> currentStatuses = new HashSet<WorkflowObjectId>();
            // Every child is treated as a reference, whatever its name or namespace. The same
            // holds for the operand, policy, status and subprocess lists below.
            java.util.List l = curStatusesEl.getChildren();
            Iterator i = l.iterator();
            while (i.hasNext()) {
                Element element = (Element) i.next();
                if (null == mapper) {
                    currentStatuses.add(buildObjectId(element));
                }
                else {
                    LabelPath labelPath = this.getLabelPathFromReference(element);
                    labelPath.setType(LabelPath.STATUS_TYPE);
                    currentStatuses.add(mapper.getId(labelPath,Status.class));
                }
            }
            process.setCurrentStatuses(currentStatuses);
        }

        // Operands
        Element operandsEl = e.getChild("operands", WorkflowNamespaces.PROCESS);
        if (null != operandsEl) {
            // Operand references resolve with OPERAND_TYPE against Operand, otherwise the same as
            // current statuses.
            HashSet<WorkflowObjectId> operands = new HashSet<WorkflowObjectId>();
            java.util.List l = operandsEl.getChildren();
            Iterator i = l.iterator();
            while (i.hasNext()) {
                Element element = (Element) i.next();
                if (null == mapper) {
                    operands.add(buildObjectId(element));
                }
                else {
                    LabelPath labelPath = this.getLabelPathFromReference(element);
                    labelPath.setType(LabelPath.OPERAND_TYPE);
                    operands.add(mapper.getId(labelPath,Operand.class));
                }
            }
            process.setOperands(operands);
        }

        // Policies
        Element policiesEl = e.getChild("policies", WorkflowNamespaces.PROCESS);
        if (null != policiesEl) {
            // Policy references resolve with POLICY_TYPE against Policy.
            HashSet<WorkflowObjectId> policies = new HashSet<WorkflowObjectId>();
            java.util.List l = policiesEl.getChildren();
            Iterator i = l.iterator();
            while (i.hasNext()) {
                Element element = (Element) i.next();
                if (null == mapper) {
                    policies.add(buildObjectId(element));
                }
                else {
                    LabelPath labelPath = this.getLabelPathFromReference(element);
                    labelPath.setType(LabelPath.POLICY_TYPE);
                    policies.add(mapper.getId(labelPath,Policy.class));
                }
            }
            process.setPolicies(policies);
        }

        // Statuses
        Element statusesEl = e.getChild("statuses", WorkflowNamespaces.PROCESS);
        if (null != statusesEl) {
            // Statuses reuse STATUS_TYPE, like current statuses, but fill a separate set.
            HashSet<WorkflowObjectId> statuses = new HashSet<WorkflowObjectId>();
            java.util.List l = statusesEl.getChildren();
            Iterator i = l.iterator();
            while (i.hasNext()) {
                Element element = (Element) i.next();
                if (null == mapper) {
                    statuses.add(buildObjectId(element));
                }
                else {
                    LabelPath labelPath = this.getLabelPathFromReference(element);
                    labelPath.setType(LabelPath.STATUS_TYPE);
                    statuses.add(mapper.getId(labelPath,Status.class));
                }
            }
            process.setStatuses(statuses);
        }

        // Subprocesses
        Element subprocessesEl = e.getChild("subprocesses", WorkflowNamespaces.PROCESS);
        if (null != subprocessesEl) {
            // Subprocesses resolve as processes, like the parent and the root.
            HashSet<WorkflowObjectId> subprocesses = new HashSet<WorkflowObjectId>();
            java.util.List l = subprocessesEl.getChildren();
            Iterator i = l.iterator();
            while (i.hasNext()) {
                Element element = (Element) i.next();
                if (null == mapper) {
                    subprocesses.add(buildObjectId(element));
                }
                else {
                    LabelPath labelPath = this.getLabelPathFromReference(element);
                    labelPath.setType(LabelPath.PROCESS_TYPE);
                    subprocesses.add(mapper.getId(labelPath,Process.class));
                }
            }
            process.setSubprocesses(subprocesses);
        }

        ConditionBuilder conditionBuilder = new ConditionBuilder(xmlVersion);
        // Shares this builder's mapper so that conditions resolve references the same way as the
        // process itself.
        conditionBuilder.setMapper(this.getMapper());

        // Preconditions
        HashSet<ProcessPrecondition> preconditions = new HashSet<ProcessPrecondition>();
        // A precondition without a condition child is skipped, but a condition that builds to null
        // aborts the build.
        Iterator<Element> i = e.getChildren("precondition", WorkflowNamespaces.PROCESS).iterator();
        while (i.hasNext()) {
            Element precondElem = i.next();
            Element condElem = precondElem.getChild("condition", WorkflowNamespaces.PROCESS);
            if (null != condElem) {
                ProcessCondition c = conditionBuilder.build(condElem);
                if (null == c) {
                    throw new ConditionConstructionException("couldn't construct precondition");
                }
                preconditions.add(new ProcessPrecondition(c));
            }
        }
        process.setPreconditions(preconditions);

        ProcessChangeBuilder processChangeBuilder = new ProcessChangeBuilder(this.xmlVersion);
        processChangeBuilder.setMapper(this.getMapper());

        // ChangeConditions
        HashSet<ProcessChangeCondition> changeConditions = new HashSet<ProcessChangeCondition>();
        // Each change inside a change_condition becomes its own ProcessChangeCondition sharing one
        // condition object. For example, one condition with three changes yields three entries.
        Iterator<Element> chngIter = e.getChildren("change_condition", WorkflowNamespaces.PROCESS).iterator();
        while (chngIter.hasNext()) {
            Element chngCondElem = chngIter.next();
            Element condElem = chngCondElem.getChild("condition", WorkflowNamespaces.PROCESS);
            Iterator<Element> chngElemIter = chngCondElem.getChildren("change", WorkflowNamespaces.PROCESS).iterator();
            // Without a condition element, the changes in that change_condition are ignored.
            if (null != condElem) {
                // Construct the condition...
                ProcessCondition c = conditionBuilder.build(condElem);
                if (null == c) {
                    throw new ConditionConstructionException("couldn't construct change condition");
                }
                // For each change, we make a ChangeCondition for our collection...
                while (chngElemIter.hasNext()) {
                    Element chngElem = chngElemIter.next();
                    ProcessChange ch = processChangeBuilder.build(chngElem);
                    changeConditions.add(new ProcessChangeCondition(c,
                                                                    ch));
                }
            }
        }
        process.setChangeConditions(changeConditions);

        return process;
    }

    /**
     * The timers element is required even when it holds no timer_spec. Specs are kept in document
     * order, which setTimerIds relies on.
     */
    protected void setTimers(Element processEle, Process process) throws TimerSpecConstructionException,
            ProcessConstructionException {
        TimerSpecBuilder timerSpecBuilder = new TimerSpecBuilder(this.xmlVersion);
        timerSpecBuilder.setMapper(this.getMapper());

        Element timersEle = processEle.getChild("timers",
                                                WorkflowNamespaces.PROCESS);

        if (null == timersEle) {
            throw new ProcessConstructionException(
                                                   "Element timers was not present in process");
        }

        // A list rather than a set, because position is what links each spec to its timer_id.
        List<TimerSpec> timers = new ArrayList<TimerSpec>();
        for (Iterator<Element> iterator = timersEle.getChildren(
                                                                "timer_spec",
                                                                WorkflowNamespaces.PROCESS).iterator(); iterator.hasNext();) {
            Element timerSpecEle = iterator.next();
            timers.add(timerSpecBuilder.build(timerSpecEle));
        }
        process.setTimers(timers);
    }

    /**
     * Sets the timer ids on the passed process given an XML document. This makes
     * the assumption that the ordering of the timer specs corresponds with the
     * order of the corresponding timer ids.
     *
     * @param processEle
     * @param process
     * @throws ProcessConstructionException If the timer_ids element is missing.
     */

    protected void setTimerIds(Element processEle, Process process)
            throws ProcessConstructionException {
        Element timerIdsEle = processEle.getChild("timer_ids",
                                                  WorkflowNamespaces.PROCESS);

        if (null == timerIdsEle) {
            throw new ProcessConstructionException(
                                                   "Element timer_ids was not present in process");
        }

        List<String> timerIds = new ArrayList<String>();
        for (Iterator<Element> iterator = timerIdsEle.getChildren(
                                                                  "timer_id",
                                                                  WorkflowNamespaces.PROCESS).iterator(); iterator.hasNext();) {
            Element timerIdEle = iterator.next();
            if (null != timerIdEle) {
                timerIds.add(timerIdEle.getTextTrim());
            }
        }

        // Since we have timerIds, we MUST align them to the actual objects in the original 'process'
        Iterator<TimerSpec> timersIter = process.getTimers().iterator();
        Iterator<String> timerIdsIter = timerIds.iterator();
        // Stops at the shorter list. With three specs and two ids, the third spec's startedTimerId
        // is left untouched, and surplus ids are dropped.
        while (timersIter.hasNext() && timerIdsIter.hasNext()) {
            // Get the TimerSpec and the associated timerId.
            String timerId = timerIdsIter.next();
            TimerSpec ts = timersIter.next();
            // Set the startedTimerId on the TimerSpec.
            ts.setStartedTimerId(timerId);
        }
    }
}
