package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "schema", "value" })
@XmlRootElement(name = "xml_value", namespace ="operand.dtd")
public class XmlValueObject {

	@XmlElement(namespace = "operand.dtd", required = true)
	protected String schema;
	// value is a plain String, so on marshal any markup it contains is escaped and written as
	// text, not as child elements. schema and value are marked required but are null when absent.
	@XmlElement(namespace = "operand.dtd", required = true)
	protected String value;

	/**
	 * Gets the value of the schema property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSchema() {
		return schema;
	}

	/**
	 * Sets the value of the schema property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSchema(String value) {
		this.schema = value;
	}

	/**
	 * Gets the value of the value property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValue(String value) {
		// The parameter shares the field's name, so this. is what makes the assignment reach the
		// field. Dropping it would leave the field unchanged.
		this.value = value;
	}

}
