package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code precondition} element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "condition"
})
@XmlRootElement(name = "precondition", namespace = "process.dtd")
public class PreconditionObject {

    // Unlike the inversion element, condition is optional here. A precondition with no condition
    // unmarshals to null, and a null condition marshals as an empty precondition element.
    @XmlElement(namespace = "process.dtd")
    protected ConditionObject condition;

    /**
     * Gets the value of the condition property.
     *
     * @return possible object is {@link ConditionObject }
     *
     */
    public ConditionObject getCondition() {
        return condition;
    }

    /**
     * Sets the value of the condition property.
     *
     * @param value allowed object is {@link ConditionObject }
     *
     */
    public void setCondition(ConditionObject value) {
        this.condition = value;
    }

}
