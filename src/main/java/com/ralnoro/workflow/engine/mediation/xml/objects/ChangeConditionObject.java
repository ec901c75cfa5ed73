package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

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
 *       &lt;sequence>
 *         &lt;element ref="{process.dtd}condition" minOccurs="0"/>
 *         &lt;element ref="{process.dtd}change" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "condition", "change" })
@XmlRootElement(name = "change_condition", namespace = "process.dtd")
public class ChangeConditionObject {

  // The condition is optional (minOccurs 0), and a null value omits it. When present, propOrder
  // places it before every change element.
  @XmlElement(namespace = "process.dtd")
  protected ConditionObject condition;
  // At least one change is expected by the schema. An empty list marshals to no change elements
  // and is not rejected here.
  @XmlElement(namespace = "process.dtd", required = true)
  protected List<ChangeObject> change;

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

  /**
   * Gets the value of the change property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the change property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getChange().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link ChangeObject }
   * 
   * 
   */
  public List<ChangeObject> getChange() {
    // The list is created on first access and returned live. Additions made through it are
    // marshalled directly.
    if (change == null) {
      change = new ArrayList<ChangeObject>();
    }
    return this.change;
  }

}
