package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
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
 *         &lt;element name="att_key" type="{process.dtd}STRING"/>
 *         &lt;element name="att_value" type="{process.dtd}STRING"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "attKey", "attValue", "attLabelPath" })
@XmlRootElement(name = "event_attribute", namespace = "process.dtd")
public class EventAttributeObject {

  @XmlElement(name = "att_key", namespace = "process.dtd", required = true)
  protected String attKey;
  // Both this field and attLabelPath map to att_value, so set only one of them. If both are set,
  // two att_value elements are written.
  @XmlElement(name = "att_value", namespace = "process.dtd", required = true)
  protected String attValue;
  /** A label-path value, written as the label_path inside att_value (instead of attValue). */
  @XmlElementWrapper(name = "att_value", namespace = "process.dtd")
  @XmlElement(name = "label_path", namespace = "sas_workflow_common.dtd")
  protected List<LabelPathObject> attLabelPath;

  /**
   * Gets the value of the attKey property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAttKey() {
    return attKey;
  }

  /**
   * Sets the value of the attKey property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setAttKey(String value) {
    this.attKey = value;
  }

  /**
   * Gets the value of the attValue property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getAttValue() {
    return attValue;
  }

  /**
   * Sets the value of the attValue property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setAttValue(String value) {
    this.attValue = value;
  }

  public List<LabelPathObject> getAttLabelPath() {
    // A null list writes no wrapper, but once this getter runs, the empty list is written as an
    // empty att_value element. Call it only when a label path is actually being added.
    if (attLabelPath == null) {
      attLabelPath = new ArrayList<LabelPathObject>();
    }
    return attLabelPath;
  }

}
