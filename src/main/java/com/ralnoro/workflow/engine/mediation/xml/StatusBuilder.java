/*
 * Builds a Status from its XML element. Simple fields, resource bundle keys, metadata, attributes
 * and the ACL are read first. Next, the required associated_process element supplies the parent
 * process id. Last, the status id is taken from an id element or, failing that, resolved from
 * label paths through the inherited mapper. The parent label path found in the process step is
 * reused to form the status path, so the process step must run before the id step.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Element;

public class StatusBuilder extends ObjectBuilder {
	
	public Status build(XMLObject xo) 
	throws 	ACEConstructionException, 
			ACLConstructionException, 
			StatusConstructionException,
			WorkflowObjectIdConstructionException,
			ProcessConstructionException {
		if (null == xo) throw new StatusConstructionException("XML object was null");
		return build(xo.toElement());
	}

	public Status build(Element e) 
	throws 	ACEConstructionException, 
			ACLConstructionException, 
			StatusConstructionException,
			WorkflowObjectIdConstructionException,
			ProcessConstructionException {
		Status status = new Status();
		if (null == e) throw new StatusConstructionException("element was null");
		// Only a status element is accepted, matched by local name; no wrapper is unwrapped here.
		if (!e.getName().equals("status")) throw new StatusConstructionException("got " + e.getName() + " instead of status");
		// build the simple items
		Element defIdEle = e.getChild("definition_id", WorkflowNamespaces.SASWORKFLOW_COMMON);
		// An absent definition_id leaves the definition id unset, while the label is set even when
		// it is null.
		if (null != defIdEle) status.setDefinitionId(defIdEle.getTextTrim());
		String label = e.getChildTextTrim("label", WorkflowNamespaces.SASWORKFLOW_COMMON);
		status.setLabel(label);
		String text = e.getChildText("description", WorkflowNamespaces.SASWORKFLOW_COMMON);
		// The description is trimmed only when present, so a missing description stays null.
		if (null != text) status.setDescription(text.trim());
		processResourceBundleElements(e, status);
		buildMetadata(e.getChild("metadata", WorkflowNamespaces.SASWORKFLOW_COMMON), status);
		buildAttributes(e.getChild("attributes", WorkflowNamespaces.SASWORKFLOW_COMMON), status);
		// build the ACL
		Element element = e.getChild("acl", WorkflowNamespaces.SASWORKFLOW_COMMON);
		ACLBuilder aclBuilder = new ACLBuilder(xmlVersion);
		status.setACL(aclBuilder.build(element));

		// process parent
		Element procEl = e.getChild("associated_process", WorkflowNamespaces.SASWORKFLOW_COMMON); 
		// associated_process is required, but its object_reference is optional; without one the
		// status gets no process and no parent path.
		if (null == procEl) throw new StatusConstructionException("missing sas_workflow_common:associated_process element");
		Element refEl = procEl.getChild("object_reference", WorkflowNamespaces.SASWORKFLOW_COMMON);
		LabelPath parentPath = null;
		if (null != refEl){
			if (null == mapper) {
				status.setProcess(buildObjectId(refEl));
			} else {
				// parentPath is set only on this branch, so it stays null when there is no mapper
				// or no reference.
				parentPath = getLabelPathFromReference(refEl);
				// process label path type
				parentPath.setType(LabelPath.PROCESS_TYPE);
				status.setProcess(mapper.getId(parentPath, com.ralnoro.workflow.engine.mediation.Process.class));
			}
		}

		// process the id
		String id = null;
		Element idEl = e.getChild("id", WorkflowNamespaces.SASWORKFLOW_COMMON); 
		// An explicit id element wins over mapping; with no id element and no mapper, the status
		// cannot get an id and construction fails.
		if (null != idEl) {
			id = getIdFromElement(idEl);
		} else if (null != mapper) {
			LabelPath path = null;
			// status label path type is 5
			if (null == parentPath) {
				path = new LabelPath();
				path.setPath(label);
				path.setType(LabelPath.STATUS_TYPE);
			} else {
				// The status path is the parent process path extended by the label, appended on a
				// copy rather than on parentPath; with no parent, the path is the label alone.
				path = parentPath.copy();
				path.append(label);
				path.setType(LabelPath.STATUS_TYPE);
			}
			WorkflowObjectId idObj = mapper.getId(path, Status.class);
			if (null != idObj) id = idObj.getId();
			// When the mapper finds nothing, the builder's defaultId is used before giving up.
			if (null == id && null != defaultId) id = defaultId; 
			if (null == id) throw new StatusConstructionException("couldn't map label path to id: " + path);
		} else {
			throw new StatusConstructionException("missing sas_workflow_common:id element");
		}
		
		status.setId(id);
		
		return status;
	}
}
