/*
 * Turns a TimerSpec into a TimerSpecObject, a JAXB-style object built through the inherited
 * obFactory, and can go on to marshal it into a JDOM Document wrapped in an XMLObject or into a
 * single Element. outputObject copies the description, the event and the calendar as they are. It
 * picks at most one schedule form and at most one end form, then adds the schedule and end ID
 * references. createEvent and createScopeNode build the nested event part, and createIdReference
 * comes from the superclass.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.TimerSpec;
import com.ralnoro.workflow.engine.mediation.xml.objects.EndDateIdObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.EventAttributeObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.EventObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.EventScopeNodeObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ScheduleDateIdObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.TimerSpecObject;
import com.ralnoro.workflow.xml.XMLObject;

import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;

/**
 * An outputter for the {@link TimerSpec} class.
 */
public class TimerSpecOutputter extends ObjectOutputter {

  public TimerSpecOutputter() {
  }

  public TimerSpecOutputter(int xmlVersion) {
    super(xmlVersion);
  }

  public Element outputElement(TimerSpec timer) {
    // Runs the full path (object, Document, XMLObject) and only then takes the Element from the
    // XMLObject.
    return outputXMLObject(timer).toElement();
  }

  public XMLObject outputXMLObject(TimerSpec timer) {
    TimerSpecObject obj = outputObject(timer);
    Document doc = marshalToDocument(obj);
    return new XMLObject(doc);
  }

  public TimerSpecObject outputObject(TimerSpec timer) {
    TimerSpecObject t = obFactory.createTimerSpecObject();

    // The description for the spec.
    t.setTimerDescription(timer.getDescription());

    // The spec event.
    t.setEvent(createEvent(timer.getEvent()));

    // Optional calendar
    t.setCalendar(timer.getCalendar());

    // Both dates use the same pattern: month/day/year, then 24-hour time with milliseconds after a
    // colon. The formatter is local, so no SimpleDateFormat instance is shared between calls.
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss:SSS");

    // Only one "schedule" should be specified.
    if (null != timer.getScheduleDate()) {
      // A schedule date takes precedence, and the expression is written only when there is no
      // date. An empty expression string is treated like null, so neither field is set.
      t.setScheduleDate(dateFormat.format(timer.getScheduleDate()));
    } else if (null != timer.getScheduleExpression()
        && timer.getScheduleExpression().length() > 0) {
      t.setScheduleExpression(timer.getScheduleExpression());
    }

    // Zero or one repeat expression
    t.setRepeatExpression(timer.getRepeatExpression());

    // At most one of the following should be set.
    if (null != timer.getEndDate()) {
      // The end date wins, then a non-empty end expression, then the repeat count. A negative
      // count with neither end form set leaves all three unset.
      t.setEndDate(dateFormat.format(timer.getEndDate()));
    } else if (null != timer.getEndExpression() && timer.getEndExpression().length() > 0) {
      t.setEndExpression(timer.getEndExpression());
    } else if (timer.getRepeatCount() >= 0) {
      t.setRepeatCount(timer.getRepeatCount());
    }

    // Both ID's could be set.
    WorkflowObjectId id = timer.getScheduleDateId();
    // The ID references fall outside the date and expression chains above, so each is added
    // whenever its ID is non-null.
    if (null != id) {
      ScheduleDateIdObject s = obFactory.createScheduleDateIdObject();
      s.setObjectReference(createIdReference(id));
      t.setScheduleDateId(s);
    }

    // If "repeat" counting is active OR NOT active, then the end
    // date could be set.
    id = timer.getEndDateId();
    if (null != id) {
      EndDateIdObject e = obFactory.createEndDateIdObject();
      e.setObjectReference(createIdReference(id));
      t.setEndDateId(e);
    }

    return t;
  }

  // Convenience helper
  protected Element createElement(String name, String value) {
    // The element is created in the PROCESS namespace. A null value yields an empty element rather
    // than a text node.
    Element e = new Element(name, WorkflowNamespaces.PROCESS);
    if (null != value) {
      e.addContent(value);
    }
    return e;
  }

  // ///////////////
  // The 'event'
  // ///////////////

  protected EventObject createEvent(InternalWorkflowEvent event) {
    // The event name is copied as it is. The source is set only when it is non-null and non-empty.
    EventObject e = obFactory.createEventObject();
    e.setEventName(event.getEventName());

    String eventSource = event.getEventSource();
    if (null != eventSource && eventSource.length() > 0) {
      e.setEventSource(eventSource);
    }

    WorkflowObjectId scopeNodeId = event.getScopeNodeId();
    if (null != scopeNodeId) {
      e.setEventScopeNode(createScopeNode(scopeNodeId.getId()));
    }

    // A null or empty attribute map returns the event with only its name, source and scope node.
    if (null == event.getEventAttributes())
      return e;
    if (event.getEventAttributes().isEmpty())
      return e;

    for (Iterator iterator = event.getEventAttributes().entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      EventAttributeObject attrObj = obFactory.createEventAttributeObject();
      // Keys must be Strings, and values must be LabelPath or String. Any other type throws
      // ClassCastException on the cast. A LabelPath goes into the attLabelPath list, and every
      // other value goes into attValue.
      attrObj.setAttKey((String) entry.getKey());
      if (entry.getValue() instanceof LabelPath)
        attrObj.getAttLabelPath().add(((LabelPath) entry.getValue()).toObject(obFactory));
      else
        attrObj.setAttValue((String) entry.getValue());
      e.getEventAttribute().add(attrObj);
    }
    return e;
  }

  private EventScopeNodeObject createScopeNode(String scopeId) {
    EventScopeNodeObject e = obFactory.createEventScopeNodeObject();
    // A null scope ID still yields a scope node object, just without an object reference.
    if (null != scopeId) {
      e.setObjectReference(createIdReference(scopeId));
    }
    return e;
  }

}
