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
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="definitions" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="instances" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="started_instances" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="ace_pattern" type="{process.dtd}ace_pattern" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="references_only" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "definitions",
    "instances",
    "startedInstances",
    "acePattern",
    "referencesOnly"
})
@XmlRootElement(name = "processes")
public class ProcessesObject {

    // definitions and instances have no @XmlElement, so their element names come from the field
    // names. The other fields map snake_case element names explicitly. All but ace_pattern hold
    // xs:anyType content as Object, and a null field leaves its element out on output.
    protected Object definitions;
    protected Object instances;
    @XmlElement(name = "started_instances")
    protected Object startedInstances;
    // ace_pattern repeats with no wrapper element, and each list item is written as one element in
    // list order. The schema declares its type in process.dtd, but the element name in this
    // annotation carries no namespace.
    @XmlElement(name = "ace_pattern")
    protected List<AcePatternObject> acePattern;
    @XmlElement(name = "references_only")
    protected Object referencesOnly;

    /**
     * Gets the value of the definitions property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getDefinitions() {
        return definitions;
    }

    /**
     * Sets the value of the definitions property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setDefinitions(Object value) {
        this.definitions = value;
    }

    /**
     * Gets the value of the instances property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getInstances() {
        return instances;
    }

    /**
     * Sets the value of the instances property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setInstances(Object value) {
        this.instances = value;
    }

    /**
     * Gets the value of the startedInstances property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getStartedInstances() {
        return startedInstances;
    }

    /**
     * Sets the value of the startedInstances property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setStartedInstances(Object value) {
        this.startedInstances = value;
    }

    /**
     * Gets the value of the acePattern property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the acePattern property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAcePattern().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AcePatternObject }
     * 
     * 
     */
    public List<AcePatternObject> getAcePattern() {
        // The list is created on first access, so callers never get null. An absent ace_pattern
        // and an empty list look the same, and an empty list writes no elements.
        if (acePattern == null) {
            acePattern = new ArrayList<>();
        }
        return this.acePattern;
    }

    /**
     * Gets the value of the referencesOnly property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getReferencesOnly() {
        return referencesOnly;
    }

    /**
     * Sets the value of the referencesOnly property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setReferencesOnly(Object value) {
        this.referencesOnly = value;
    }

}
