package com.ralnoro.workflow.engine.mediation.xml;

import com.ibm.icu.text.SimpleDateFormat;
import com.ralnoro.text.NLFormats;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.OperandFormatException;
import com.ralnoro.workflow.util.DateNumberUtil;
import com.ralnoro.workflow.xml.XMLObject;

import java.text.ParseException;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

/**
 * Inside the workflow 'world' there is much built up around the operand
 * class that deals with the complexities of the datatype and methods for
 * getting a typed value.  The job of the builder here is to restore the
 * operand to the same characteristics that it had before the XML serialization.
 *
 */
public class OperandBuilder extends ObjectBuilder {

	/**
	 * Build an operand from a XML object which contains an xml node stucture with root element <operand> and child
	 * nodes to this element containing the Operand attributes such as id
	 *
	 * @param xo object containing operand definition as child of root node
	 * @return operand
	 * @throws ACEConstructionException indicates a device could not be properly built
	 * @throws ACLConstructionException indicates a device could not be properly built
	 * @throws OperandConstructionException indicates a device could not be properly built
	 * @throws WorkflowObjectIdConstructionException indicates a device could not be properly built
	 * @throws ProcessConstructionException indicates a device could not be properly built
	 */
	public Operand build(final XMLObject xo) throws ACEConstructionException, ACLConstructionException, OperandConstructionException, WorkflowObjectIdConstructionException,
			ProcessConstructionException {

		if (null == xo) {
			throw new OperandConstructionException("XML object was null");
		}
		return build(xo.toElement());

	}

	/**
	 * Build an operand from a XML element which contains a node stucture with root element <operand> and child
	 * nodes to this element containing the Operand attributes, such as ID.
	 *
	 * @param e element containing the operand definition
	 * @return operand
	 * @throws ACEConstructionException indicates a device could not be properly built
	 * @throws ACLConstructionException indicates a device could not be properly built
	 * @throws OperandConstructionException indicates a device could not be properly built
	 * @throws WorkflowObjectIdConstructionException indicates a device could not be properly built
	 * @throws ProcessConstructionException indicates a device could not be properly built
	 */
	public Operand build(final Element e) throws ACEConstructionException, ACLConstructionException, OperandConstructionException, WorkflowObjectIdConstructionException,
			ProcessConstructionException {

		// Rebuilds an operand from its element. A missing associated_process, an unresolved id, or
		// unparsable values fail with OperandConstructionException.
		final Operand operand = new Operand();

		if (null == e) {
			throw new OperandConstructionException("element was null");
		}

		final Element defIdEle = e.getChild("definition_id", WorkflowNamespaces.SASWORKFLOW_COMMON);
		if (null != defIdEle) {
			operand.setDefinitionId(defIdEle.getTextTrim());
		}

		if (!e.getName().equals("operand")) {
			throw new OperandConstructionException("got " + e.getName() + " instead of operand");
		}

		// A missing label leaves the label null.
		final String label = e.getChildTextTrim("label", WorkflowNamespaces.SASWORKFLOW_COMMON);
		operand.setLabel(label);

		final String text = e.getChildText("description", WorkflowNamespaces.SASWORKFLOW_COMMON);
		// A missing description leaves the description unset rather than empty.
		if (null != text) {
			operand.setDescription(text.trim());
		}

		// Checks for and populates Resource Bundle Elements
		processResourceBundleElements(e, operand);

		final Element element = e.getChild("acl", WorkflowNamespaces.SASWORKFLOW_COMMON);

		// Runs even when there is no acl child; the null element is passed to the ACL builder as
		// is.
		final ACLBuilder aclBuilder = new ACLBuilder(xmlVersion);
		operand.setACL(aclBuilder.build(element));

		final Element procEl = e.getChild("associated_process", WorkflowNamespaces.SASWORKFLOW_COMMON);
		// The associated_process element is required, but its object reference is optional.
		if (null == procEl) {
			throw new OperandConstructionException("no sas_workflow_common:associated_process element");
		}
		final Element refEl = procEl.getChild("object_reference", WorkflowNamespaces.SASWORKFLOW_COMMON);
		LabelPath parentPath = null;
		if (null != refEl) {
			if (null == mapper) {
				final String idString = getIdFromReference(refEl);
				operand.setProcess(new WorkflowObjectId(idString));
			} else {
				// The reference path is typed as a process before mapping. It is also kept as the
				// parent path for the operand's own path below.
				parentPath = getLabelPathFromReference(refEl);
				// process label path
				parentPath.setType(LabelPath.PROCESS_TYPE);
				operand.setProcess(mapper.getId(parentPath, com.ralnoro.workflow.engine.mediation.Process.class));
			}
		}

		String id = null;
		final Element idEl = e.getChild("id", WorkflowNamespaces.SASWORKFLOW_COMMON);
		// An explicit id element always wins. Label-path mapping is only tried without it, and
		// only when a mapper is set.
		if (null != idEl) {
			id = getIdFromElement(idEl);
		} else {
			if (null == mapper) {
				throw new OperandConstructionException("missing sas_workflow_common:id element");
			}
			LabelPath path = null;
			// operand label path
			if (null == parentPath) {
				// With no parent reference, the path is the label alone. Otherwise it is a copy of
				// the process path with the label appended, so parentPath itself stays unchanged.
				path = new LabelPath();
				path.setPath(label);
				path.setType(LabelPath.OPERAND_TYPE);
			} else {
				path = parentPath.copy();
				path.append(label);
				path.setType(LabelPath.OPERAND_TYPE);
			}
			final WorkflowObjectId idObj = mapper.getId(path, Operand.class);
			if (null != idObj) {
				id = idObj.getId();
			}
			// The inherited default id is used only when mapping yields nothing.
			if (null == id && null != defaultId) {
				id = defaultId;
			}
			if (null == id) {
				throw new OperandConstructionException("couldn't map label path to id: " + path);
			}
		}
		operand.setId(id);

		buildMetadata(e.getChild("metadata", WorkflowNamespaces.SASWORKFLOW_COMMON), operand);
		// The data type is read only after attributes are built. The outputter stores it as a
		// "dataType" attribute, so these calls must stay before the value parsing.
		buildAttributes(e.getChild("attributes", WorkflowNamespaces.SASWORKFLOW_COMMON), operand);

		// Absent value elements become empty strings. Surrounding whitespace of text values is not
		// kept.
		final String shortText = StringUtils.trimToEmpty(e.getChildText("operand_value", WorkflowNamespaces.OPERAND));
		final String largeText = StringUtils.trimToEmpty(e.getChildText("large_value", WorkflowNamespaces.OPERAND));

		final String dataType = operand.getDataType();
		if ("Date".equals(dataType)) {
			if (null == StringUtils.trimToNull(shortText)) {
				// Use NULL if the operand value is blank or no text
				operand.setDate(null);
			} else {
				// The same US-locale pattern the outputter formats with. Both sides must change
				// together.
				final String pattern = NLFormats.getPattern("NLDATMWZ", Locale.US);
				final SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
				try {
					operand.setDate(sdf.parse(shortText));
				} catch (final ParseException ex) {
					final StringBuilder buf = new StringBuilder(50);
					buf.append("Operand Date value cannot be set: ");
					buf.append(ex.getMessage());
					throw new OperandConstructionException(buf.toString());
				}
			}
		} else if ("Number".equals(dataType)) {
			// US locale, matching DateNumberUtil.format in the outputter.
			operand.setNumber(DateNumberUtil.parseNumber(shortText, Locale.US));
		} else if ("XML Object".equals(dataType)) {
			final Element xmlEl = e.getChild("xml_value", WorkflowNamespaces.OPERAND);
			if (null != xmlEl) {
				final String schema = xmlEl.getChildText("schema", WorkflowNamespaces.OPERAND);
				final String value = xmlEl.getChildText("value", WorkflowNamespaces.OPERAND);
				// Without a non-empty schema, neither schema nor text is set. The plain
				// operand_value is never used for this type.
				if (null == schema || 0 == schema.length()) {
					// Schema loc not present or is blank
				} else {
					try {
						operand.setSchema(schema);
						if (null == value || 0 == value.length()) {
							// Xml Value not present or is blank
						} else {
							operand.setText(value);
						}
					} catch (final OperandFormatException e1) {
						throw new OperandConstructionException("Xml Value cannot be set");
					}
				}
			}
		} else {
			try {
				// A non-empty large_value takes precedence over operand_value. This matches "Long
				// Text" being written only to large_value.
				if (0 == largeText.length()) {
					// short
					operand.setText(shortText);
				} else {
					// long
					operand.setText(largeText);
				}
			} catch (final OperandFormatException e1) {
				final StringBuilder buf = new StringBuilder(50);
				buf.append("Operand Text value cannot be set: ");
				buf.append(e1.getMessage());
				throw new OperandConstructionException(buf.toString());
			}
		}
		return operand;
	}
}
