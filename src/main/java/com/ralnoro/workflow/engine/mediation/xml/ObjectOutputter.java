/*
 * Converts workflow mediation objects into generated JAXB objects and then into JDOM documents.
 * Subclasses fill a JAXB object using the shared helpers here (references, associated process,
 * ACL, metadata, attributes, definition id, state) and pass it to marshalToDocument. That method
 * marshals through a SAX handler that wraps text holding markup characters in CDATA. When a mapper
 * is set, references are written as label paths instead of raw ids, and xmlVersion is handed on to
 * the ACL outputter.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.IdToLabelPathMapper;
import com.ralnoro.workflow.engine.IdentifierMappingException;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.ACL;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.AclObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.AssociatedProcessObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.AttributeElementObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.AttributesObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.LabelPathObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.MetadataElementObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.MetadataObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ObjectFactory;
import com.ralnoro.workflow.engine.mediation.xml.objects.ObjectReferenceObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.StateObject;
import com.ralnoro.workflow.util.UniqueId;

import java.util.Comparator;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXHandler;
import org.xml.sax.SAXException;

public abstract class ObjectOutputter {

	/**
	 * While null, references carry raw ids; once set, they carry label paths and no id.
	 */
	protected IdToLabelPathMapper mapper = null;

	/**
	 * should the ids be included in the object definition that is written?
	 */
	protected boolean includeId = false;
	// default to the current version
	public static final int R50 = 50;

	/**
	 * The int-only constructors take this value as given, while the others default it to R50.
	 */
	protected int xmlVersion;

	/**
	 * Static, so every outputter instance and subclass shares this single factory.
	 */
	protected static ObjectFactory obFactory = new ObjectFactory();

	protected ObjectOutputter() {
		xmlVersion = R50;
	}

	protected ObjectOutputter(final boolean includeId) {
		xmlVersion = R50;
		this.includeId = includeId;
	}

	protected ObjectOutputter(final int xmlVersion) {
		this.xmlVersion = xmlVersion;
	}

	protected ObjectOutputter(final int xmlVersion, final boolean includeId) {
		this.xmlVersion = xmlVersion;
		this.includeId = includeId;
	}

	public int getXmlVersion() {
		return xmlVersion;
	}

	public void setXmlVersion(final int xmlVersion) {
		this.xmlVersion = xmlVersion;
	}

	public boolean isIncludeId() {
		return includeId;
	}

	public void setIncludeId(final boolean includeId) {
		this.includeId = includeId;
	}

	public void setMapper(final IdToLabelPathMapper mapper) {
		this.mapper = mapper;
	}

	public IdToLabelPathMapper getMapper() {
		return this.mapper;
	}

	/**
	 * Creates an ID reference object
	 * @param idObj the id
	 * @return object reference object
	 */
	protected ObjectReferenceObject createIdReference(final WorkflowObjectId idObj) {
		// idObj must be non-null, since getId() is called on it directly.
		return createIdReference(idObj.getId());
	}

	/**
	 * Without a mapper, a null id leaves an empty reference. With a mapper, the id is never
	 * written, and an id that fails to map also leaves the reference empty.
	 */
	protected ObjectReferenceObject createIdReference(final String id) {
		final ObjectReferenceObject e = obFactory.createObjectReferenceObject();
		if (null == mapper) {
			if (null != id) {
				e.setId(id);
			}
		} else {
			LabelPath path = null;
			try {
				path = mapper.getLabelPath(id);
			} catch (final IdentifierMappingException ex) {
				// an unmapped id leaves the reference without a label path
			}
			if (null != path) {
				e.setLabelPath(path.toObject(obFactory));
			}
		}
		return e;
	}

	/**
	 * A null idObj yields an associated process with no object reference at all.
	 */
	protected AssociatedProcessObject createAssociatedProcess(final WorkflowObjectId idObj) {
		final AssociatedProcessObject a = obFactory.createAssociatedProcessObject();
		if (null == idObj) {
			return a;
		}
		final ObjectReferenceObject o = obFactory.createObjectReferenceObject();
		if (null == mapper) {
			final String id = idObj.getId();
			if (null != id) {
				o.setId(id);
			}
		} else {
			LabelPath path = null;
			try {
				path = mapper.getLabelPath(idObj);
			} catch (final IdentifierMappingException ex) {
			}
			if (null != path) {
				o.setLabelPath(path.toObject(obFactory));
			} else {
				// create an empty label path
				final LabelPathObject l = obFactory.createLabelPathObject();
				o.setLabelPath(l);
			}
		}
		a.setObjectReference(o);
		return a;
	}

	protected AclObject createACL(final ACL acl) {
		final ACLOutputter aclOutputter = new ACLOutputter(xmlVersion);
		return aclOutputter.outputObject(acl);
	}

	protected MetadataObject createMetadata(final ProcessMediationObject pmo) {
		final MetadataObject m = obFactory.createMetadataObject();
		// Entries are written in the metadata map's own iteration order, unsorted.
		final Iterator i = pmo.getMetadata().keySet().iterator();
		while (i.hasNext()) {
			final String key = (String) i.next();
			final String value = pmo.getMetadata(key);
			final MetadataElementObject metaData = obFactory.createMetadataElementObject();
			metaData.setKey(key);
			metaData.setValue(value);
			m.getMetadataElement().add(metaData);
		}
		return m;
	}

	protected AttributesObject createAttributes(final ProcessMediationObject pmo) {
		final AttributesObject a = obFactory.createAttributesObject();

		// The operand's data type goes out first, ahead of the generic attributes; a "dataType"
		// key in the attribute map would add a second element with that key.
		if ((pmo instanceof Operand)) {
			final Operand o = (Operand) pmo;
			final AttributeElementObject attrElem = obFactory.createAttributeElementObject();
			attrElem.setKey("dataType");
			attrElem.setValue(o.getDataType());
			a.getAttributeElement().add(attrElem);
		}

		final Iterator i = pmo.getAttributes().keySet().iterator();
		while (i.hasNext()) {
			final String key = (String) i.next();
			final String value = pmo.getAttribute(key);
			final AttributeElementObject attrElem = obFactory.createAttributeElementObject();
			attrElem.setKey(key);
			attrElem.setValue(value);
			a.getAttributeElement().add(attrElem);
		}

		return a;
	}

	/**
	 * Orders JDOM elements by the text of their "key" child in the common namespace, so "alpha"
	 * sorts before "beta". An element without that child throws a NullPointerException.
	 */
	class KeyComparator implements Comparator {
		public int compare(final Object o1, final Object o2) {
			final Element e1 = ((Element) o1).getChild("key", WorkflowNamespaces.SASWORKFLOW_COMMON);
			final Element e2 = ((Element) o2).getChild("key", WorkflowNamespaces.SASWORKFLOW_COMMON);
			return e1.getText().compareTo(e2.getText());
		}
	}

	/**
	 * Make sure the object has a definition id.
	 * If the object doesn't have a definition id, then one will be created.
	 * The definition id will always be set on the object.
	 *
	 * @param pmo mediation object
	 * @return the definition id
	 */
	protected String createDefinitionId(final ProcessMediationObject pmo) {
		// Both null and "" are replaced by a fresh unique id, and the id is stored back on pmo.
		// Later calls therefore return the same value: "" becomes a new id once, while "abc" stays
		// "abc".
		if (null != pmo.getDefinitionId()) {
			if (pmo.getDefinitionId().isEmpty()) {
				pmo.setDefinitionId(UniqueId.getId());
			}
		} else {
			pmo.setDefinitionId(UniqueId.getId());
		}
		return pmo.getDefinitionId();
	}

	/**
	 * A state in which a task or a process is.
	 *
	 * @param stateInt integer representing the state
	 * @return state
	 */
	protected StateObject createState(final int stateInt) {
		final StateObject s = obFactory.createStateObject();
		// Any value outside these four constants leaves the state name unset.
		switch (stateInt) {
			case Process.STATE_ABORTED:
				s.setStateName("aborted");
				break;
			case Process.STATE_FINISHED:
				s.setStateName("finished");
				break;
			case Process.STATE_STARTED:
				s.setStateName("started");
				break;
			case Process.STATE_UNSTARTED:
				s.setStateName("unstarted");
				break;
		}
		return s;
	}

	/**
	 * @param object target node
	 * @return document with object serialized as child of the root
	 */
	protected Document marshalToDocument(final Object object) {
		try {
			// A new context is built from the objects package on every call.
			final JAXBContext jaxbContext = JAXBContext.newInstance("com.ralnoro.workflow.engine.mediation.xml.objects");
			final Marshaller marshaller = jaxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			final CDataContentHandler handler = new CDataContentHandler();
			// Marshalling into a SAX handler builds the JDOM document directly, with no
			// intermediate text.
			marshaller.marshal(object, handler);
			return handler.getDocument();
		} catch (final Exception e) {
			return null;
		}
	}

	/**
	 * Content handler that produced output containing CDataSections
	 */
	private class CDataContentHandler extends SAXHandler {
		@SuppressWarnings("deprecation")
		private final Pattern XML_CHARS = Pattern.compile("[<>&]");

		/**
		 * Each characters chunk is tested on its own. A chunk like "a<b" is emitted inside a CDATA
		 * section, while "ab" is passed through as plain text.
		 */
		public void characters(final char[] ch, final int start, final int length) throws SAXException {
			// check for xml characters
			@SuppressWarnings("deprecation")
			final boolean useCData = XML_CHARS.matcher(new String(ch, start, length)).find();
			if (useCData) {
				super.startCDATA();
			}
			super.characters(ch, start, length);
			if (useCData) {
				super.endCDATA();
			}
		}
	}
}
