package com.ralnoro.workflow.engine.mediation.xml;

import com.ibm.icu.text.SimpleDateFormat;
import com.ralnoro.text.NLFormats;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.OperandObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.XmlValueObject;
import com.ralnoro.workflow.util.DateNumberUtil;
import com.ralnoro.workflow.xml.XMLObject;

import java.util.Date;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;

/**
 * An outputter produces XML Elements that represent the data in a proces device.
 *
 */
public class OperandOutputter extends ObjectOutputter {

	/**
	 * Default ctor set includeId to false
	 */
	public OperandOutputter() {
		super();
	}

	/**
	 * @param includeId should id be included in the output
	 */
	public OperandOutputter(final boolean includeId) {
		super(includeId);
	}

	/**
	 * Produce an element containing the xml representation of the process device
	 *
	 * @param operand to be converted
	 * @return element <operand> that contains the operand information
	 */
	public Element outputElement(final Operand operand) {
		return outputXMLObject(operand).toElement();
	}

	/**
	 * Produce an XML object containing the xml representation of the process device
	 *
	 * @param operand to be converted
	 * @return XML object that contains the operand information
	 */
	public XMLObject outputXMLObject(final Operand operand) {
		final OperandObject obj = outputObject(operand);
		final Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}

	/**
	 * Throws an Error rather than returning on null. The id is written only when includeId is set.
	 */
	public OperandObject outputObject(final Operand operand) {

		if (null == operand) {
			throw new Error("null was passed to outputter");
		}
		final OperandObject opObj = obFactory.createOperandObject();
		if (includeId) {
			opObj.setId(operand.getId());
		}
		opObj.setLabel(operand.getLabel());
		opObj.setDescription(operand.getDescription());

		addResourceBundleElements(opObj, operand);

		opObj.setAcl(createACL(operand.getACL()));

		createOperandValue(opObj, operand);

		opObj.setAssociatedProcess(createAssociatedProcess(operand.getProcess()));

		opObj.setMetadata(createMetadata(operand));

		opObj.setAttributes(createAttributes(operand));

		// Done last; it assigns a generated definition id to the operand itself if it had none.
		opObj.setDefinitionId(createDefinitionId(operand));
		return opObj;
	}

	/**
	 * Based on the data type, create the appropriate operand value object
	 *
	 * @param opObj Operand object
	 * @param operand SAS operand object
	 */
	protected void createOperandValue(final OperandObject opObj, final Operand operand) {

		final String dataType = operand.getDataType();

		if ("Date".equals(dataType)) {
			final Date date = operand.getDate();
			// An empty value still produces the element. The builder reads a blank date value back
			// as a null date.
			if (null == date) {
				// Set operand value to empty string.
				// JAXB will create an OperandValue element with no value.
				opObj.setOperandValue("");
				return;
			}
			final String pattern = NLFormats.getPattern("NLDATMWZ", Locale.US);
			final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
			opObj.setOperandValue(sdf.format(date));
		} else if ("Number".equals(dataType)) {
			// US locale, matching the parse in OperandBuilder.
			opObj.setOperandValue(DateNumberUtil.format(operand.getNumber(), Locale.US));
		} else if ("Long Text".equals(dataType)) {
			// Only large_value is written, leaving operand_value unset.
			opObj.setLargeValue(operand.getText());
		} else if ("XML Object".equals(dataType)) {
			// The text is written twice, here and in xml_value. The builder restores it from
			// xml_value only.
			opObj.setOperandValue(operand.getText()); // plain text is written as well
			final XmlValueObject xObj = obFactory.createXmlValueObject();
			xObj.setSchema(operand.getSchema());
			xObj.setValue(operand.getText());
			opObj.setXmlValue(xObj);
		} else {
			opObj.setOperandValue(operand.getText());
		}

	}

	protected void addResourceBundleElements(final OperandObject obj, final ProcessMediationObject pmo) {
		final String resourceBundleKeyForName = pmo.getResourceBundleKeyForName();
		// Null or empty keys are omitted, so no empty elements are written.
		if (null != resourceBundleKeyForName && 0 != resourceBundleKeyForName.length()) {
			obj.setResourceBundleKeyForName(resourceBundleKeyForName);
		}
		final String resourceBundleKeyForDescription = pmo.getResourceBundleKeyForDescription();
		if (null != resourceBundleKeyForDescription && 0 != resourceBundleKeyForDescription.length()) {
			obj.setResourceBundleKeyForDescription(resourceBundleKeyForDescription);
		}
	}

}
