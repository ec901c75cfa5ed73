/*
 * Turns a process-state condition given as XML into a ProcessStateEqualsCondition that holds a
 * process id and a numeric state. The XMLObject overload unwraps to a JDOM element and hands it to
 * the element overload. That overload finds the process_state_equals element, resolves the
 * referenced process id, and maps the state_name attribute to a Process state constant. Each
 * missing or invalid part ends in a ConditionConstructionException, so a returned condition has a
 * non-null process id and one of four states.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessStateEqualsCondition;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Element;

public class ProcessStateEqualsConditionBuilder extends ObjectBuilder {
	
	public ProcessStateEqualsConditionBuilder() {}
	
	public ProcessStateEqualsConditionBuilder(int xmlVersion) {
		super(xmlVersion);
	}
	
	public ProcessStateEqualsCondition build(XMLObject xo) 
	throws 	ConditionConstructionException,
			WorkflowObjectIdConstructionException {
		if (null == xo) throw new ConditionConstructionException("XML object was null");
		return build(xo.toElement());
	}
	
	public ProcessStateEqualsCondition build(Element e) 
	throws 	ConditionConstructionException, 
			WorkflowObjectIdConstructionException {

		if (null == e) throw new ConditionConstructionException("element was null");
		// A condition wrapper is unwrapped to its process_state_equals child, so callers may pass
		// either the wrapper or the inner element; JDOM's getName compares local names without
		// namespace.
		if (e.getName().equals("condition")){
			e = e.getChild("process_state_equals", WorkflowNamespaces.PROCESS);
			if (null == e)throw new ConditionConstructionException("condition has no process_state_equals element");
		}
		if (!e.getName().equals("process_state_equals")) 
			throw new ConditionConstructionException("got " + e.getName() + " instead of process_state_equals");
		Element element = null;
		WorkflowObjectId procId = null;
		element = e.getChild("object_reference", WorkflowNamespaces.SASWORKFLOW_COMMON);
		// Without a mapper the reference is read as an id directly; with one, the reference
		// becomes a label path typed as a process, and the mapper resolves it.
		if (null == mapper) {
			procId = buildObjectId(element);
		} else {
			LabelPath labelPath = getLabelPathFromReference(element);
			// process label path type
			labelPath.setType(LabelPath.PROCESS_TYPE);
			try {
				procId = mapper.getId(labelPath, com.ralnoro.workflow.engine.mediation.Process.class);
			} catch (ServiceRequestException se) {
				// Mapper failures are rethrown keeping only the message, so callers deal with one
				// id-construction exception type.
				throw new WorkflowObjectIdConstructionException(se.getMessage());
			}
		}
		// A null id from either route is rejected before the state is read.
		if (null == procId) throw new ConditionConstructionException("Process id was null");
		element = e.getChild("state", WorkflowNamespaces.PROCESS);
		if (null == element) throw new ConditionConstructionException("no state specified in process_state_equals condition");
		String stateName = element.getAttributeValue("state_name");
		if (null == stateName) throw new ConditionConstructionException("no state_name specified in process_state_equals condition");
		int stateInt;
		// Matching is exact and case-sensitive: "started" gives Process.STATE_STARTED, while
		// "Started" or any other name reaches the invalid-name exception.
		if (stateName.equals("unstarted")) {
			stateInt = Process.STATE_UNSTARTED;
		} else if (stateName.equals("started")) {
			stateInt = Process.STATE_STARTED;
		} else if (stateName.equals("finished")) {
			stateInt = Process.STATE_FINISHED;
		} else if (stateName.equals("aborted")) {
			stateInt = Process.STATE_ABORTED;
		} else {
			throw new ConditionConstructionException("Invalid state_name: " + stateName);
		}
		return new ProcessStateEqualsCondition(procId, stateInt);
	}
	
}
