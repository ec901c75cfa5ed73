package com.ralnoro.workflow.engine.mediation.xml.objects;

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
 *         &lt;element name="depth" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element ref="{sas_workflow_common.dtd}object_reference"/>
 *         &lt;element name="getSuperprocess" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="getOperands" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="getStatuses" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="getPolicies" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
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
    "depth",
    "objectReference",
    "getSuperprocess",
    "getOperands",
    "getStatuses",
    "getPolicies"
})
@XmlRootElement(name = "process_tree")
public class ProcessTreeObject {

    // depth is an Integer rather than an int, so an absent element reads as null and a null value
    // is left out on output instead of defaulting to 0. There is no @XmlElement, so the element
    // name is taken from the field name.
    protected Integer depth;
    @XmlElement(name = "object_reference", namespace = "sas_workflow_common.dtd", required = true)
    protected ObjectReferenceObject objectReference;
    // These four fields have no @XmlElement, so the field names themselves, getSuperprocess and
    // the rest, are the XML element names. Renaming a field renames the element, and the change
    // must be matched in propOrder. Each holds xs:anyType content as Object. A null field omits
    // its element, and any non-null value makes it appear.
    protected Object getSuperprocess;
    protected Object getOperands;
    protected Object getStatuses;
    protected Object getPolicies;

    /**
     * Gets the value of the depth property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepth() {
        return depth;
    }

    /**
     * Sets the value of the depth property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepth(Integer value) {
        this.depth = value;
    }

    /**
     * Gets the value of the objectReference property.
     * 
     * @return
     *     possible object is
     *     {@link ObjectReferenceObject }
     *     
     */
    public ObjectReferenceObject getObjectReference() {
        return objectReference;
    }

    /**
     * Sets the value of the objectReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link ObjectReferenceObject }
     *     
     */
    public void setObjectReference(ObjectReferenceObject value) {
        this.objectReference = value;
    }

    /**
     * Gets the value of the getSuperprocess property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getGetSuperprocess() {
        // The doubled get prefix follows from the property name. Binding is by field, so renaming
        // this accessor leaves the XML unchanged.
        return getSuperprocess;
    }

    /**
     * Sets the value of the getSuperprocess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setGetSuperprocess(Object value) {
        this.getSuperprocess = value;
    }

    /**
     * Gets the value of the getOperands property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getGetOperands() {
        return getOperands;
    }

    /**
     * Sets the value of the getOperands property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setGetOperands(Object value) {
        this.getOperands = value;
    }

    /**
     * Gets the value of the getStatuses property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getGetStatuses() {
        return getStatuses;
    }

    /**
     * Sets the value of the getStatuses property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setGetStatuses(Object value) {
        this.getStatuses = value;
    }

    /**
     * Gets the value of the getPolicies property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getGetPolicies() {
        return getPolicies;
    }

    /**
     * Sets the value of the getPolicies property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setGetPolicies(Object value) {
        this.getPolicies = value;
    }

}
