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
 *         &lt;element ref="{process.dtd}state"/>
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
    "state"
})
@XmlRootElement(name = "state_change", namespace = "process.dtd")
public class StateChangeObject {

    // This wraps exactly one state element from process.dtd, the same StateObject type that
    // ProcessObject holds. required is not enforced on unmarshal without a schema, so state may be
    // null.
    @XmlElement(namespace = "process.dtd", required = true)
    protected StateObject state;

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link StateObject }
     *     
     */
    public StateObject getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link StateObject }
     *     
     */
    public void setState(StateObject value) {
        this.state = value;
    }

}
