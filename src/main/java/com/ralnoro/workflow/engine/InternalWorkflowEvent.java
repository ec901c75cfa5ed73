/*
 * Models an engine event as a name, an EventType derived from it, a source string, an optional
 * scope node id and a set of typed attributes. Constructors turn a null name or source into an
 * empty string and wrap each map entry in an Attribute whose AttributeType is chosen from the
 * class of the value. putEventAttribute updates an existing attribute of the matching type or adds
 * a new one. copy replays every attribute through putEventAttribute, so each type is chosen again
 * from its value. isSameAs compares name, source, attributes and scope id.
 */
package com.ralnoro.workflow.engine;

import com.ralnoro.workflow.engine.mediation.Attribute;
import com.ralnoro.workflow.engine.mediation.Attribute.AttributeType;
import com.ralnoro.workflow.engine.mediation.AttributeMapBackedSet;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class InternalWorkflowEvent implements Serializable {
  
 
  
  private static final long serialVersionUID = 1L;
  
  public enum EventType { 
    ProcessStarted,
    ProcessFinished,
    StatusAddition,
    StatusRemoval,
    PolicyExecuted,
    OperandUpdated,
    AclUpdated,
    AclAdded,
    AclRemoved,
    TimerExpired,
    Other;
  }
  
  private String eventName;
  private EventType eventType;
  private String eventSource;
  /**
   * getEventAttributesSet returns this object itself, so a caller that changes the returned set
   * changes the event.
   */
  private AttributeMapBackedSet eventAttributes = new AttributeMapBackedSet();  /// attributes that are provided as part of the event
  private WorkflowObjectId scopeNodeId;
  
  /**
   * Used only by copy, which assigns the name, type, source and scope id after the attributes are
   * replayed.
   */
  private InternalWorkflowEvent() {
	  super();
  }
 
 public InternalWorkflowEvent(String eventName, String eventSource) {
	  this(eventName, eventSource, null, null);
  }
  public InternalWorkflowEvent(String eventName, String eventSource, WorkflowObjectId scopeNodeId) {
	  this(eventName, eventSource, null, scopeNodeId);
  }
  public InternalWorkflowEvent(String eventName, String eventSource, Map<String,Object>eventAttributes, WorkflowObjectId scopeNodeId) { 
    // A null name becomes "", which getEvent maps to Other.
    this.eventName = (null == eventName) ? "" : eventName;
    this.eventType = getEvent( this.eventName );
    this.eventSource = (null == eventSource) ? "" : eventSource;
    this.scopeNodeId = scopeNodeId;
    if(null != eventAttributes) {
    	for(Iterator<String> i=eventAttributes.keySet().iterator(); i.hasNext();) {
    		String name = i.next();
    		Object value = eventAttributes.get(name);
    		AttributeType type;
    		// instanceof is false for null, so a null value, like an Integer or a Date, falls
    		// through to AUDIT.
    		if(value instanceof LabelPath) {
    			type = AttributeType.LABEL_PATH_EVENT_ATTRIBUTE;
    		} else if(value instanceof String) {
    			type = AttributeType.STRING_EVENT_ATTRIBUTE;
    		} else {
    			type = AttributeType.AUDIT;
    		}
    		this.eventAttributes.add( new Attribute(name, value, type) );
    	}
    }
  }
  
  /**
   * The name is the enum constant's name. A null event gives the name "" and a null type, not
   * Other. Unlike the String constructor, this one tags every non-LabelPath value, null included,
   * as STRING_EVENT_ATTRIBUTE rather than AUDIT.
   */
  public InternalWorkflowEvent(EventType event, String eventSource, Map<String,Object> eventAttributes, WorkflowObjectId scopeNodeId) {
    this.eventName = (null == event) ? "" : event.toString();
    this.eventType = event;
    
    this.eventSource = (null == eventSource) ? "" : eventSource;
    this.scopeNodeId = scopeNodeId;
    if(null != eventAttributes) {
    	for(Iterator<String> i=eventAttributes.keySet().iterator(); i.hasNext();) {
    		String name = i.next();
    		Object value = eventAttributes.get(name);
    		AttributeType type = (value instanceof LabelPath) ? AttributeType.LABEL_PATH_EVENT_ATTRIBUTE : AttributeType.STRING_EVENT_ATTRIBUTE;
    		this.eventAttributes.add( new Attribute(name, value, type) );
    	}
    }
  }  
  
  
  public String getEventName() {
    return this.eventName;
  }
  public String getEventSource() {
    return this.eventSource;
  }
  public Map<String,Object>getEventAttributes() {
    return this.eventAttributes.getEventAttributes();
  }
  
   public Set<Attribute>getEventAttributesSet() {
	 return this.eventAttributes;
  }
  
  /**
   * The type used for the lookup comes from the class of the new value. If "k" holds a String and
   * is then given a LabelPath, the LABEL_PATH lookup finds nothing and put is called for "k" under
   * the new type.
   */
  public void putEventAttribute(String key, Object value) {
	  if(value instanceof LabelPath) {
		  Attribute attribute = eventAttributes.getAttribute(key, Attribute.AttributeType.LABEL_PATH_EVENT_ATTRIBUTE);
		  if(null != attribute) {
			  attribute.setValue(value);
		  } else {
			  eventAttributes.put(key, value, AttributeType.LABEL_PATH_EVENT_ATTRIBUTE);
		  }
	  } else if(value instanceof String) {
		  Attribute attribute = eventAttributes.getAttribute(key, Attribute.AttributeType.STRING_EVENT_ATTRIBUTE);
		  if(null != attribute) {
			  attribute.setValue(value);
		  } else {
			  eventAttributes.put(key, value, AttributeType.STRING_EVENT_ATTRIBUTE);
		  }
		  
	  } else {
		  Attribute attribute = eventAttributes.getAttribute(key, Attribute.AttributeType.AUDIT);
		  if(null != attribute) {
			  attribute.setValue(value);
		  } else {
			  eventAttributes.put(key, value, AttributeType.AUDIT);
		  }
	  }
  }

  public WorkflowObjectId getScopeNodeId() {
    return scopeNodeId;
  }

  
  public boolean isSameAs(InternalWorkflowEvent other) {
    if(null == other) {
      return false;
    }
    if( ! this.eventName.equals(other.eventName) ) {
      return false;
    }
    if( ! this.eventSource.equals(other.eventSource) ) {
      return false;
    }
    if( ! this.eventAttributes.equals(other.eventAttributes) ) {
      return false;
    }
    // A null scope id matches only another null, so the comparison never calls equals on null.
    if(null != this.scopeNodeId) {
      if( ! this.scopeNodeId.equals(other.scopeNodeId) ) {
        return false;
      }
    } else {
      if(null != other.scopeNodeId) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Returns copy() instead of calling super.clone, so no CloneNotSupportedException is raised even
   * though the class does not implement Cloneable.
   */
  public Object clone() throws CloneNotSupportedException {
    return copy();
  }

  public InternalWorkflowEvent copy() {
    // Because each attribute goes back through putEventAttribute, an Integer tagged
    // STRING_EVENT_ATTRIBUTE by the EventType constructor comes out of the copy as AUDIT.
    InternalWorkflowEvent aCopy = new InternalWorkflowEvent();
    for(Iterator<Attribute> i = this.eventAttributes.iterator(); i.hasNext(); ) {
      Attribute attribute = i.next();
      aCopy.putEventAttribute(attribute.getName(), attribute.getValue());
    }
    aCopy.eventName = this.eventName;
    aCopy.eventType = this.eventType;
    aCopy.eventSource = this.eventSource;
    if(null != this.scopeNodeId) {
      // Builds a new WorkflowObjectId from the id string so the copy does not hold the original's
      // id object.
      aCopy.scopeNodeId = new WorkflowObjectId(this.scopeNodeId.getId());
    }
    return aCopy;
  }

  /**
   * Replaces the scope id after copying; passing null leaves the copy without a scope node.
   */
  public InternalWorkflowEvent copy(WorkflowObjectId nodeId) {
  	InternalWorkflowEvent we = copy();
  	we.scopeNodeId = nodeId;
    return we;
  }

  /**
   * Map a string to the event ID used in the engine. 
   * @param eventName String name for the event
   * @return EventType associated with this name or Other if it cannot be mapped with any type
   */ 
  public static EventType getEvent( String eventName ) { 
    // Every type is matched exactly except TimerExpired, which matches any name that starts with
    // it. For example, "TimerExpired_reminder" gives TimerExpired, while "processstarted" differs
    // in case and gives Other.
    if(null == eventName) return EventType.Other;
    
    if( eventName.equals( EventType.ProcessStarted.toString())) {
      return EventType.ProcessStarted;
    }  
    if( eventName.equals( EventType.ProcessFinished.toString())) {
      return EventType.ProcessFinished;
    } 
    if( eventName.equals( EventType.StatusAddition.toString() ) ) {
      return EventType.StatusAddition;
    } 
    if( eventName.equals( EventType.StatusRemoval.toString() ) ) {
      return EventType.StatusRemoval;
    }
    if(eventName.startsWith((EventType.TimerExpired.toString()))) {
      return EventType.TimerExpired;
    }
    if( eventName.equals( EventType.OperandUpdated.toString() ) ) {
      return EventType.OperandUpdated;
    }  
    if( eventName.equals( EventType.AclUpdated.toString() ) ) {
      return EventType.AclUpdated;
    }
    if( eventName.equals( EventType.AclAdded.toString() ) ) {
      return EventType.AclAdded;
    }
    if( eventName.equals( EventType.AclRemoved.toString() ) ) {
      return EventType.AclRemoved;
    }
    if( eventName.equals( EventType.PolicyExecuted.toString() ) ) {
      return EventType.PolicyExecuted;
    }
    return EventType.Other;
  }

  public EventType getEventType() {
    return eventType;
  }
  
  /**
   * A null scope id is printed as the text "null".
   */
  public String toString() {
    StringBuilder builder = new StringBuilder(128);
    builder.append("InternalWorkflowEvent- type='");
    builder.append(this.eventName);
    builder.append("', source='");
    builder.append(this.eventSource);
    builder.append("', scopeNodeId='");
    builder.append(this.scopeNodeId);
    builder.append("', attributes=");
    builder.append(this.eventAttributes);
    return builder.toString();
  }
}
