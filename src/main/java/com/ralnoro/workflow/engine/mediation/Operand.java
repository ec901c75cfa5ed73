package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.util.Template;
import com.ralnoro.workflow.util.UniqueId;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * An Operand is a discrete value in a Workflow Process. It can be of various
 * types included a string or the ID of a node in an external system.
 */
public class Operand extends ProcessAssociatedObject implements Serializable {

	private static Logger logger = Logger.getLogger(Operand.class);

	/** The ser vers ion uid. */
	private static final long serialVersionUID = 6773952135860503373L;

	private static final String COULD_NOT_PARSE_XML_SEE_UNDERLYING_ERROR_MSG = "Could not parse XML (see underlying error).";


	/** System property for setting the maximum length of short text operands */
	private static final String SHORT_TEXT_MAX_LENGTH_OPTION = "com.ralnoro.workflow.shortTextMaxLength";

	/** Maximum number of charactrs allowed for short text*/
	public static final int SHORT_TEXT_MAX_LENGTH;

	/* Initialize the SHORT_TEXT_MAX_LENGTH constant */
	static {
		String shortTextMaxLengthOption = System.getProperty(SHORT_TEXT_MAX_LENGTH_OPTION);
		int shortTextMaxLength;
		
		try {
			// A missing property reaches here as null and parseInt throws, so the catch below
			// supplies the default of 4000.
			shortTextMaxLength = Integer.parseInt(shortTextMaxLengthOption);
			// The limit is kept within 1..4000: "500" stays 500, while "0", "-1" or "9000" become
			// 4000.
			if(shortTextMaxLength <= 0 || shortTextMaxLength > 4000) {
				shortTextMaxLength = 4000;
			}
		} catch (Exception nfe) {
			shortTextMaxLength = 4000;
		}
		// Read once when the class loads, so changing the property later has no effect in this
		// JVM.
		SHORT_TEXT_MAX_LENGTH = shortTextMaxLength;
		logger.info("SHORT_TEXT_MAX_LENGTH="+SHORT_TEXT_MAX_LENGTH);
	}
	
	/**
	 * @return
	 * @see com.ralnoro.workflow.engine.mediation.Operand#getText()
	 */
	public String getXmlValue() {
		return getText();
	}

	/**
	 * @param xmlValue
	 * @throws OperandFormatException
	 * @see com.ralnoro.workflow.engine.mediation.Operand#setText(java.lang.String)
	 */
	public void setXmlValue(String xmlValue) throws OperandFormatException {
		setText(xmlValue);
	}

	/**
	 * @param schema
	 * @param xmlValue
	 * @throws OperandFormatException
	 * @see com.ralnoro.workflow.engine.mediation.Operand#setSchema(java.lang.String)
	 * @see com.ralnoro.workflow.engine.mediation.Operand#setText(java.lang.String)
	 */
	public void setXmlValue(String schema, String xmlValue)
			throws OperandFormatException {
		// The schema must be set first, because setText on an XML Object throws without one.
		setSchema(schema);
		setXmlValue(xmlValue);
	}

	/** The ACL associated with an Operand. */
	protected ACL acl = new ACL();

	/** The large_value field in the persistence store. */
	protected String large_value = "";

	/** The index_value field in the persistence store. */
	protected String index_value = "";

	/** The XML document from this operand. */
	protected transient Document document = null;


	/**
	 * Holds the value only for Date operands; getText and setText refuse Date and Number operands.
	 */
	protected Date date_value;

	protected Number number_value;

	/** The XML Schema for this operand. */
	protected String schemaStr;

	/** The XML Schema object for this operand. */
	protected transient Schema schema;
	
	/** The XMLBeans XmlObject */
	protected transient XmlObject xmlObj;
	
	/**
     * The datatype of this operand.
     *
     */
    private String dataType;
    
    public static final String SCHEMA = "schema";

	/**
	 * Default constructor.
	 */
	public Operand() {
		super();
		// Every new operand gets a fresh id; copy() and the full constructor overwrite it
		// afterwards.
		id = UniqueId.getId();
		setDataType("Short Text");
    }
	
	 /**
	 * Constructor with a data type.
	 * @param dataType 
	 */
	public Operand(String dataType) {
		this();
		// Only these eight names are accepted, and the rest of the class compares against the same
		// literal strings.
		if (!dataType.equals("Short Text")
                && !dataType.equals("Date")
                && !dataType.equals("Number")
                && !dataType.equals("Long Text")
                && !dataType.equals("ItemList")
                && !dataType.equals("Email")
                && !dataType.equals("URL")
                && !dataType.equals("XML Object")) 
        {
            throw new IllegalArgumentException("Invalid dataType.");
        }
		setDataType(dataType);
    }    

	public Operand(long realId, WorkflowObjectId process, String description,
            String schema, String id, String label, Number number, Date date, 
            String indexValue, String largeValue, String dataType, String labeledEntityIdForName, 
            String labeledEntityIdForDesc, String rbBundleKeyForName, String rbBundleKeyForDesc) 
            throws OperandFormatException
    {
	    // This validates dataType first, so the branch chain below only ever sees one of the eight
	    // accepted names.
	    this(dataType);
        setRealId(realId);
        setProcess(process);
        setDescription(description);
        // The schema is set before the value so that an XML Object can be parsed and validated in
        // setText. A blank schema leaves any existing one in place.
        setSchema(schema);
		setId(id);
		setLabel(label);
		setLabeledEntityIdForName(labeledEntityIdForName);
		setLabeledEntityIdForDescription(labeledEntityIdForDesc);
		setResourceBundleKeyForName(rbBundleKeyForName);
		setResourceBundleKeyForDescription(rbBundleKeyForDesc);
		
		setSchema(schema);
		
		if (dataType.equals("Short Text")) {
		    // Short Text and Email read only the index column, and largeValue is ignored for them.
		    setText(indexValue);
	    } else if (dataType.equals("Date")) {
	    	setDate(date);
		} else if (dataType.equals("Number")) {
	    	setNumber(number);
        } else if (dataType.equals("Long Text")) {
            setText(largeValue);
        } else if (dataType.equals("ItemList")) {
            // For these types indexValue wins whenever it is non-null, even if it is empty;
            // largeValue is used only when indexValue is null.
            setText(indexValue != null ? indexValue : largeValue);
        } else if (dataType.equals("Email")) {
            setText(indexValue);
        } else if (dataType.equals("URL")) {
                setText(indexValue != null ? indexValue : largeValue);
        	} else if (dataType.equals("XML Object")) {
        		setText(indexValue != null ? indexValue : largeValue);
		} else {
	        throw new IllegalArgumentException("Invalid dataType: " + dataType);
		}
	}
	

	
	/**
	 * {@inheritDoc}
	 * @see com.ralnoro.workflow.engine.mediation.ProcessMediationObject#getACL()
	 */
	@Override
	public ACL getACL() {
		return acl;
	}
	

	/**
	 * This method returns the index value for this operand. Index values are
	 * limited to SHORT_TEXT_MAX_LENGTH characters.
	 * 
	 * @return String value of this operand.
	 * @see Operand#getIndexValue()
	 */
	public String getValue() {
		// Returns only index_value, so text kept in large_value reads as "" here; getText checks
		// both columns.
		return getIndexValue();
	}

	

	/* (non-Javadoc)
	 * @see com.ralnoro.workflow.engine.mediation.ProcessMediationObject#setACL(com.ralnoro.workflow.engine.mediation.ACL)
	 */
	@Override
	public void setACL(ACL acl) {
		this.acl = acl;
	}

	/**
	 * This method sets the String value of the operand.
	 * 
	 * @param operandValue
	 *            the String value of the operand.
	 * @throws OperandRuntimeException
	 *             if there is an issue while setting the value of this operand.
	 */
	public void setValue(String operandValue) throws OperandRuntimeException {
		try {
			// Length failures become unchecked, so callers need not declare
			// OperandLengthException.
			setIndexValue(operandValue);
		} catch (OperandLengthException e) {
			throw new OperandRuntimeException(e);
		}
	}

	/**
	 * This method clears the Attributes associated with the Operand.
	 * 
	 */
	public void clearAttrbiutes() {
		clearAttributes();
	}
	
	
	@Override
	public ProcessMediationObject copy() {
		
		String dtype = getDataType();
		
		// A blank or missing data type is copied as Short Text, since the String constructor
		// rejects any other name.
		if(null == StringUtils.trimToNull(dtype)) {
			dtype="Short Text";
		}
		Operand copy = new Operand(dtype);
		// The copy keeps the same id, replacing the fresh one its constructor generated.
		copy.id=id;

		copy.label=label;
		copy.description=description;
		copy.acl = new ACL(acl);
		// The compiled Schema is shared between the original and the copy rather than rebuilt. It
		// is set before the XML branch below, which needs it.
		copy.schema = schema;
		copy.schemaStr = schemaStr;

		if("Number".equals(dtype)) {
			copy.number_value=number_value;
		}
		else if("Date".equals(dtype)) {
			copy.date_value=date_value;
		}
		else if("XML Object".equals(dtype)) {
			try {
				// Reparsing rebuilds the document and may validate. If that fails, the raw strings
				// are copied instead, so the copy still carries the value.
				copy.setXmlValue(getXmlValue());
			} catch (OperandFormatException e) {
				copy.large_value = large_value;
				copy.index_value = index_value;
			}
		} else {
			copy.large_value = large_value;
			copy.index_value = index_value;
		}
		
		copy.process=process;
		
		copy.labeledEntityIdForName = labeledEntityIdForName;
		copy.labeledEntityIdForDescription = labeledEntityIdForDescription;
		copy.resourceBundleKeyForName = resourceBundleKeyForName;
		copy.resourceBundleKeyForDescription = resourceBundleKeyForDescription;
		
		// Only ATTRIBUTE and METADATA entries are carried over, with their values cast to String;
		// other attribute types are dropped.
		for(Attribute attribute : attributes) {
			switch(attribute.getType()) {
			case ATTRIBUTE:
				copy.putAttribute(attribute.getName(), (String) attribute.getValue());
				break;
			case METADATA:
				copy.putMetadata(attribute.getName(), (String) attribute.getValue());
				break;
			default:
				break;
			}
		}
		return copy;
	}

	public boolean isSameAs(Object o) {

		if (null == o) { return false;	}
		// This requires the exact same runtime class, so a subclass instance never matches.
		// Schema, process and attributes are not compared.
		if (!o.getClass().equals(getClass())) { return false; }

		Operand other = (Operand) o;
		
		if (null != id) {
			if (!id.equals(other.id)) { return false; }
		} else if (null != other.id) {
			return false;
		}
		
		if (null != label) {
			if (!label.equals(other.label)) { return false; }
		} else if (null != other.label) {
			return false;
		}
		
		if (null != description) {
			if (!description.equals(other.description)) { return false; }
		} else if (null != other.description) {
			return false;
		}
		
		if (null != acl) {
			if (!acl.isSameAs(other.acl)) { return false; }
		} else if (null != other.acl) {
			return false;
		}
		
		if (null != large_value) {
			if (!large_value.equals(other.large_value)) { return false; }
		} else if (null != other.large_value) {
			return false;
		}
		
		if (null != index_value) {
			if (!index_value.equals(other.index_value)) { return false; }
		} else if (null != other.index_value) {
			return false;
		}
		
		if (null != dataType) {
			if (!dataType.equals(other.dataType)) { return false; }
		} else if (null != other.dataType) {
			return false;
		}
		
		if (null != number_value) {
			if (!number_value.equals(other.number_value)) { return false; }
		} else if (null != other.number_value) {
			return false;
		}
		
		if (null != date_value) {
			if (!date_value.equals(other.date_value)) { return false; }
		} else if (null != other.date_value) {
			return false;
		}
		//TODO: compare attributes

		return true;
	}

	/**
	 * The toString method for this class provides the name of the operand if it is
	 * set otherwise it returns the ID of the operand.
	 * 
	 * @return a String containing the name of the operand or the operand ID if 
	 *         the name is not set
	 */
	@Override
	public String toString() {
		// The trimmed label is stored back, so a blank label becomes null after the first call.
		label=StringUtils.trimToNull(label);
		if( null != label ) 
			return label;
		else 
			return id;
	}

	
	/**
	 * This method returns the String value for this operand. XML documents will be provided as a
	 * String representation of the document as stored in the large_value
	 * field. Non-XML operands pick the appropriate source based on their length.
	 * Those less than or equal to SHORT_TEXT_MAX_LENGTH charaters are stored in the
	 * index_value. All others are stored in the large_value field.
	 * 
	 * @return the value of the operand.
	 */
	public String getText() {
		String returnString = null;
		
		//  sanity checks--
		if ("Date".equals(dataType)) throw new IllegalStateException("Cannot get text on a Date data object.");
		if ("Number".equals(dataType)) throw new IllegalStateException("Cannot get text on a Number data object.");
		
    	// XML ignores index_value entirely and returns null for a blank document. Other types
    	// prefer a non-blank large_value, returned trimmed, and otherwise return index_value as
    	// is.
    	if ("XML Object".equals(dataType))
    	{
    		returnString = StringUtils.trimToNull(large_value);
    	}
    	else if (null != StringUtils.trimToNull(large_value))
    	{
    		// return trimmed value
    		returnString = StringUtils.trimToNull(large_value);
    	}
    	else
    	{
    		returnString = index_value;
    	}
		return returnString;
	}

	/**
	 * This method sets the text for this operand. XML documents are parsed,
	 * validated and stored in the large_value field. Non-XML operands will set the
	 * appropriate field based on length. Values longer than SHORT_TEXT_MAX_LENGTH
	 * charaters will set the large_value field. All others will set the
	 * index_value field.
	 * 
	 * @param value
	 *            text value for the operand.
	 */
	public void setText(String value) throws OperandFormatException {
		//  sanity checks--
		if ("Date".equals(dataType) && null != value) {throw new IllegalStateException("Cannot set text on a Date data object.");}
		// Null is allowed for Date and Number and falls through to clear both text columns.
		if ("Number".equals(dataType) && null != value) { throw new IllegalStateException("Cannot set text on a Number data object."); }
		
		// setting to null handled
		if ("XML Object".equals(dataType)) {
			// A blank XML value clears the parsed document and index_value, but keeps the blank
			// string itself in large_value.
			if (null == StringUtils.trimToNull(value)) {
				index_value = null;
				large_value = value;
				document=null;
				return;
			}
		}
		else
		{
			// Blank non-XML text (null, empty or whitespace) is stored in index_value exactly as
			// given.
			if(null == StringUtils.trimToNull(value)) {
				index_value = value;
				large_value = "";
				document=null;
				return;
			}
		}
		int shortTextLength=SHORT_TEXT_MAX_LENGTH;
		
		if ("XML Object".equals(dataType)) {
			// schema is transient, so after deserialization it is rebuilt here from schemaStr.
			if(null == schema && null != schemaStr) setSchema(schemaStr);
			if(null == schema) throw new OperandFormatException("Schema Missing");
			// Parsing happens before large_value is assigned, so malformed XML leaves the previous
			// value in place.
			parseXML(value);
			large_value=value;
			
			
			// see if there are any variables left in this XML Object
			// if so, don't try to validate, but still save it on save
			// if not, we'll validate, and not save if fail validation
			Template template = new Template(value);
			
			// Values that still hold template variables are stored unvalidated. Once no variables
			// remain, a validation failure throws after large_value and document have already been
			// replaced.
			if(template.keySet().isEmpty()) {
				validate();
			}	
		}
		else {
			
		// With a limit of 4000, a 4000-character value goes to index_value and a 4001-character
		// one to large_value. The other column is emptied, so only one column holds the text.
		if(value.length() > shortTextLength) {
			large_value=value;
			index_value="";
		}else {
			index_value=value;
			large_value="";
		}
		}
		return;
	}

	/**
	 * This method returns the short string associated with the operand. Short
	 * strings are stored in the index_value field for the operand and can be no
	 * greater than SHORT_TEXT_MAX_LENGTH characters long, but can be empty. They will also be
	 * used for XQL queries. Use it for values that will be searched frequently.
	 * 
	 * @return String containing the short value of the operand.
	 */
	public String getShortText() {
		return index_value;
	}

	/**
	 * This method sets the short string associated with the operand. Short
	 * strings are stored in the index_value field for the container and can be no
	 * greater than SHORT_TEXT_MAX_LENGTH characters long, but can be empty. They will also be
	 * used for XQL queries. Use it for values that will be searched frequently.
	 * 
	 * @param value
	 *            a string to set the index_value to.
	 * @throws OperandLengthException
	 *             if the length of the string is greater than SHORT_TEXT_MAX_LENGTH characters.
	 */
	public void setShortText(String value) throws OperandLengthException {
		// Null clears both columns without any length check.
		if (null == value) {
			index_value = null;
			large_value = "";
			return;
		}

		// Over-long values are rejected rather than moved to large_value, and neither column
		// changes.
		if (value.length() > SHORT_TEXT_MAX_LENGTH) {
			throw new OperandLengthException(String.valueOf(value.length()));
		}
		index_value = value;
		large_value = "";
	}

	public String getLongText() {
		return large_value;
	}

	public void setLongText(String large_value) {
		// There is no length check here, and index_value is emptied, so getShortText returns ""
		// afterwards.
		this.large_value = large_value;
		index_value = "";
	}
	
	/**
	 * This method returns the index value for this operand. Index values are
	 * limited to SHORT_TEXT_MAX_LENGTH characters.
	 * 
	 * @return String value of this operand.
	 */
	public String getIndexValue() {
		// sanity check
		if ("Date".equals(dataType)) throw new IllegalStateException("Cannot get text on a Date data object.");
		if ("Number".equals(dataType)) throw new IllegalStateException("Cannot get text on a Number data object.");
		
		return index_value;
	}

	/**
	 * This method sets the index value for this operand. Index values are
	 * limited to SHORT_TEXT_MAX_LENGTH characters.
	 * 
	 * @param value
	 *            the String value of the operand.
	 * @throws OperandLengthException
	 *             if the value specified is longer than
	 *             SHORT_TEXT_MAX_LENGTH
	 */
	public void setIndexValue(String value) throws OperandLengthException {
		if ("Date".equals(dataType)) {throw new IllegalStateException("Cannot set text on a Date data object.");}
		if ("Number".equals(dataType)) {throw new IllegalStateException("Cannot set text on a Number data object.");}
		
		if (null != value) {
			if (value.length() > SHORT_TEXT_MAX_LENGTH) {
				throw new OperandLengthException(String.valueOf(value.length()));
			}
		}
		index_value = value;
		large_value = "";
	}


	/**
	 * This method gets the large_value associated with the operand. Large
	 * strings are stored in the large_value field for the container.
	 * 
	 * @return String containing the large value for the operand.
	 */
	public String getLargeValue() {
		return large_value;
	}

	/**
	 * This method sets the large_value associated with the operand. Large
	 * strings are stored in the large_value field for the operand.
	 * 
	 * @param large_value
	 *            the String to store in the large_value.
	 */
	public void setLargeValue(String large_value) {
		this.large_value = large_value;
		index_value = "";
	}

	public String getSchema() {
		return schemaStr;
	}

	public void setSchema(String schema) {
		// Blank input is ignored, and any previously set schema stays in effect.
		if (null == StringUtils.trimToNull(schema)) {
			return;
		}

		// This is the W3C XML Schema language identifier, so only XSD schemas compile.
		String sl = "http://www.w3.org/2001/XMLSchema";

		StringReader sr = null;
		try {
			SchemaFactory factory = SchemaFactory.newInstance(sl);
			sr = new StringReader(schema);
			StreamSource ss = new StreamSource(sr);
			this.schema = factory.newSchema(ss);
		} catch (SAXException e) {
			throw new IllegalArgumentException("Could not parse Schema ", e);
		} finally {
			if (null != sr) {
				sr.close();
			}
		}

		// schemaStr is stored only after the schema compiles, so a failed compile leaves both the
		// old string and the old compiled Schema unchanged.
		schemaStr = schema;
	}

	public String[] execQuery(String xpathExpr) {
		
		String[] array = null;
		// The XMLBeans view is built lazily from the DOM. parseXML resets it, so a newly parsed
		// value is re-wrapped on the next query.
		if (null == xmlObj)
		{
			try {
				xmlObj = XmlObject.Factory.parse(document);
			}
			catch (XmlException e) {
				Logger logger = Logger.getLogger(Operand.class);
				logger.error(e);
				// Parse failures are logged and reported as no matches rather than thrown.
				array = new String[0];
				return array;
			}
		}
		XmlObject[] results = xmlObj.selectPath(xpathExpr);
		array = new String[results.length];
		if (0 == results.length)
		{
			return array;
		}
		
		for (int i = 0; i < results.length; i++)
		{
			XmlObject result = results[i];
			XmlCursor cursor = result.newCursor();
			// Each match contributes only its text content.
			array[i] = cursor.getTextValue();
		}
		return array;
	}
	
	private void parseXML(String value) throws OperandFormatException {
		try {
			// Parse the Document
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespace awareness is required for the DOM to validate against a schema that
			// declares a target namespace.
			dbf.setNamespaceAware(true);
			dbf.setIgnoringElementContentWhitespace(true);
			
			DocumentBuilder builder;
			try {
				// do not resolve external entities or DTDs
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				builder = dbf.newDocumentBuilder();
			} catch (ParserConfigurationException e) {
				throw new OperandFormatException(
						COULD_NOT_PARSE_XML_SEE_UNDERLYING_ERROR_MSG, e);
			}

			StringReader sr = null;
			
			try {
				sr = new StringReader(value);
				// document is replaced only when parsing succeeds.
				document = builder.parse(new InputSource(sr));
				// Drops the cached XMLBeans view so that execQuery re-wraps the new document.
				xmlObj = null;
		
			} catch (SAXException e) {
				throw new OperandFormatException(
						COULD_NOT_PARSE_XML_SEE_UNDERLYING_ERROR_MSG, e);
			
			} catch (IOException e) {
				throw new OperandFormatException(
						COULD_NOT_PARSE_XML_SEE_UNDERLYING_ERROR_MSG, e);
			
			} finally {
				if (null != sr) {
					sr.close();
				}
			}
		} catch (Exception e) {
			// This catches everything, including the OperandFormatException thrown above, so
			// callers see one extra layer carrying the same message.
			throw new OperandFormatException(COULD_NOT_PARSE_XML_SEE_UNDERLYING_ERROR_MSG, e);			
		}
	}

	/**
	 * This method validates the Operand against it's schema (if any). It will
	 * throw an OperandFormatException if validation fails.
	 * 
	 * @throws OperandFormatException
	 */
	public void validate() throws OperandFormatException {
		

		try 
		{ 
		
		// document is transient, so after deserialization it is rebuilt from the stored text.
		if(null == document) parseXML(getText());

		if(null == schema) setSchema(schemaStr);
		if(null == schema) throw new OperandFormatException("Schema is null.");
		
		Validator schemaValidator = schema.newValidator();

		try {
			schemaValidator.validate(new DOMSource(document));
		} catch (SAXException e) {
			throw new OperandFormatException("validation failure.",e); 
		}
		} catch (Exception e) {
			// Every failure, including a missing schema or a validation error, reaches the caller
			// under the generic parse message, with the specific exception kept as the cause.
			throw new OperandFormatException(COULD_NOT_PARSE_XML_SEE_UNDERLYING_ERROR_MSG, e);			
		}
	}

	public Document getDocument() {
		return document;
	}
	
	public Number getNumber() {
		return number_value;
	}

	public void setNumber(Number number) {
		number_value = number;
	}


	public Date getDate() {
		return date_value;
	}

	public void setDate(Date date) {
		date_value = date;
	}

	@Override
	public ProcessMediationObjectType getType() {	
		return ProcessMediationObjectType.OPERAND;
	}


	/**
	 * @return the dataType
	 */
	public String getDataType() {
	    return dataType;
	}

	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(String dataType) {
	    this.dataType = dataType;
	}
	
	
    @Override
    public String debug() {
        StringBuilder sb = new StringBuilder();
        sb.append("Operand >>>");

        sb.append("\nid=" + id);
        sb.append("\nprocess=" + process);
        sb.append("\nOperand <<<");
        return sb.toString();
    }
}
