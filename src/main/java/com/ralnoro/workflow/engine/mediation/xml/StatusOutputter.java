/*
 * Writes a Status to XML by filling a generated StatusObject and marshalling it into a document;
 * outputElement and outputXMLObject both go through outputObject. The id is written only when
 * includeId was set through a constructor. The label, description, resource bundle keys, ACL,
 * associated process, metadata, attributes and definition id are set on every call.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.engine.mediation.xml.objects.StatusObject;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

public class StatusOutputter extends ObjectOutputter {
	
	public StatusOutputter() {}
	
	public StatusOutputter(boolean includeId) {
		super(includeId);
	}
	
	public StatusOutputter(int xmlVersion, boolean includeId) {
		super(xmlVersion, includeId);
	}

	public Element outputElement(Status status) {
		return outputXMLObject(status).toElement();
	}
	
	public XMLObject outputXMLObject(Status status) {
		StatusObject obj = outputObject(status);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}
	
	public StatusObject outputObject(Status status) {
		if (null == status) throw new Error("null was passed to outputter");
		StatusObject statusObj = obFactory.createStatusObject();
		// includeId is held by the parent ObjectOutputter; the no-argument constructor leaves it
		// at that parent's default.
		if (this.includeId) statusObj.setId(status.getId());
		statusObj.setLabel(status.getLabel());
		statusObj.setDescription(status.getDescription());
		addResourceBundleElements(statusObj, status);
		statusObj.setAcl(createACL(status.getACL()));
		statusObj.setAssociatedProcess(createAssociatedProcess(status.getProcess()));
		statusObj.setMetadata(createMetadata(status));
		statusObj.setAttributes(createAttributes(status));
		statusObj.setDefinitionId(createDefinitionId(status));
		return statusObj;
	}
	
	protected void addResourceBundleElements(StatusObject obj, ProcessMediationObject pmo) {
		String resourceBundleKeyForName = pmo.getResourceBundleKeyForName();
		// A key is written only when it is non-null and non-empty, so both "" and null leave the
		// element out.
		if (null != resourceBundleKeyForName && 0 != resourceBundleKeyForName.length()){
			obj.setResourceBundleKeyForName(resourceBundleKeyForName);
		}
		String resourceBundleKeyForDescription = pmo.getResourceBundleKeyForDescription();
		if (null != resourceBundleKeyForDescription && 0 != resourceBundleKeyForDescription.length()){
			obj.setResourceBundleKeyForDescription(resourceBundleKeyForDescription);
		}
	}
	
}
