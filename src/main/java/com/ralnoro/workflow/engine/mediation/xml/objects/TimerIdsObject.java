package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "timerId" })
@XmlRootElement(name = "timer_ids", namespace = "process.dtd")
public class TimerIdsObject {

	// Unlike the other list wrappers, timer_id lives in process.dtd, the root's own namespace.
	// Changing it to sas_workflow_common.dtd would stop existing documents from binding any ids.
	@XmlElement(name = "timer_id", namespace = "process.dtd")
	protected List<String> timerId;

	/**
	 * Gets the value of the timerId property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the timerId property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getTimerId().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 */
	public List<String> getTimerId() {
		// The list is created on first read so callers never see null. The same instance is
		// returned on later calls, and an empty list writes no timer_id elements.
		if (timerId == null) {
			timerId = new ArrayList<String>();
		}
		return this.timerId;
	}

}
