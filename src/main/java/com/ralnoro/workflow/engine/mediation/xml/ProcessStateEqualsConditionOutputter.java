/*
 * Writes a ProcessStateEqualsCondition back to XML. outputObject fills a generated
 * ProcessStateEqualsObject with a reference to the process id and with the state. outputXMLObject
 * marshals that object into a document wrapped in an XMLObject, and outputElement returns the
 * document as an element.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessStateEqualsCondition;
import com.ralnoro.workflow.engine.mediation.xml.objects.ProcessStateEqualsObject;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

public class ProcessStateEqualsConditionOutputter extends ObjectOutputter {
	
	public ProcessStateEqualsConditionOutputter() {}
	
	public ProcessStateEqualsConditionOutputter(int xmlVersion) {
		super(xmlVersion);
	}
	
	public Element outputElement(ProcessStateEqualsCondition condition) {
		return outputXMLObject(condition).toElement();
	}
	
	public XMLObject outputXMLObject(ProcessStateEqualsCondition condition) {
		ProcessStateEqualsObject obj = outputObject(condition);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}
	
	public ProcessStateEqualsObject outputObject(ProcessStateEqualsCondition condition) {
		// A null condition raises Error, which is unchecked, so callers need not declare it.
		if (null == condition) throw new Error("null was passed to outputter");
		ProcessStateEqualsObject p = obFactory.createProcessStateEqualsObject();
		p.setObjectReference(createIdReference(condition.getProcessId()));
		p.setState(createState(condition.getState()));
		return p;
	}
}
