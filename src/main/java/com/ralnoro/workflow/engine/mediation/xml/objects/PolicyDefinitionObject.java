package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for the anonymous complex type of the {@code policy_definition} element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "classname",
    "url",
    "sourceCode"
})
@XmlRootElement(name = "policy_definition", namespace = "policy.dtd")
public class PolicyDefinitionObject {

    // All three elements are optional and independent. Nothing here requires exactly one of
    // classname, URL or source_code, so any mix, including none, is possible.
    @XmlElement(namespace = "policy.dtd")
    protected String classname;
    // The element is named URL in upper case, and XML names are case-sensitive. propOrder refers
    // to the field name, url.
    @XmlElement(name = "URL", namespace = "policy.dtd")
    protected String url;
    // Source code is held as a single String exactly as read and is not compiled or checked here.
    @XmlElement(name = "source_code", namespace = "policy.dtd")
    protected String sourceCode;

    /**
     * Gets the value of the classname property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getClassname() {
        return classname;
    }

    /**
     * Sets the value of the classname property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setClassname(String value) {
        this.classname = value;
    }

    /**
     * Gets the value of the url property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getURL() {
        // The accessor is named getURL, but JAXB binds the field under FIELD access, so renaming
        // accessors does not change the XML.
        return url;
    }

    /**
     * Sets the value of the url property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setURL(String value) {
        this.url = value;
    }

    /**
     * Gets the value of the sourceCode property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getSourceCode() {
        return sourceCode;
    }

    /**
     * Sets the value of the sourceCode property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setSourceCode(String value) {
        this.sourceCode = value;
    }

}
