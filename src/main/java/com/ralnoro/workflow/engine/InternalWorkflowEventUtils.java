package com.ralnoro.workflow.engine;

import com.ralnoro.workflow.engine.mediation.Operand;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class InternalWorkflowEventUtils {
	private static final Logger logger = Logger.getLogger(InternalWorkflowEvent.class);
	/**
	 * Creates a new <code>InternalWorkflowEvent</code> with the type name <code>AclUpdated</code>,
	 * the <code>taskId</code> as its scope node UUID, and the following attributes:
	 * <ul>
	 * 		<li><code>ObjectID</code> -- the UUID of the object who's ACL was updated
	 *    <li><code>User</code> -- identity of the user who caused the ACL update
	 * </ul>
	 * @param taskId	UUID of the process instance that contained the Operand who's permissions were updated
	 * @param userId  identity of the user who updated the Operand ACL
	 * @return a new Event on this topic 
	 */
	public static InternalWorkflowEvent newAclUpdatedEvent(String taskId, String userId) {
		// The name-based constructor maps this name back to EventType.AclUpdated. ObjectID and the
		// scope node both take taskId, and a null userId is stored as an AUDIT attribute.
		String eventName = InternalWorkflowEvent.EventType.AclUpdated.toString();
		String eventSource = "ProcessObjectService";
		Map<String,Object> eventAttributes = new HashMap<String,Object>();
		eventAttributes.put(Constants.ATTR_OBJECT_ID, taskId);
		eventAttributes.put(Constants.ATTR_USER, userId);
		InternalWorkflowEvent event = new InternalWorkflowEvent(eventName, eventSource, eventAttributes, new WorkflowObjectId(taskId));
		return event;
	}
	
	/**
	 * Creates a new <code>InternalWorkflowEvent</code> with the type name <code>OperandUpdated</code>,
	 * the <code>taskId</code> as its scope node UUID, and the following attributes:
	 * <ul>
	 * 		<li><code>ProcessID</code> -- the UUID of the process instance that contained the Operand
	 *    <li><code>OperandID</code> -- the UUID of the Operand that was updated
	 *    <li><code>OperandLabel</code> -- the (simple) label of the Operand that was updated
	 *    <li><code>User</code> -- identity of the user who caused the Operand update
	 *    <li><code>OldValue</code> -- value prior to update
	 *    <li><code>NewValue</code> -- value after update
	 *    <li><code>OperandLargeValue</code> -- value after update if it is larger than {@link com.ralnoro.workflow.engine.mediation.Operand#SHORT_TEXT_MAX_LENGTH}
	 *    <li><code>OperandIndexValue</code> -- value after update if it is not larger than {@link com.ralnoro.workflow.engine.mediation.Operand#SHORT_TEXT_MAX_LENGTH}
	 *    <li><code>OperandLabelPath</code> -- LabelPath to the Operand
	 *    <li><code>ProcessLabelPath</code> -- LabelPath to the owning process
	 * </ul>
	 * @param taskId	UUID of the process instance that contained the Operand who's value was changed
	 * @param dataObjectId UUID of the Operand who's value was changed
	 * @param dataObjectLabelPath	LabelPath to the Operand who's value was changed
	 * @param dataObjectLabel simple Label of the Operand
	 * @param dataObjectType type name of the Operand
	 * @param oldDataObjectValue value before update (object's type will be consistent with the corresponding {@link com.ralnoro.workflow.engine.mediation.Operand})
	 * @param newDataObjectValue value after update (object's type will be consistent with the corresponding {@link com.ralnoro.workflow.engine.mediation.Operand}) 
	 * @param userId  identity of the user who updated the Operand value
	 */

	public static InternalWorkflowEvent newOperandUpdatedEvent(String taskId, String dataObjectId, LabelPath dataObjectLabelPath,
	String dataObjectLabel, String dataObjectType, Object oldDataObjectValue, Object newDataObjectValue, String userId) {
		String eventName = InternalWorkflowEvent.EventType.OperandUpdated.toString();
	    String eventSource = "ProcessObjectService";
	    Map<String,Object> eventAttributes = new HashMap<String,Object>();
	    eventAttributes.put(Constants.ATTR_PROCESS_ID, taskId);
	    eventAttributes.put(Constants.ATTR_OPERAND_ID, dataObjectId);
	    
	    eventAttributes.put(Constants.ATTR_OPERAND_LABEL, dataObjectLabel);
	    eventAttributes.put(Constants.ATTR_USER, userId);
	    eventAttributes.put(Constants.ATTR_OPERAND_OLD_VALUE, oldDataObjectValue);
	    eventAttributes.put(Constants.ATTR_OPERAND_LABELPATH, dataObjectLabelPath);
	    
	    try {
	    	// dataObjectLabelPath must not be null here. A format error is only logged, and the
	    	// event is still returned without ProcessLabelPath.
	    	eventAttributes.put(Constants.ATTR_PROCESS_LABELPATH, new LabelPath(dataObjectLabelPath.getOwningProcessPath()));
	    } catch(LabelPathFormatException e) {
	    	logger.error("OperandUpdated event is incomplete; unable to provide process LabelPath.", e);
	    }
	    
	    // dataObjectType must not be null. For Date and Number the value is kept only under
	    // NewValue.
	    if(dataObjectType.equals(Constants.OPERAND_DATATYPE_DATE)) {
	    	eventAttributes.put(Constants.ATTR_OPERAND_NEW_VALUE, newDataObjectValue);
	    	// These null entries still become attributes; the constructor tags null values AUDIT.
	    	eventAttributes.put(Constants.ATTR_OPERAND_LARGE_VALUE, null);
	    	eventAttributes.put(Constants.ATTR_OPERAND_INDEX_VALUE, null);
	    } else if(dataObjectType.equals(Constants.OPERAND_DATATYPE_NUMBER)) {
	    	eventAttributes.put(Constants.ATTR_OPERAND_NEW_VALUE, newDataObjectValue);
	    	eventAttributes.put(Constants.ATTR_OPERAND_LARGE_VALUE, null);
	    	eventAttributes.put(Constants.ATTR_OPERAND_INDEX_VALUE, null);
	    } else {
	    	eventAttributes.put(Constants.ATTR_OPERAND_NEW_VALUE, newDataObjectValue);
	    	// Any other type must carry a String or null value, or this cast throws
	    	// ClassCastException.
	    	String newDataObjectValueAsString = (String)newDataObjectValue;
	    	// Length is measured untrimmed, but blank or null values always go to the index key. A
	    	// value of SHORT_TEXT_MAX_LENGTH + 1 characters goes to OperandLargeValue; one of
	    	// exactly SHORT_TEXT_MAX_LENGTH goes to OperandIndexValue.
	    	if(null != StringUtils.trimToNull(newDataObjectValueAsString) && newDataObjectValueAsString.length() > Operand.SHORT_TEXT_MAX_LENGTH) {
	    		eventAttributes.put(Constants.ATTR_OPERAND_LARGE_VALUE, newDataObjectValueAsString);
	    	    eventAttributes.put(Constants.ATTR_OPERAND_INDEX_VALUE, null);

	    	} else {
	    		eventAttributes.put(Constants.ATTR_OPERAND_LARGE_VALUE, null);
	    		eventAttributes.put(Constants.ATTR_OPERAND_INDEX_VALUE, newDataObjectValueAsString);
	    	}
	    }
	    return new InternalWorkflowEvent(eventName, eventSource, eventAttributes, new WorkflowObjectId(taskId));
	}

}
