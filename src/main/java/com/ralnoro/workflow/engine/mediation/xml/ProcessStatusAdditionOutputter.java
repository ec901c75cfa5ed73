/*
 * Writes a ProcessStatusAddition to XML as a status addition object that carries only a reference
 * to the added status id. outputElement goes through outputXMLObject, which marshals the result of
 * outputObject into a document.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessStatusAddition;
import com.ralnoro.workflow.engine.mediation.xml.objects.StatusAdditionObject;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

public class ProcessStatusAdditionOutputter extends ObjectOutputter {
	
	public ProcessStatusAdditionOutputter() {}
	
	public ProcessStatusAdditionOutputter(int xmlVersion) {
		super(xmlVersion);
	}
	
	public Element outputElement(ProcessStatusAddition change) {
		return outputXMLObject(change).toElement();
	}
	
	public XMLObject outputXMLObject(ProcessStatusAddition change) {
		StatusAdditionObject obj = outputObject(change);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}
	
	public StatusAdditionObject outputObject(ProcessStatusAddition change) {
		if (null == change) throw new Error("null was passed to outputter");
		StatusAdditionObject s = obFactory.createStatusAdditionObject();
		// Only the new status id is written; nothing else from the addition reaches the XML.
		s.setObjectReference(createIdReference(change.getNewStatusId()));
		return s;
	}
}
