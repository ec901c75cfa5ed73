/*
 * Binds the root element return_values, whose children may be any elements; under lax handling,
 * the known ones become bound objects.
 */
package com.ralnoro.workflow.engine.mediation.xml.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The return values of a response (objects, timer_ids, ...).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "content" })
@XmlRootElement(name = "return_values")
public class ReturnValuesObject {

  @XmlAnyElement(lax = true)
  protected List<Object> content;

  public List<Object> getContent() {
    // Created on first access, so the list is never null and callers add to it directly.
    if (content == null) {
      content = new ArrayList<Object>();
    }
    return this.content;
  }

}
