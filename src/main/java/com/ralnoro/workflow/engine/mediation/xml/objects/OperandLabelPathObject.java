package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code OperandLabelPath} element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "labelPath"
})
@XmlRootElement(name = "OperandLabelPath", namespace = "policy.dtd")
public class OperandLabelPathObject {

    // The root element is in "policy.dtd", but it wraps a label_path from the common namespace.
    // The child is required, yet it is still null after unmarshalling a document that lacks it
    // when no schema is set.
    @XmlElement(name = "label_path", namespace = "sas_workflow_common.dtd", required = true)
    protected LabelPathObject labelPath;

    /**
     * Gets the value of the labelPath property.
     *
     * @return possible object is {@link LabelPathObject }
     *
     */
    public LabelPathObject getLabelPath() {
        return labelPath;
    }

    /**
     * Sets the value of the labelPath property.
     *
     * @param value allowed object is {@link LabelPathObject }
     *
     */
    public void setLabelPath(LabelPathObject value) {
        this.labelPath = value;
    }

}
