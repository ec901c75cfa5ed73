package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code event} element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "eventName",
    "eventSource",
    "eventScopeNode",
    "eventAttribute"
})
@XmlRootElement(name = "event", namespace = "process.dtd")
public class EventObject {

    // JAXB binds these fields directly (FIELD access), so the getters and setters play no part in
    // the XML. The names in propOrder must match the field names exactly or creating the JAXB
    // context fails. They also fix the order in which the four elements are written. All four are
    // in the "process.dtd" namespace.
    @XmlElement(name = "event_name", namespace = "process.dtd", required = true)
    protected String eventName;
    // required = true only marks the element as mandatory in a generated schema. Without a schema
    // set on the unmarshaller, a document lacking it still loads and this field stays null.
    @XmlElement(name = "event_source", namespace = "process.dtd", required = true)
    protected String eventSource;
    // The scope node is also required, but it may be null after unmarshalling for the same reason.
    @XmlElement(name = "event_scope_node", namespace = "process.dtd", required = true)
    protected EventScopeNodeObject eventScopeNode;
    // This element is optional and repeatable, and document order is kept. A null list and an
    // empty list both marshal as no event_attribute elements.
    @XmlElement(name = "event_attribute", namespace = "process.dtd")
    protected List<EventAttributeObject> eventAttribute;

    /**
     * Gets the value of the eventName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * Sets the value of the eventName property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEventName(String value) {
        this.eventName = value;
    }

    /**
     * Gets the value of the eventSource property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEventSource() {
        return eventSource;
    }

    /**
     * Sets the value of the eventSource property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setEventSource(String value) {
        this.eventSource = value;
    }

    /**
     * Gets the value of the eventScopeNode property.
     *
     * @return possible object is {@link EventScopeNodeObject }
     *
     */
    public EventScopeNodeObject getEventScopeNode() {
        return eventScopeNode;
    }

    /**
     * Sets the value of the eventScopeNode property.
     *
     * @param value allowed object is {@link EventScopeNodeObject }
     *
     */
    public void setEventScopeNode(EventScopeNodeObject value) {
        this.eventScopeNode = value;
    }

    /**
     * Gets the value of the eventAttribute property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the eventAttribute property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEventAttribute().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EventAttributeObject }
     *
     *
     */
    public List<EventAttributeObject> getEventAttribute() {
        // The list is created on first call, so this getter never returns null. There is no
        // setter, so callers change the contents of this list rather than replacing it.
        if (eventAttribute == null) {
            eventAttribute = new ArrayList<EventAttributeObject>();
        }
        return this.eventAttribute;
    }

}
