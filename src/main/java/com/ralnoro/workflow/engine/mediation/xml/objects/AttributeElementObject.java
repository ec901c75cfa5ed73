/*
 * Binds one key and value pair to XML through JAXB field access: both fields become child elements
 * in the sas_workflow_common.dtd namespace, written key first, as propOrder fixes.
 */
package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps to the ATTRIBUTE_ELEMENT complexType definition in sas_workflow_common.dtd: one key/value pair
 * of an object's attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "key", "value" })
public class AttributeElementObject {

  // required = true marks the element as required in a generated schema; the setters still accept
  // null.
  @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
  protected String key;
  @XmlElement(namespace = "sas_workflow_common.dtd", required = true)
  protected String value;

  public String getKey() {
    return key;
  }

  public void setKey(String value) {
    this.key = value;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

}
