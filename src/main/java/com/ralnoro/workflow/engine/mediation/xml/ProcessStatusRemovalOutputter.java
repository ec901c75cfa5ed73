/*
 * Writes a ProcessStatusRemoval to XML as a status removal object that holds a reference to the
 * removed status id. outputElement and outputXMLObject both reach outputObject and then marshal
 * its result into a document.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessStatusRemoval;
import com.ralnoro.workflow.engine.mediation.xml.objects.StatusRemovalObject;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

public class ProcessStatusRemovalOutputter extends ObjectOutputter {
	
	public ProcessStatusRemovalOutputter() {}
	
	public ProcessStatusRemovalOutputter(int xmlVersion) {
		super(xmlVersion);
	}
	
	public Element outputElement(ProcessStatusRemoval change) {
		return outputXMLObject(change).toElement();
	}
	
	public XMLObject outputXMLObject(ProcessStatusRemoval change) {
		StatusRemovalObject obj = outputObject(change);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}
	
	public StatusRemovalObject outputObject(ProcessStatusRemoval change) {
		if (null == change) throw new Error("null was passed to outputter");
		StatusRemovalObject s = obFactory.createStatusRemovalObject();
		// The old status id is the only value written, so the output names which status goes and
		// nothing more.
		s.setObjectReference(createIdReference(change.getOldStatusId()));
		return s;
	}
}
