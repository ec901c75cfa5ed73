/*
 * Converts a ProcessStateChange into a StateChangeObject that carries only the new state, built by
 * the inherited createState, and can marshal that into an XMLObject or a single Element.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessStateChange;
import com.ralnoro.workflow.engine.mediation.xml.objects.StateChangeObject;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

public class ProcessStateChangeOutputter extends ObjectOutputter {

	public ProcessStateChangeOutputter() {
		super();
	}

	public ProcessStateChangeOutputter(int xmlVersion) {
		super(xmlVersion);
	}

	public Element outputElement(ProcessStateChange change) {
		return outputXMLObject(change).toElement();
	}

	public XMLObject outputXMLObject(ProcessStateChange change) {
		StateChangeObject obj = outputObject(change);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}

	public StateChangeObject outputObject(ProcessStateChange change) {
		// A null change throws an Error rather than an Exception, so a catch (Exception) block
		// will not catch it.
		if (null == change) {
			throw new Error("null was passed to outputter");
		}
		StateChangeObject s = obFactory.createStateChangeObject();

		s.setState(createState(change.getNewState()));

		return s;
	}

}
