package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.util.UniqueId;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Policy extends ProcessAssociatedObject implements Serializable {

	private static final long serialVersionUID = -4289730836126674964L;

	private static final String SCRIPT_PARAMETER_PREFIX = "$";

	/**
	 * The policy's ACL.
	 */
	protected ACL acl = new ACL();

	/**
	 * The policy event's source.
	 */
	protected String eventSource;

	/**
	 * The policy event's name.
	 */
	protected String eventName;

	/**
	 * The policy language.
	 */
	protected String language;

	/**
	 * The policy security policy.
	 */
	protected String securityPolicy;

	/**
	 * The policy script to execute.
	 */
	protected String sourceCode;

	/**
	 * The policy script type.
	 */
	protected int sourceCodeType;

	// must be used with sourceCodeType
	public static final int CLASSNAME = 1;
	public static final int URL = 2;
	public static final int CODE = 3;

	/**
	 * The policy constructor.
	 */
	public Policy() {
		// Each new policy gets a fresh unique id.
		this.id = UniqueId.getId();
	}

	/**
	 * Returns the ACL.
	 * 
	 * @return ACL
	 */
	public ACL getACL() {
		return this.acl;
	}

	/**
	 * Returns the event source.
	 * 
	 * @return String
	 */
	public String getEventSource() {
		return this.eventSource;
	}

	/**
	 * Returns the event name.
	 * 
	 * @return String
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * Returns the event attributes.
	 * 
	 * @return Map
	 */
	public Map<String, Object> getEventAttributes() {
		return this.attributes.getEventAttributes();
	}

	/**
	 * Update the event attribute map and update the value for an attribute name.
	 * 
	 * @param key the name of the attribute
	 * @param obj the value of the event
	 */
	public void putEventAttribute(String key, Object obj) {
		// The stored type follows the runtime class of the value; anything that is neither a
		// LabelPath nor a String is filed as AUDIT.
		if (obj instanceof LabelPath) {
			this.attributes.put(key, obj, Attribute.AttributeType.LABEL_PATH_EVENT_ATTRIBUTE);
		} else if (obj instanceof String) {
			this.attributes.put(key, obj, Attribute.AttributeType.STRING_EVENT_ATTRIBUTE);
		} else {
			this.attributes.put(key, obj, Attribute.AttributeType.AUDIT);
		}
	}

	/**
	 * Returns the policy's language.
	 * 
	 * @return String
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Returns the policy's security policy.
	 * 
	 * @return String
	 */
	public String getSecurityPolicy() {
		return securityPolicy;
	}

	/**
	 * Returns the source code to execute.
	 * 
	 * @return String
	 */
	public String getSourceCode() {
		return sourceCode;
	}

	/**
	 * Returns the source code type.
	 * 
	 * @return int
	 */
	public int getSourceCodeType() {
		return sourceCodeType;
	}

	/**
	 * Returns a script parameter.
	 * 
	 * @param name the name of the parameter
	 * @return String
	 */
	public String getScriptParameter(String name) {
		// Script parameters live among the ordinary attributes under a "$" prefix, e.g. "timeout"
		// is stored as "$timeout".
		String result = getAttribute(Policy.SCRIPT_PARAMETER_PREFIX + name);
		// An absent parameter reads as "", so callers cannot tell a missing parameter from an
		// empty one.
		if (null == result) {
			result = "";
		}
		return result;
	}

	/**
	 * Set the ACL.
	 * 
	 * @param acl
	 */
	public void setACL(ACL acl) {
		this.acl = acl;
	}

	/**
	 * Set the event source.
	 * 
	 * @param eventSource the event source
	 */
	public void setEventSource(String eventSource) {
		this.eventSource = eventSource;
	}

	/**
	 * Set the event name.
	 * 
	 * @param eventName
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * Sets the event attributes.
	 * 
	 * @param eventAttributes the map of attributes
	 */
	public void setEventAttributes(Map<String, Object> eventAttributes) {
		// Replaces the existing event attributes instead of merging into them.
		this.attributes.clearEventAttributes();
		for (String name : eventAttributes.keySet()) {
			putEventAttribute(name, eventAttributes.get(name));
		}
	}

	/**
	 * Set the policy's language.
	 * 
	 * @param language
	 */
	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Set the policy's security policy.
	 * 
	 * @param securityPolicy
	 */
	public void setSecurityPolicy(String securityPolicy) {
		this.securityPolicy = securityPolicy;
	}

	/**
	 * Set the policy's source code.
	 * 
	 * @param sourceCode
	 */
	public void setSourceCode(String sourceCode) {
		this.sourceCode = sourceCode;
	}

	/**
	 * Set the policy's source code type.
	 * 
	 * @param sourceCodeType
	 */
	public void setSourceCodeType(int sourceCodeType) {
		this.sourceCodeType = sourceCodeType;
	}

	/**
	 * Return whether the policy is triggered by the event.
	 * 
	 * @param trigger the {@link InternalWorkflowEvent} trigger
	 * @return boolean
	 * @throws ServiceRequestException
	 */
	public boolean isTriggeredBy(InternalWorkflowEvent trigger) throws ServiceRequestException {

		String pEventName = getEventName();
		String tEventName = trigger.getEventName();
		// A null event name matches every trigger, but an empty one matches only an equal name;
		// for the source, null and empty both match any trigger.
		if ((null != pEventName) && (!pEventName.equals(tEventName)))
			return false;

		String pEventSource = getEventSource();
		String tEventSource = trigger.getEventSource();
		if ((null != pEventSource) && (pEventSource.length() > 0) && (!pEventSource.equals(tEventSource)))
			return false;

		Map pAttributes = getEventAttributes();
		Map tAttributes = trigger.getEventAttributes();

		// Every policy attribute must be present on the trigger with an equal value; extra trigger
		// attributes are ignored, and a policy with no attributes matches on name and source
		// alone.
		for (Iterator i = pAttributes.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			if (!tAttributes.containsKey(e.getKey()))
				return false;
			Object att1 = tAttributes.get(e.getKey());
			Object att2 = e.getValue();
			if (!isEqualAttributes(att1, att2))
				return false;
		}

		return true;
	}

	private boolean isEqualAttributes(Object att1, Object att2) throws ServiceRequestException {

		// == binds tighter than ^, so this is true exactly when one side is null and the other is
		// not.
		if (null == att1 ^ null == att2) { // compare null with not null
			return false;
		} else if (null == att1 && null == att2) { // compare null with null
			return true;
		}
		// one object is a LabelPath and the other is not
		else if (att1 instanceof LabelPath ^ att2 instanceof LabelPath) {
			return false;
		} else if (att1 instanceof LabelPath && att2 instanceof LabelPath) {
			return isEqualLabelPaths((LabelPath) att1, (LabelPath) att2);
		}
		// for all objects that are not of type LabelPath
		else {
			// Values that are not LabelPaths compare by their text, so an Integer 5 matches the
			// String "5".
			return att1.toString().equals(att2.toString());
		}
	}

	private boolean isEqualLabelPaths(LabelPath lp1, LabelPath lp2) throws ServiceRequestException {

		final int type1 = lp1.getType();
		final int type2 = lp2.getType();

		// LabelPaths relative to a ProcessObject
		if (LabelPath.OBJECT_TYPE == type1 || LabelPath.OBJECT_TYPE == type2) {
			String path1 = lp1.getPath();
			String path2 = lp2.getPath();
			// LabelPaths not relative to the same Process
			if (!".".endsWith(path1) && !".".endsWith(path2)) {

				String name1 = path1.substring(path1.lastIndexOf("/") + 1);
				String name2 = path2.substring(path2.lastIndexOf("/") + 1);
				// LabelPaths from different Processes without same names for last token
				if (!name1.equals(name2)) {
					return false;
				}
			}
		}

		// compare ids for the 2 LabelPaths
		Set idSet1 = lp2Id(lp1, false);
		// The trigger's LabelPath (lp1) is resolved as given, while the policy's own (lp2) first
		// gets this policy's process as default root, so the argument order coming from
		// isEqualAttributes matters.
		Set idSet2 = lp2Id(lp2, true);
		// A path that resolves to no id set on either side counts as no match.
		if (null == idSet1 || null == idSet2) {
			return false;
		}
		return idSet1.equals(idSet2);
	}

	private Set<WorkflowObjectId> lp2Id(LabelPath lp, boolean relativeToProcess) throws ServiceRequestException {

		if (relativeToProcess) {
			// Sets the default root on the passed LabelPath object itself before it is resolved.
			lp.setDefaultRoot(getProcess());
		}
		return WorkflowServiceUtil.getProcessObjectService().labelPathToIdSet(lp, Object.class, false);
	}

	/**
	 * Sets a script parameter.
	 * 
	 * @param name the name of the parameter
	 * @param value the value of the parameter
	 */
	public void setScriptParameter(String name, String value) {
		putAttribute(Policy.SCRIPT_PARAMETER_PREFIX + name, value);
	}

	/**
	 * Creates a copy of the object, including its attributes, metadata and event attributes.
	 * 
	 * @return ProcessMediationObject
	 */
	@Override
	public ProcessMediationObject copy() {
		Policy copy = new Policy();
		// Overwrites the fresh id made by the constructor, so the copy keeps this policy's id.
		copy.id = id;
		copy.label = label;
		copy.description = description;
		// The copy gets its own ACL instance; the other fields share references with this policy.
		copy.acl = new ACL(acl);
		copy.eventSource = eventSource;
		copy.eventName = eventName;
		copy.language = language;
		copy.securityPolicy = securityPolicy;
		copy.sourceCode = sourceCode;
		copy.sourceCodeType = sourceCodeType;
		copy.process = process;
		copy.labeledEntityIdForName = labeledEntityIdForName;
		copy.labeledEntityIdForDescription = labeledEntityIdForDescription;
		copy.resourceBundleKeyForName = resourceBundleKeyForName;
		copy.resourceBundleKeyForDescription = resourceBundleKeyForDescription;

		for (Attribute attribute : attributes) {
			switch (attribute.getType()) {
			case ATTRIBUTE:
				copy.putAttribute(attribute.getName(), (String) attribute.getValue());
				break;
			case METADATA:
				copy.putMetadata(attribute.getName(), (String) attribute.getValue());
				break;
			case LABEL_PATH_EVENT_ATTRIBUTE:
			case STRING_EVENT_ATTRIBUTE:
			case AUDIT:
				// Event attributes go back through putEventAttribute, so their type is derived
				// again from the value rather than copied.
				copy.putEventAttribute(attribute.getName(), attribute.getValue());
				break;
			}
		}

		return copy;
	}

	/**
	 * Performs a deep comparison of two Policies.
	 * 
	 * @param o the object to compare
	 * @return boolean
	 */
	public boolean isSameAs(Object o) {

		// Requires the exact same class, so a subclass instance is never the same as a Policy.
		if ((null == o) || (!o.getClass().equals(getClass())))
			return false;

		Policy other = (Policy) o;

		if (null != id) {
			if (!id.equals(other.id))
				return false;
		} else if (null != other.id)
			return false;

		if (null != label) {
			if (!label.equals(other.label))
				return false;
		} else if (null != other.label)
			return false;

		if (null != description) {
			if (!description.equals(other.description))
				return false;
		} else if (null != other.description)
			return false;

		if (null != acl) {
			if (!acl.isSameAs(other.acl))
				return false;
		} else if (null != other.acl)
			return false;

		if (null != eventSource) {
			if (!eventSource.equals(other.eventSource))
				return false;
		} else if (null != other.eventSource)
			return false;

		if (null != eventName) {
			if (!eventName.equals(other.eventName))
				return false;
		} else if (null != other.eventName)
			return false;

		Map<String, Object> eventAttributes = this.attributes.getEventAttributes();
		Map<String, Object> otherEventAttributes = other.getEventAttributes();

		if (null != eventAttributes) {
			if (!eventAttributes.equals(otherEventAttributes)) {
				return false;
			}
		} else if (null != otherEventAttributes) {
			return false;
		}

		if (null != sourceCode) {
			if (!sourceCode.equals(other.sourceCode))
				return false;
		} else if (null != other.sourceCode)
			return false;

		if (sourceCodeType != other.sourceCodeType)
			return false;

		return true;
	}

	/**
	 * Returns the object as a String.
	 * 
	 * @return String
	 */
	public String toString() {

		// A null or empty label falls back to the id.
		if (null != label && !label.equals(""))
			return label;
		else
			return id;
	}

	public ProcessMediationObject.ProcessMediationObjectType getType() {
		return ProcessMediationObject.ProcessMediationObjectType.POLICY;
	}

	public String debug() {

		StringBuilder sb = new StringBuilder();
		sb.append("Policy >>>");
		sb.append("\nid=").append(this.id);
		sb.append("\nprocess=").append(this.process);
		sb.append("\nPolicy <<<");
		return sb.toString();
	}
}
