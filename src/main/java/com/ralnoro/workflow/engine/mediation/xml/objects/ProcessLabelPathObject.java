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
 *         &lt;element ref="{sas_workflow_common.dtd}label_path"/>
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
    "labelPath"
})
@XmlRootElement(name = "ProcessLabelPath", namespace = "policy.dtd")
public class ProcessLabelPathObject {

    // The root element is in policy.dtd, while its single child label_path is read from
    // sas_workflow_common.dtd. If the child arrives in another namespace it is not bound, and
    // labelPath stays null. required is not checked when unmarshalling without a schema.
    @XmlElement(name = "label_path", namespace = "sas_workflow_common.dtd", required = true)
    protected LabelPathObject labelPath;

    /**
     * Gets the value of the labelPath property.
     * 
     * @return
     *     possible object is
     *     {@link LabelPathObject }
     *     
     */
    public LabelPathObject getLabelPath() {
        return labelPath;
    }

    /**
     * Sets the value of the labelPath property.
     * 
     * @param value
     *     allowed object is
     *     {@link LabelPathObject }
     *     
     */
    public void setLabelPath(LabelPathObject value) {
        this.labelPath = value;
    }

}
