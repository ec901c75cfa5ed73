/*
 * Holds the engine's shared string and numeric constants: label path delimiters, type codes and
 * type names, event attribute keys, XML parameter names, operand data type names, and reserved
 * keys for locale, format, audit and status attributes. Fields declared in an interface are
 * implicitly public, static and final, so a class can read them as Constants.NAME or by
 * implementing the interface. The event builders use the ATTR_ values as HashMap keys for event
 * attributes, and FailedRequestException puts LINESEP between its debug text and a stack trace.
 */
package com.ralnoro.workflow.engine;

/**
 * Defines global constants for the engine.
 *
 */
public interface Constants {
  
  // general labelpath definitions
  public static final String LP_TYPE_DELIMITER = ":";
  /**
   * "/" is a prefix of "//", so code that tests for LP_DELIMITER before LP_ROOT_DELIMITER sees a
   * root marker as two plain delimiters.
   */
  public static final String LP_ROOT_DELIMITER = "//";
  public static final String LP_DELIMITER = "/";
  /**
   * The parent and current node markers follow file system style relative segments, and ".."
   * starts with ".", so the longer token has to be matched first.
   */
  public static final String LP_PARENT_NODE = ".."; 
  public static final String LP_CURRENT_NODE = ".";

  // labelpath types 
  public static final int LP_DEFINITION_TYPE = 1;
  public static final int LP_INSTANCE_TYPE = 2;
  public static final int LP_PROCESS_TYPE = 3;
  public static final int LP_OPERAND_TYPE = 4;
  public static final int LP_STATUS_TYPE = 5;
  public static final int LP_POLICY_TYPE = 6;
  public static final int LP_OBJECT_TYPE = 7;
  /**
   * -1 lies outside the 1 to 7 range of the valid codes above and pairs with LP_INVALID_TYPE_NAME;
   * each valid code pairs with the name that has the same stem, e.g. LP_PROCESS_TYPE (3) with
   * "process".
   */
  public static final int LP_INVALID_TYPE = -1;
  
  // labelpath type to naming
  public static final String LP_DEFINITION_TYPE_NAME  = "def";
  public static final String LP_INSTANCE_TYPE_NAME = "inst";
  public static final String LP_PROCESS_TYPE_NAME = "process";
  public static final String LP_OPERAND_TYPE_NAME = "operand";
  public static final String LP_STATUS_TYPE_NAME = "status";
  public static final String LP_POLICY_TYPE_NAME = "policy";
  public static final String LP_OBJECT_TYPE_NAME = "object";
  public static final String LP_INVALID_TYPE_NAME = "INVALID_TYPE";
 
  /**
   * Read once, when the interface is initialised, from the JVM's line.separator property, so the
   * value depends on the platform, e.g. "\n" or "\r\n".
   */
  public static final String LINESEP = System.getProperty("line.separator");
  
  /**
   * In java.text.SimpleDateFormat syntax, HH is the 24-hour field and SSS is milliseconds, and a
   * colon rather than a dot comes before the milliseconds.
   */
  public static final String DATE_PATTERN = "MM/dd/yyyy HH:mm:ss:SSS";
  
  // system objects definitions Type ids
  public static final long TYPE_WORKFLOW_TASK = 9;
  
  /**
   * Differs from ATTR_STATUS_ID ("StatusID") only in case, and String keys are case-sensitive, so
   * the two constants name different keys.
   */
  public static final String PARAM_STATUS_ID = "statusId";
  
  // Workflow status names
  public static final String TRANSFER_REQUESTED = "_Transfer Requested";
  public static final String TRANSFER_DECLINED = "_Transfer Declined";
  public static final String DELEGATE_REVIEW_REJECTED = "_Review Rejected";
  public static final String DELEGATE_REVIEW = "_Delegate Review";
  public static final String DELEGATE_DECLINED = "_Delegate Declined";
  public static final String DELEGATE_ACCEPTED = "_Delegate Accepted";
  public static final String DELEGATE_REQUESTED = "_Delegate Requested";
  /**
   * These values are used as event attribute map keys and compared exactly. OperandUpdated events
   * carry ATTR_PROCESS_ID, ATTR_OPERAND_ID, ATTR_USER, the old and new values and both label
   * paths.
   */
  public static final String ATTR_PROCESS_ID = "ProcessID";
  public static final String ATTR_PROCESS_LABEL = "ProcessLabel";
  public static final String ATTR_PROCESS_TAGS = "ProcessTags";
  public static final String ATTR_ROOT_PROCESS_ID = "RootProcessId";
  public static final String ATTR_VERSION = "Version";
  public static final String ATTR_PROCESS_LABELPATH = "ProcessLabelPath";
  public static final String ATTR_OPERAND_LABELPATH = "OperandLabelPath";
  public static final String ATTR_STATUS_ID = "StatusID";
  public static final String ATTR_STATUS_LABELPATH = "StatusLabelPath";
  public static final String ATTR_USER = "User";
  public static final String ATTR_NEW_ACL = "NewACL";
  public static final String ATTR_OPERAND_ID = "OperandID";
  public static final String ATTR_OPERAND_LABEL = "OperandLabel";
  /**
   * For text operands an OperandUpdated event puts the new value under this key only when the
   * trimmed value is non-empty and longer than Operand.SHORT_TEXT_MAX_LENGTH; otherwise the value
   * goes under OperandIndexValue. Date and Number operands get null under both keys.
   */
  public static final String ATTR_OPERAND_LARGE_VALUE = "OperandLargeValue";
  public static final String ATTR_OPERAND_INDEX_VALUE = "OperandIndexValue";
  public static final String ATTR_OPERAND_OLD_VALUE = "OldValue";
  public static final String ATTR_OPERAND_NEW_VALUE = "NewValue";
  public static final String ATTR_OBJECT_ID = "ObjectID";
  public static final String ATTR_POLICY_ID = "PolicyID";
  public static final String ATTR_POLICY_LABEL = "PolicyLabel";
  /**
   * Several of these names have the same values as the OBJECT_TYPE_ and LP_*_TYPE_NAME constants,
   * e.g. "status" and "operand", but they are separate fields, so changing one leaves the others
   * as they are.
   */
  public static final String XML_PARM_NAME_STATUS = "status";
  public static final String XML_PARM_NAME_POLICY = "policy";
  public static final String XML_PARM_NAME_PROCESS = "process";
  public static final String XML_PARM_NAME_OPERAND = "operand";
  public static final String XML_PARM_NAME_OBJECTS = "objects";
  public static final String XML_PARM_NAME_OBJECT = "object";
  public static final String XML_PARM_NAME_RETURN_VALUES = "return_values";
  public static final String XML_VERSION = "1.2";
  
  public static final String OBJECT_TYPE_STATUS = "status";
  public static final String OBJECT_TYPE_OPERAND = "operand";
  public static final String OBJECT_TYPE_PROCESS = "process";
  public static final String OBJECT_TYPE_POLICY = "policy";
  public static final String OBJECT_TYPE_LABELPATH = "labelPath";
  public static final String OBJECT_TYPE_ROLE = "role";
  public static final String OBJECT_TYPE_LABEL = "label";
  
  public static final int UID_LENGH = 36;
  
  /**
   * A multi-character token, so it has to be split on as a string. It contains no regex
   * metacharacters, so String.split treats it literally.
   */
  public static final String OPERAND_DELIMITER = "_SAS_WF_DELIMITER";
  public static final String OPERAND_STRING_LIST = "_SAS_WF_STRING_LIST";
  public static final String COMMA_DELIMITER = ",";
  
  /**
   * Has the same value as LP_TYPE_DELIMITER but is declared separately.
   */
  public static final String LE_DELIMITER = ":";
  public static final String LE_OBJECT_UUID = "_SAS_WF_UUID_";
  public static final String LE_LABELED_ENTITY_KEY = "_SAS_WF_LABELED_ENTITY_KEY_";
  public static final String LE_RESOURCE_BUNDLE_KEY = "_SAS_WF_RESOURCE_BUNDLE_KEY_";
  public static final String LE_FIELD_NAME = "name";
  public static final String LE_FIELD_DESCRIPTION = "description";
  
  public static final String OPERAND_ATTRIBUTE_DATATYPE = "dataType";
  public static final String OPERAND_ATTRIBUTE_OPERAND_PARAMETERS = "operandParameters";
  public static final String OPERAND_ATTRIBUTE_RUNTIME_DISPLAY = "runtime_display";
  public static final String OPERAND_ATTRIBUTE_RUNTIME_EDITOR = "runtime_editor";
  
  /**
   * The event builder compares the operand data type with equals against the Date and Number names
   * only. Any other name, including one that differs only in case, goes down the text branch,
   * where the new value is cast to String.
   */
  public static final String OPERAND_DATATYPE_DATE =  "Date";
  public static final String OPERAND_DATATYPE_EMAIL = "Email";
  public static final String OPERAND_DATATYPE_NUMBER = "Number";
  /**
   * These values are display-style strings that may contain spaces, e.g. "Short Text", and are
   * matched exactly, spaces and case included.
   */
  public static final String OPERAND_DATATYPE_SHORT_TEXT = "Short Text";
  public static final String OPERAND_DATATYPE_LONG_TEXT = "Long Text";
  public static final String OPERAND_DATATYPE_URL = "URL";
  public static final String OPERAND_DATATYPE_XML_OBJECT = "XML Object";
  public static final String OPERAND_DATATYPE_ITEMLIST = "ItemList";
  
  public static final String OPERAND_DATE_DEFAULT_FORMAT = "NLDATMWZ";
  
  public static final String LOCALE_LANGUAGE_KEY = "_SAS_WF_LOCALE_LANGUAGE";
  public static final String LOCALE_COUNTRY_KEY = "_SAS_WF_LOCALE_COUNTRY";
  public static final String LOCALE_VARIANT_KEY = "_SAS_WF_LOCALE_VARIANT";
  public static final String FORMAT_LONG_DATE_KEY = "_SAS_WF_FORMAT_LONG_DATE";
  public static final String FORMAT_SHORT_DATE_KEY = "_SAS_WF_FORMAT_SHORT_DATE";
  public static final String FORMAT_TIME_KEY = "_SAS_WF_FORMAT_TIME";
  public static final String FORMAT_TIME_DATE_KEY = "_SAS_WF_FORMAT_TIME_DATE";
  
  public static final String CREATED_BY_KEY = "createdBy";
  public static final String DATE_CREATED_KEY = "dateCreated";
  public static final String MODIFIED_BY_KEY = "modifiedBy";
  public static final String DATE_MODIFIED_KEY = "dateModified";
  
  public static final String STATUS_ATTRIBUTE_DELEGATOR = "_SAS_WF_DELEGATOR";
  public static final String STATUS_ATTRIBUTE_DELEGATEE = "_SAS_WF_DELEGATEE";
  public static final String STATUS_ATTRIBUTE_TRANSFEROR = "_SAS_WF_TRANSFEROR";
  public static final String STATUS_ATTRIBUTE_TRANSFEREE = "_SAS_WF_TRANSFEREE";
  public static final String STATUS_ATTRIBUTE_MESSAGE = "_SAS_WF_MESSAGE";
  public static final String STATUS_ATTRIBUTE_DECLINE_MESSAGE = "_SAS_WF_DECLINE_MESSAGE";
  public static final String STATUS_ATTRIBUTE_ACCEPT_MESSAGE = "_SAS_WF_ACCEPT_MESSAGE";
  
  public static final int QUERY_DEFAULT_MAXITEMS = 100;
  
  public static final String STOP_TIMERS = "stopTimers";
  public static final String START_TIMERS = "startTimers";
  public static final String EVENTS = "events";
}
