package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice>
 *         &lt;element ref="{process.dtd}state_change"/>
 *         &lt;element ref="{process.dtd}status_addition"/>
 *         &lt;element ref="{process.dtd}status_removal"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "stateChange", "statusAddition", "statusRemoval" })
@XmlRootElement(name = "change", namespace = "process.dtd")
public class ChangeObject {

  // These three fields model a schema choice, but nothing here enforces that only one is set. If
  // several are non-null, all of them are written in propOrder, which breaks the choice for any
  // reader that validates against it.
  @XmlElement(name = "state_change", namespace = "process.dtd")
  protected StateChangeObject stateChange;
  @XmlElement(name = "status_addition", namespace = "process.dtd")
  protected StatusAdditionObject statusAddition;
  @XmlElement(name = "status_removal", namespace = "process.dtd")
  protected StatusRemovalObject statusRemoval;

  /**
   * Gets the value of the stateChange property.
   * 
   * @return possible object is {@link StateChangeObject }
   * 
   */
  public StateChangeObject getStateChange() {
    return stateChange;
  }

  /**
   * Sets the value of the stateChange property.
   * 
   * @param value allowed object is {@link StateChangeObject }
   * 
   */
  public void setStateChange(StateChangeObject value) {
    // Setting one alternative does not clear the others. Callers must null the previous choice
    // themselves when switching.
    this.stateChange = value;
  }

  /**
   * Gets the value of the statusAddition property.
   * 
   * @return possible object is {@link StatusAdditionObject }
   * 
   */
  public StatusAdditionObject getStatusAddition() {
    return statusAddition;
  }

  /**
   * Sets the value of the statusAddition property.
   * 
   * @param value allowed object is {@link StatusAdditionObject }
   * 
   */
  public void setStatusAddition(StatusAdditionObject value) {
    this.statusAddition = value;
  }

  /**
   * Gets the value of the statusRemoval property.
   * 
   * @return possible object is {@link StatusRemovalObject }
   * 
   */
  public StatusRemovalObject getStatusRemoval() {
    return statusRemoval;
  }

  /**
   * Sets the value of the statusRemoval property.
   * 
   * @param value allowed object is {@link StatusRemovalObject }
   * 
   */
  public void setStatusRemoval(StatusRemovalObject value) {
    this.statusRemoval = value;
  }

}
