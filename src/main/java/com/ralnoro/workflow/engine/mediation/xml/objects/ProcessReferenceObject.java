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
 *         &lt;element ref="{sas_workflow_common.dtd}object_reference"/>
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
    "objectReference"
})
@XmlRootElement(name = "process")
public class ProcessReferenceObject {

    // This class uses the same root local name, process, as ProcessObject, but gives no namespace
    // for the root. Only the namespace decides which of the two classes a document maps to, so
    // putting both in one namespace within one JAXBContext would make the root name ambiguous. The
    // class holds nothing but a reference to a process.
    @XmlElement(name = "object_reference", namespace = "sas_workflow_common.dtd", required = true)
    protected ObjectReferenceObject objectReference;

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

}
