package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "timerDescription", "event", "calendar",
		"scheduleExpression", "scheduleDate", "repeatExpression",
		"endExpression", "endDate", "repeatCount", "scheduleDateId",
		"endDateId" })
@XmlRootElement(name = "timer_spec", namespace = "process.dtd")

public class TimerSpecObject {

	// Field access binds these fields directly, and propOrder fixes the marshalled element order:
	// description, event, calendar, then schedule and end values, count and ids. Each field must
	// stay listed there or building the JAXB context fails.
	@XmlElement(name = "timer_description", namespace = "process.dtd", required = true)
	protected String timerDescription;
	@XmlElement(namespace = "process.dtd", required = true)
	protected EventObject event;
	@XmlElement(namespace = "process.dtd")
	protected String calendar;
	@XmlElement(name = "schedule_expression", namespace = "process.dtd")
	protected String scheduleExpression;
	// Dates and expressions are kept as raw strings. JAXB neither parses nor checks their format,
	// so any text in the element binds, and a bad value only surfaces where it is later
	// interpreted.
	@XmlElement(name = "schedule_date", namespace = "process.dtd")
	protected String scheduleDate;
	@XmlElement(name = "repeat_expression", namespace = "process.dtd")
	protected String repeatExpression;
	@XmlElement(name = "end_expression", namespace = "process.dtd")
	protected String endExpression;
	@XmlElement(name = "end_date", namespace = "process.dtd")
	protected String endDate;
	// Integer rather than int, so a missing repeat_count stays null and can be told apart from an
	// explicit zero.
	@XmlElement(name = "repeat_count", namespace = "process.dtd")
	protected Integer repeatCount;
	// Both id children are marked required while schedule_date and end_date are optional. required
	// only marks a generated schema, so these can still be null after unmarshal.
	@XmlElement(name = "schedule_date_id", namespace = "process.dtd", required = true)
	protected ScheduleDateIdObject scheduleDateId;
	@XmlElement(name = "end_date_id", namespace = "process.dtd", required = true)
	protected EndDateIdObject endDateId;

	/**
	 * Gets the value of the timerDescription property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTimerDescription() {
		return timerDescription;
	}

	/**
	 * Sets the value of the timerDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTimerDescription(String value) {
		this.timerDescription = value;
	}

	/**
	 * Gets the value of the event property.
	 * 
	 * @return possible object is {@link EventObject }
	 * 
	 */
	public EventObject getEvent() {
		return event;
	}

	/**
	 * Sets the value of the event property.
	 * 
	 * @param value
	 *            allowed object is {@link EventObject }
	 * 
	 */
	public void setEvent(EventObject value) {
		this.event = value;
	}

	/**
	 * Gets the value of the calendar property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCalendar() {
		return calendar;
	}

	/**
	 * Sets the value of the calendar property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCalendar(String value) {
		this.calendar = value;
	}

	/**
	 * Gets the value of the scheduleExpression property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScheduleExpression() {
		return scheduleExpression;
	}

	/**
	 * Sets the value of the scheduleExpression property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScheduleExpression(String value) {
		this.scheduleExpression = value;
	}

	/**
	 * Gets the value of the scheduleDate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScheduleDate() {
		return scheduleDate;
	}

	/**
	 * Sets the value of the scheduleDate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScheduleDate(String value) {
		this.scheduleDate = value;
	}

	/**
	 * Gets the value of the repeatExpression property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRepeatExpression() {
		return repeatExpression;
	}

	/**
	 * Sets the value of the repeatExpression property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRepeatExpression(String value) {
		this.repeatExpression = value;
	}

	/**
	 * Gets the value of the endExpression property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEndExpression() {
		return endExpression;
	}

	/**
	 * Sets the value of the endExpression property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEndExpression(String value) {
		this.endExpression = value;
	}

	/**
	 * Gets the value of the endDate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * Sets the value of the endDate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEndDate(String value) {
		this.endDate = value;
	}

	/**
	 * Gets the value of the repeatCount property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRepeatCount() {
		return repeatCount;
	}

	/**
	 * Sets the value of the repeatCount property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRepeatCount(Integer value) {
		this.repeatCount = value;
	}

	/**
	 * Gets the value of the scheduleDateId property.
	 * 
	 * @return possible object is {@link ScheduleDateIdObject }
	 * 
	 */
	public ScheduleDateIdObject getScheduleDateId() {
		return scheduleDateId;
	}

	/**
	 * Sets the value of the scheduleDateId property.
	 * 
	 * @param value
	 *            allowed object is {@link ScheduleDateIdObject }
	 * 
	 */
	public void setScheduleDateId(ScheduleDateIdObject value) {
		this.scheduleDateId = value;
	}

	/**
	 * Gets the value of the endDateId property.
	 * 
	 * @return possible object is {@link EndDateIdObject }
	 * 
	 */
	public EndDateIdObject getEndDateId() {
		return endDateId;
	}

	/**
	 * Sets the value of the endDateId property.
	 * 
	 * @param value
	 *            allowed object is {@link EndDateIdObject }
	 * 
	 */
	public void setEndDateId(EndDateIdObject value) {
		this.endDateId = value;
	}

}
