/*
 * Reads a JDOM policy element into a Policy object, taking the label, description, ACL,
 * source-code definition, event fields, metadata, attributes and event attributes from the common
 * and policy namespaces. The associated process and the id are handled last. When there is no
 * explicit id element, the process reference becomes the parent label path that the id lookup
 * extends, so the process step must run before id handling. A null or wrongly named root, a
 * missing required element or an id that cannot be resolved raises PolicyConstructionException.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Policy;
import com.ralnoro.workflow.xml.XMLObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

/**
 * Relies on inherited state: xmlVersion is handed to the ACL builder, and mapper and defaultId
 * decide how references and ids are resolved.
 */
public class PolicyBuilder extends ObjectBuilder {
    /**
     * Rejects a null wrapper and then delegates with its JDOM element, so both entry points share
     * the checks below.
     */
    public Policy build(XMLObject xo)
            throws ACEConstructionException, ACLConstructionException,
            PolicyConstructionException,
            WorkflowObjectIdConstructionException,
            ProcessConstructionException {
        if (null == xo) {
            throw new PolicyConstructionException("XML object was null");
        }
        return build(xo.toElement());
    }

    public Policy build(Element e)
            throws ACEConstructionException, ACLConstructionException,
            PolicyConstructionException,
            WorkflowObjectIdConstructionException,
            ProcessConstructionException {
        if (null == e)
            throw new PolicyConstructionException("element was null");

        Policy policy = new Policy();

        // Only the root's local name is checked, not its namespace, while every child lookup below
        // is namespace-qualified.
        if (!e.getName().equals("policy"))
            throw new PolicyConstructionException("got" + e.getName()
                    + " instead of policy");

        Element defIdEle = e.getChild("definition_id",
            WorkflowNamespaces.SASWORKFLOW_COMMON);

        if (null != defIdEle)
            policy.setDefinitionId(defIdEle.getTextTrim());

        // The label may be null when absent; it is reused later as the last step of the label path
        // when there is no id element.
        String label = e.getChildTextTrim("label",
                WorkflowNamespaces.SASWORKFLOW_COMMON);
        policy.setLabel(label);
        String text = null;
        Element element = e.getChild("description",
                WorkflowNamespaces.SASWORKFLOW_COMMON);
        if (null != element) {
            text = element.getText();
            if (null != text)
                policy.setDescription(text.trim());
        }

        processResourceBundleElements(e, policy);

        // ACL
        element = e.getChild("acl",
                WorkflowNamespaces.SASWORKFLOW_COMMON);
        // The acl child is passed on even when it is null.
        ACLBuilder aclBuilder = new ACLBuilder(xmlVersion);
        policy.setACL(aclBuilder.build(element));

        // source code: 1 = class name, 2 = URL, 3 = inline source
        String source = null;
        element = e.getChild("policy_definition",
                WorkflowNamespaces.POLICY);
        // Alternatives are tried in the order class name, URL, inline source, and the first one
        // present wins. If neither classname nor URL exists, the type becomes CODE even when
        // source_code is missing, which leaves the source code unset.
        if (null != element) {
            source = element.getChildTextTrim("classname",
                    WorkflowNamespaces.POLICY);
            if (null != source) {
                policy.setSourceCodeType(Policy.CLASSNAME);
                policy.setSourceCode(source);
            }
            else {
                source = element.getChildTextTrim("URL",
                        WorkflowNamespaces.POLICY);
                if (null != source) {
                    policy.setSourceCodeType(Policy.URL);
                    policy.setSourceCode(source);
                }
                else {
                    policy.setSourceCodeType(Policy.CODE);
                    text = element.getChildText("source_code",
                            WorkflowNamespaces.POLICY);
                    if (null != text)
                        policy.setSourceCode(text.trim());
                }
            }
        }

        // event source
        element = e.getChild("event_source",
                WorkflowNamespaces.POLICY);
        if (null != element) {
            // getTextTrim already trims, so the event source is set only when the trimmed text is
            // not empty.
            String sourceStr = element.getTextTrim();
            if(!sourceStr.equals("") && !sourceStr.equals(" "))
            	policy.setEventSource(element.getTextTrim());
        }

        // trimToNull turns absent or blank children into null, so only real values reach the
        // setters below.
        String eventName = StringUtils.trimToNull(e.getChildTextTrim("event_name",
                WorkflowNamespaces.POLICY));

        if (null != eventName)
        	policy.setEventName(eventName);

        // language
        String language = StringUtils.trimToNull(e.getChildTextTrim("language",
                WorkflowNamespaces.POLICY));

        if (null != language)
            policy.setLanguage(language);

        // security policy
        String secPolicy = StringUtils.trimToNull(e.getChildTextTrim(
                "security_policy",
                WorkflowNamespaces.POLICY));
        if (null != secPolicy)
            policy.setSecurityPolicy(secPolicy);

        // The description is read a second time and trimmed to null. When it is present it
        // replaces the value set earlier; a blank description leaves that earlier value, possibly
        // an empty string, in place.
        String desc = StringUtils.trimToNull(e.getChildText("description",
                WorkflowNamespaces.SASWORKFLOW_COMMON));
        if (null != desc)
            policy.setDescription(desc);

        // metadata
        buildMetadata(e.getChild("metadata",
                WorkflowNamespaces.SASWORKFLOW_COMMON), policy);

        // attributes
        buildAttributes(
                e.getChild("attributes", WorkflowNamespaces.SASWORKFLOW_COMMON),
                policy);

        // event attributes, keyed by element name
        element = e.getChild("event_attributes",
                WorkflowNamespaces.POLICY);
        // Each child of event_attributes becomes one entry keyed by its local name, and a repeated
        // name keeps only the last child's value. The map is set even when empty.
        Map attributes = new HashMap();
        if (null != element) {
            Iterator i = element.getChildren().iterator();
            while (i.hasNext()) {
                Element attribute = (Element) i.next();
                if (null != attribute) {
                    attributes.put(attribute.getName(),
                            buildAttribute(attribute));
                }
            }
        }

        policy.setEventAttributes(attributes);

        // associated process
        Element procEl = e.getChild("associated_process",
                WorkflowNamespaces.SASWORKFLOW_COMMON);
        // associated_process is mandatory, although its object_reference child is optional.
        if (null == procEl)
            throw new PolicyConstructionException(
                    "missing sas_workflow_common:associated_process element");

        Element refEl = procEl.getChild("object_reference",
                WorkflowNamespaces.SASWORKFLOW_COMMON);
        LabelPath parentPath = null;
        if (null != refEl) {
            // Without a mapper, the reference yields a raw id directly. With a mapper, it yields a
            // label path, retyped as a process path, which the mapper resolves and which later
            // serves as the parent of the policy's own path.
            if (null == mapper) {
                String idString = getIdFromReference(refEl);
                policy.setProcess(new WorkflowObjectId(idString));
            }
            else {

                parentPath = getLabelPathFromReference(refEl);
                parentPath.setType(LabelPath.PROCESS_TYPE);
                policy.setProcess(mapper.getId(parentPath,
                        com.ralnoro.workflow.engine.mediation.Process.class));
            }
        }

        // id handling
        String id = null;
        Element idEl = e.getChild("id",
                WorkflowNamespaces.SASWORKFLOW_COMMON);
        // An explicit id element always wins; the mapper is consulted only when that element is
        // absent, and then a mapper is required.
        if (null != idEl) {
            id = getIdFromElement(idEl);
        } else {
            if (null == mapper) {
                throw new PolicyConstructionException(
                        "missing sas_workflow_common:id element");
            }
            // no id element: construct a label path and map it to an id
            LabelPath path = null;
            // With no process reference the path is just the label. Otherwise it is a copy of the
            // process path with the label appended, so process path X and label Approve give X
            // followed by Approve, typed as a policy; copying leaves parentPath itself unchanged.
            if (null == parentPath) {
                path = new LabelPath();
                path.setPath(label);
                path.setType(LabelPath.POLICY_TYPE);
            } else {
                path = parentPath.copy();
                path.append(label);
                path.setType(LabelPath.POLICY_TYPE);
            }
            WorkflowObjectId idObj = mapper.getId(path,
                    Policy.class);
            if (null != idObj)
                id = idObj.getId();
            // The fallback order is mapped id, then defaultId, then failure.
            if (null == id)
                if (null != defaultId)
                    id = defaultId;
            if (null == id)
                throw new PolicyConstructionException(
                        "couldn't map labelPath to id: " + path);

        }
        policy.setId(id);

        return policy;
    }

    /**
     * Returns a LabelPath when the attribute holds a label_path child, and otherwise its trimmed
     * text. PolicyOutputter casts the ProcessLabelPath, StatusLabelPath and OperandLabelPath
     * values back to LabelPath, so those keys need the label_path form.
     */
    protected Object buildAttribute(Element e) throws PolicyConstructionException {
        // see if type is label path
        Element lpe = e.getChild("label_path",
                WorkflowNamespaces.SASWORKFLOW_COMMON);
        if (null != lpe) {
            LabelPath labelPath = null;
            try {
                // IllegalStateException from LabelPath is rewrapped so that callers see only the
                // builder's checked exception.
                labelPath = new LabelPath(lpe);
            } catch (IllegalStateException err) {
                // wrap it
                throw new PolicyConstructionException(
                        "Could not construct labelPath: " + err.getMessage());
            }
            return labelPath;
        }

        return e.getTextTrim();
    }

}
