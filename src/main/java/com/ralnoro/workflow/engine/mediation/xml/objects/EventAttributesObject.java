package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 *         &lt;element name="OperandLabel" type="{policy.dtd}NCNAME" minOccurs="0"/>
 *         &lt;element name="OperandLabelPath" type="{policy.dtd}OperandLabelPath" minOccurs="0"/>
 *         &lt;element ref="{policy.dtd}ProcessLabelPath" minOccurs="0"/>
 *         &lt;element ref="{policy.dtd}StatusLabelPath" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "operandLabel", "operandLabelPath", "processLabelPath",
  "statusLabelPath", "any" })
@XmlRootElement(name = "event_attributes", namespace = "policy.dtd")
public class EventAttributesObject {

  // CollapsedStringAdapter trims the label and collapses internal whitespace when reading. When
  // writing, the value passes through unchanged.
  @XmlElement(name = "OperandLabel", namespace = "policy.dtd")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  @XmlSchemaType(name = "NCName")
  protected String operandLabel;
  // Each of the four label-path elements is optional (minOccurs 0), and null fields are omitted.
  // They are written in propOrder, before any of the elements in the any list.
  @XmlElement(name = "OperandLabelPath", namespace = "policy.dtd")
  protected OperandLabelPathObject operandLabelPath;
  @XmlElement(name = "ProcessLabelPath", namespace = "policy.dtd")
  protected ProcessLabelPathObject processLabelPath;
  @XmlElement(name = "StatusLabelPath", namespace = "policy.dtd")
  protected StatusLabelPathObject statusLabelPath;
  /** The other event attributes, each an element named by its key. */
  @XmlAnyElement
  protected List<Object> any;

  /**
   * Gets the value of the operandLabel property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getOperandLabel() {
    return operandLabel;
  }

  /**
   * Sets the value of the operandLabel property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setOperandLabel(String value) {
    this.operandLabel = value;
  }

  /**
   * Gets the value of the operandLabelPath property.
   * 
   * @return possible object is {@link OperandLabelPathObject }
   * 
   */
  public OperandLabelPathObject getOperandLabelPath() {
    return operandLabelPath;
  }

  /**
   * Sets the value of the operandLabelPath property.
   * 
   * @param value allowed object is {@link OperandLabelPathObject }
   * 
   */
  public void setOperandLabelPath(OperandLabelPathObject value) {
    this.operandLabelPath = value;
  }

  /**
   * Gets the value of the processLabelPath property.
   * 
   * @return possible object is {@link ProcessLabelPathObject }
   * 
   */
  public ProcessLabelPathObject getProcessLabelPath() {
    return processLabelPath;
  }

  /**
   * Sets the value of the processLabelPath property.
   * 
   * @param value allowed object is {@link ProcessLabelPathObject }
   * 
   */
  public void setProcessLabelPath(ProcessLabelPathObject value) {
    this.processLabelPath = value;
  }

  /**
   * Gets the value of the statusLabelPath property.
   * 
   * @return possible object is {@link StatusLabelPathObject }
   * 
   */
  public StatusLabelPathObject getStatusLabelPath() {
    return statusLabelPath;
  }

  /**
   * Sets the value of the statusLabelPath property.
   * 
   * @param value allowed object is {@link StatusLabelPathObject }
   * 
   */
  public void setStatusLabelPath(StatusLabelPathObject value) {
    this.statusLabelPath = value;
  }

  // Unknown elements that match none of the four named ones are collected here on unmarshal,
  // typically as DOM Elements. The list is created on first access and is written last, after the
  // named fields.
  public List<Object> getAny() {
    if (any == null) {
      any = new ArrayList<Object>();
    }
    return any;
  }

}
