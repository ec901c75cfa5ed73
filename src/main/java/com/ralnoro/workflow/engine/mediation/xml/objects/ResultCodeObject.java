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
 *         &lt;element name="code_number" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="user_message" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="debug_info" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "codeNumber",
    "userMessage",
    "debugInfo"
})
@XmlRootElement(name = "result_code")
public class ResultCodeObject {

    // codeNumber is a primitive int, so a missing code_number reads as 0 and the element is always
    // written. 0 therefore cannot be told apart from absent. Unlike the two strings, this field
    // has no required flag, though the schema lists the element without minOccurs.
    @XmlElement(name = "code_number")
    protected int codeNumber;
    // user_message and debug_info are required in the annotation, but this is not enforced on
    // unmarshal without a schema, so either may still be null.
    @XmlElement(name = "user_message", required = true)
    protected String userMessage;
    @XmlElement(name = "debug_info", required = true)
    protected String debugInfo;

    /**
     * Gets the value of the codeNumber property.
     * 
     */
    public int getCodeNumber() {
        return codeNumber;
    }

    /**
     * Sets the value of the codeNumber property.
     * 
     */
    public void setCodeNumber(int value) {
        this.codeNumber = value;
    }

    /**
     * Gets the value of the userMessage property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUserMessage() {
        return userMessage;
    }

    /**
     * Sets the value of the userMessage property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUserMessage(String value) {
        this.userMessage = value;
    }

    /**
     * Gets the value of the debugInfo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDebugInfo() {
        return debugInfo;
    }

    /**
     * Sets the value of the debugInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDebugInfo(String value) {
        this.debugInfo = value;
    }

}
