/*
 * Turns a Policy back into XML, the reverse of PolicyBuilder. outputObject fills a generated
 * PolicyObject through the shared factory, outputXMLObject marshals it into a JDOM document, and
 * outputElement takes the element from that wrapper. Most string fields are copied as they are,
 * while event attributes, the source-code definition and resource-bundle keys go through helpers
 * that choose which generated field each value lands in. Whether the id is written depends on the
 * includeId flag passed to the superclass.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.mediation.Policy;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.EventAttributesObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.OperandLabelPathObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.PolicyDefinitionObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.PolicyObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ProcessLabelPathObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.StatusLabelPathObject;
import com.ralnoro.workflow.xml.XMLObject;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.jdom.Document;
import org.jdom.Element;

public class PolicyOutputter extends ObjectOutputter {

    public PolicyOutputter() {
    }

    public PolicyOutputter(boolean includeId) {
        super(includeId);
    }

    public Element outputElement(Policy policy) {
        return outputXMLObject(policy).toElement();
    }

    public XMLObject outputXMLObject(Policy policy) {
        PolicyObject obj = outputObject(policy);
        Document doc = marshalToDocument(obj);
        return new XMLObject(doc);
    }

    /**
     * A null policy raises Error. The process id is wrapped as the associated process, and
     * metadata, attributes and definition id come from inherited helpers.
     */
    public PolicyObject outputObject(Policy policy) {
        if (null == policy)
            throw new Error("null was passed to outputter");

        PolicyObject pObj = obFactory.createPolicyObject();
        if (includeId)
            pObj.setId(policy.getId());

        pObj.setLabel(policy.getLabel());
        pObj.setDescription(policy.getDescription());
        addResourceBundleElements(pObj, policy);
        pObj.setAcl(createACL(policy.getACL()));
        pObj.setEventSource(policy.getEventSource());
        pObj.setEventName(policy.getEventName());
        pObj.setEventAttributes(createEventAttributes(policy
                .getEventAttributes()));
        pObj.setLanguage(policy.getLanguage());
        pObj.setPolicyDefinition(createSourceCodeDef(policy.getSourceCode(),
                policy));
        pObj.setSecurityPolicy(policy.getSecurityPolicy());
        pObj.setAssociatedProcess(createAssociatedProcess(policy.getProcess()));
        pObj.setMetadata(createMetadata(policy));
        pObj.setAttributes(createAttributes(policy));
        pObj.setDefinitionId(createDefinitionId(policy));
        return pObj;
    }

    /**
     * Builds a standalone event_name element in the policy namespace that holds the given text.
     */
    protected Element createEventName(String name) {
        Element e = new Element("event_name", WorkflowNamespaces.POLICY);
        e.addContent(name);
        return e;
    }

    /**
     * The three label-path keys become dedicated typed children, and OperandLabel becomes a plain
     * string field. Any other key is emitted as a generic element in the policy namespace named
     * after the key, with a null value written as an empty string. The generic elements appear in
     * the map's iteration order.
     */
    protected EventAttributesObject createEventAttributes(Map attributes) {
        EventAttributesObject e = obFactory.createEventAttributesObject();

        if (null != attributes) {
            Iterator i = attributes.keySet().iterator();
            while (i.hasNext()) {
                String key = (String) i.next();
                Object obj = attributes.get(key);

                if (key.equals("ProcessLabelPath")) {
                    ProcessLabelPathObject p = obFactory
                            .createProcessLabelPathObject();
                    // The value must be a LabelPath, as PolicyBuilder produces for entries that
                    // had a label_path child.
                    p.setLabelPath(((LabelPath) obj).toObject(obFactory));
                    e.setProcessLabelPath(p);
                } else if (key.equals("StatusLabelPath")) {
                    StatusLabelPathObject s = obFactory
                            .createStatusLabelPathObject();
                    s.setLabelPath(((LabelPath) obj).toObject(obFactory));
                    e.setStatusLabelPath(s);
                } else if (key.equals("OperandLabelPath")) {
                    OperandLabelPathObject o = obFactory
                            .createOperandLabelPathObject();
                    o.setLabelPath(((LabelPath) obj).toObject(obFactory));
                    e.setOperandLabelPath(o);
                } else {
                    String value = null == obj ? "" : obj.toString();
                    if (key.equals("OperandLabel"))
                        e.setOperandLabel(value);
                    else
                        e.getAny().add(new JAXBElement<String>(new QName(
                                WorkflowNamespaces.POLICY.getURI(), key), String.class, value));
                }
            }
        }

        return e;
    }

    /**
     * Picks the target field from the policy's source-code type; a null source yields an empty
     * definition object rather than null.
     */
    protected PolicyDefinitionObject createSourceCodeDef(String sourceCode,
            Policy policy) {
        PolicyDefinitionObject p = obFactory.createPolicyDefinitionObject();
        if (null != sourceCode) {
            // 2 = URL, 1 = class name, anything else = inline source
            if (policy.getSourceCodeType() == Policy.URL)
                p.setURL(sourceCode);
            else if (policy.getSourceCodeType() == Policy.CLASSNAME)
                p.setClassname(sourceCode);
            else
                p.setSourceCode(sourceCode);
        }
        return p;
    }

    /**
     * Orders JDOM elements by the text of their common-namespace key child, using
     * String.compareTo, so uppercase "B" sorts before lowercase "a".
     */
    class KeyComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            Element e1 = ((Element) o1).getChild("key",
                    WorkflowNamespaces.SASWORKFLOW_COMMON);

            Element e2 = ((Element) o2).getChild("key",
                    WorkflowNamespaces.SASWORKFLOW_COMMON);
            return e1.getText().compareTo(e2.getText());
        }
    }

    /**
     * Only non-empty bundle keys are copied, so a blank key stays unset on the output object
     * instead of being written empty.
     */
    protected void addResourceBundleElements(PolicyObject obj,
            ProcessMediationObject pmo) {

        String resourceBundleKeyForName = pmo.getResourceBundleKeyForName();

        if ((resourceBundleKeyForName != null) && (0 != resourceBundleKeyForName
            .length())) {
            obj.setResourceBundleKeyForName(resourceBundleKeyForName);
        }

        String resourceBundleKeyForDescription = pmo
            .getResourceBundleKeyForDescription();
        if ((resourceBundleKeyForDescription != null) && (0 != resourceBundleKeyForDescription
            .length())) {
            obj.setResourceBundleKeyForDescription(resourceBundleKeyForDescription);
        }

    }

}
