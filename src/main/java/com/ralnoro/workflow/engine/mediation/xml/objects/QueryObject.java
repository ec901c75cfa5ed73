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
 *         &lt;element name="all_objects" type="{http://www.w3.org/2001/XMLSchema}anyType" minOccurs="0"/>
 *         &lt;element name="process_tree" type="{process.dtd}process_tree" minOccurs="0"/>
 *         &lt;element ref="processes" minOccurs="0"/>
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
    "allObjects",
    "processTree",
    "processes"
})
@XmlRootElement(name = "query")
public class QueryObject {
	
    // all_objects is xs:anyType held as Object. Any non-null value writes the element, and null
    // leaves it out.
    @XmlElement(name = "all_objects")
    protected Object allObjects;
    // When nested here, the element name comes from this annotation. The root element name on
    // ProcessTreeObject only applies when it is the document root, though both use process_tree.
    @XmlElement(name = "process_tree")
    protected ProcessTreeObject processTree;
    // There is no @XmlElement, so the element name is the field name, processes. All three
    // children are optional, and nothing here requires exactly one of them to be set.
    protected ProcessesObject processes;

    /**
     * Gets the value of the allObjects property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getAllObjects() {
        return allObjects;
    }

    /**
     * Sets the value of the allObjects property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setAllObjects(Object value) {
        this.allObjects = value;
    }

    /**
     * Gets the value of the processTree property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessTreeObject }
     *     
     */
    public ProcessTreeObject getProcessTree() {
        return processTree;
    }

    /**
     * Sets the value of the processTree property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessTreeObject }
     *     
     */
    public void setProcessTree(ProcessTreeObject value) {
        this.processTree = value;
    }

    /**
     * Gets the value of the processes property.
     * 
     * @return
     *     possible object is
     *     {@link ProcessesObject }
     *     
     */
    public ProcessesObject getProcesses() {
        return processes;
    }

    /**
     * Sets the value of the processes property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessesObject }
     *     
     */
    public void setProcesses(ProcessesObject value) {
        this.processes = value;
    }

}
