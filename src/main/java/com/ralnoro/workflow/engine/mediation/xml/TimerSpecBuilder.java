/*
 * Builds a TimerSpec from a timer XML element. build reads the description, calendar and repeat
 * expression itself and passes the rest to setEvent, setSchedule, setEnd and setDate, each of
 * which reads its own children into the same TimerSpec. Dates must match MM/dd/yyyy HH:mm:ss:SSS.
 * References to the scope process or to date data objects are resolved directly, or through typed
 * label paths when a mapper is present. Validation failures surface as
 * TimerSpecConstructionException.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.TimerSpec;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Element;

public class TimerSpecBuilder extends ObjectBuilder {
	public TimerSpecBuilder() {}
	public TimerSpecBuilder(int xmlVersion){
		super(xmlVersion);
	}
	
	/**
	 * The event element is required; setEvent throws when it is absent, so no TimerSpec is
	 * returned without an event.
	 */
	public TimerSpec build(Element e) throws TimerSpecConstructionException {
		if (null == e) 
			throw new TimerSpecConstructionException("element was null");

		TimerSpec timer = new TimerSpec();
		String description =
				e.getChildText("timer_description", WorkflowNamespaces.PROCESS);
		// Only a present description is trimmed and set; the calendar and repeat expression are
		// set as trimmed text or null.
		if (null != description) timer.setDescription(description.trim());
		setEvent(e, timer);
		timer.setCalendar(e.getChildTextTrim("calendar", WorkflowNamespaces.PROCESS));
		setSchedule(e, timer);
		timer.setRepeatExpression(e.getChildTextTrim("repeat_expression", WorkflowNamespaces.PROCESS));
		setEnd(e, timer);
		setDate(e, timer);
		return timer;
	}
	
	protected void setEvent(Element timerEle, TimerSpec timer) 
	throws TimerSpecConstructionException {
		Element eventEle = timerEle.getChild("event", WorkflowNamespaces.PROCESS);
		if (null == eventEle) {
			throw new TimerSpecConstructionException("Element event was not present for timer");
		}
		String eventName = 
				eventEle.getChildTextTrim("event_name", WorkflowNamespaces.PROCESS);
		String eventSource = 
				eventEle.getChildTextTrim("event_source", WorkflowNamespaces.PROCESS);
		// An empty event_source becomes null, so blank and absent sources are treated alike.
		if (null != eventSource && 0 == eventSource.length()){
			eventSource = null;
		}
		
		Element scopeNodeElement = 
				eventEle.getChild("event_scope_node", WorkflowNamespaces.PROCESS);
		Element refEl = null;
		if (null != scopeNodeElement)
			refEl = scopeNodeElement.getChild("object_reference", WorkflowNamespaces.SASWORKFLOW_COMMON);
		WorkflowObjectId scopeNodeId = null;
		LabelPath scopeNodePath = null;
		// The scope node is optional; with no event_scope_node or no object_reference inside it,
		// the event has a null scope id.
		if (null != refEl) {
			try {
				if (null == mapper) {
					scopeNodeId = buildObjectId(refEl);
				} else {
					scopeNodePath = getLabelPathFromReference(refEl);
					// process label path type
					scopeNodePath.setType(LabelPath.PROCESS_TYPE);
					scopeNodeId = mapper.getId(scopeNodePath, com.ralnoro.workflow.engine.mediation.Process.class);
				}
			} catch (WorkflowObjectIdConstructionException w) {
				throw new TimerSpecConstructionException("ScopeNode Id construction failed");
			}
		}
		
		Map attributes = new HashMap();
		
		// Each event_attribute adds one entry keyed by its trimmed att_key. A repeated key
		// overwrites the earlier value, and a missing att_key gives a null key, which HashMap
		// accepts.
		for (Iterator iterator = eventEle.getChildren("event_attribute", WorkflowNamespaces.PROCESS).iterator(); iterator
				.hasNext();) {
			Element attributeEle = (Element) iterator.next();
			if (null != attributeEle) {
				attributes.put(
						attributeEle.getChildTextTrim("att_key"  , WorkflowNamespaces.PROCESS), 
						buildAttributeValue(attributeEle.getChild("att_value", WorkflowNamespaces.PROCESS)));
			}
		}
		
		InternalWorkflowEvent event = new InternalWorkflowEvent(eventName, eventSource, attributes, scopeNodeId);
		
		timer.setEvent(event);
	}
	
	/**
	 * Resolves an optional schedule_date_id reference into the timer's schedule date id; an absent
	 * element or a null resolved id leaves the field untouched.
	 */
	protected void setDate(Element timerEle, TimerSpec timer) throws TimerSpecConstructionException {
		WorkflowObjectId dateDataObjectId = null;
		Element dateElement = timerEle.getChild("schedule_date_id", WorkflowNamespaces.PROCESS);
		if (null == dateElement)
			return;
		
		dateDataObjectId = buildDateDataObjectId(dateElement);	
		if (null != dateDataObjectId)
			timer.setScheduleDateId(dateDataObjectId);
	}
	
	/**
	 * An att_value with a label_path child becomes a LabelPath; any other att_value becomes its
	 * trimmed text, and a missing att_value gives null.
	 */
	protected Object buildAttributeValue(Element e) throws TimerSpecConstructionException {
		if (null == e) return null;
		if (null != e.getChild("label_path", WorkflowNamespaces.SASWORKFLOW_COMMON)) {
			LabelPath lp = null;
			try {
				lp =  new LabelPath(e.getChild("label_path", WorkflowNamespaces.SASWORKFLOW_COMMON));
			} catch (IllegalStateException err) {
				throw new TimerSpecConstructionException("Could not construct labelPath: " + err.getMessage());
			}
			return lp;
		}
		return e.getTextTrim();
	}
	
	protected void setSchedule(Element timerEle, TimerSpec timer) throws TimerSpecConstructionException {
		// SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
		// over instead of failing.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS");
		WorkflowObjectId dateDataObjectId = null;
		String scheduleDate = timerEle.getChildTextTrim("schedule_date", WorkflowNamespaces.PROCESS);
		if (null != scheduleDate) {
			// Parsing with a ParsePosition returns null instead of throwing, and it does not need
			// the whole string consumed, so trailing text after a matching date is ignored.
			Date parsedScheduleDate = dateFormat.parse(scheduleDate, new ParsePosition(0));
			// An empty schedule_date element trims to "", which fails to parse but is not treated
			// as an error, so the schedule date is set to null.
			if (null == parsedScheduleDate && 0 != scheduleDate.length())
				throw new TimerSpecConstructionException("Invalid format for schedule date. schedule_date should be MM/dd/yyyy HH:mm:ss:SSS.");
			timer.setScheduleDate(parsedScheduleDate);
		}
		timer.setScheduleExpression(timerEle.getChildTextTrim("schedule_expression", WorkflowNamespaces.PROCESS));
		
		Element dateElement = timerEle.getChild("schedule_date_id", WorkflowNamespaces.PROCESS);
		if (null == dateElement)
			return;
		
		dateDataObjectId = buildDateDataObjectId(dateElement);
		if (null != dateDataObjectId)
			timer.setScheduleDateId(dateDataObjectId);
	}
	
	protected void setEnd(Element timerEle, TimerSpec timer) 
	throws  TimerSpecConstructionException {
		WorkflowObjectId dateDataObjectId = null;
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS");
		String repeatCount = timerEle.getChildTextTrim("repeat_count", WorkflowNamespaces.PROCESS);
		if (null != repeatCount){
			try{
				// Integer.valueOf accepts an optional sign and decimal digits only: "3" gives 3,
				// while "3.5" or a value beyond int range throws NumberFormatException and is
				// reported as a bad repeat count.
				timer.setRepeatCount(Integer.valueOf(repeatCount));
			}
			catch (NumberFormatException e) {
				throw new TimerSpecConstructionException("Invalid format for repeat count. repeat_count should be integer.");
			}
		}
		
		String endDate = timerEle.getChildTextTrim("end_date", WorkflowNamespaces.PROCESS);
		if (null != endDate) {
			Date parsedEndDate = dateFormat.parse(endDate, new ParsePosition(0));
			// Same rule as the schedule date: an empty end_date yields null, and other unparsable
			// text is rejected.
			if (null == parsedEndDate && 0 != endDate.length())
				throw new TimerSpecConstructionException("Invalid format for end date. end_date should be MM/dd/yyyy HH:mm:ss:SSS.");
			timer.setEndDate(parsedEndDate);
		}
		timer.setEndExpression(timerEle.getChildTextTrim("end_expression", WorkflowNamespaces.PROCESS));
		
		Element dateElement = timerEle.getChild("end_date_id", WorkflowNamespaces.PROCESS);
		if (null == dateElement)
			return;
		
		dateDataObjectId = buildDateDataObjectId(dateElement);
		
		if (null != dateDataObjectId)
			timer.setEndDateId(dateDataObjectId);
	}
	
	/**
	 * Turns the object_reference inside a date id element into an id, directly without a mapper or
	 * through a label path typed as an operand with one; a missing reference returns null.
	 */
	private WorkflowObjectId buildDateDataObjectId(Element dateElement) throws TimerSpecConstructionException {
		WorkflowObjectId dateDataObjectId = null;
		Element refEl = dateElement.getChild("object_reference", WorkflowNamespaces.SASWORKFLOW_COMMON);
		LabelPath dateNodePath = null;
		if (null != refEl) {
			try {
				if (null == mapper) {
					dateDataObjectId = buildObjectId(refEl);
				} else {
					dateNodePath = getLabelPathFromReference(refEl);
					// operand label path type
					dateNodePath.setType(LabelPath.OPERAND_TYPE);
					dateDataObjectId = mapper.getId(dateNodePath, Operand.class);
				}
			} catch (WorkflowObjectIdConstructionException w) {
				throw new TimerSpecConstructionException("Date data object construction failed");
			}
		}
		
		return dateDataObjectId;
	}
}
