/*
 * Shared constants: the runtime service and its object formatter looked up once when the interface
 * is initialized, date and time patterns, and external-form URLs of the UI definition DTD and menu
 * definition schema resolved from the classpath.
 */
package com.ralnoro.solutions.cpb.constants;

import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;
import com.ralnoro.solutions.cpb.runtime.ObjectFormatter;
import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

public interface CPBConstants {
    public static final CPBRuntimeService CPB_RUNTIME_SERVICE = CPBServiceLocator.getCPBRuntimeService();
    /**
     * Relies on CPB_RUNTIME_SERVICE being assigned first, because static fields initialize in
     * textual order; moving this line above it would read null.
     */
    public static final ObjectFormatter OBJECT_FORMATTER = CPB_RUNTIME_SERVICE.getObjectFormatter();

    public static final String STANDARD_DATE_FORMAT = "MM/dd/yyyy";
    public static final String STANDARD_TIME_FORMAT = "h:mm a";
    /**
     * A 24-hour pattern for input, unlike the 12-hour display patterns that carry an AM/PM marker.
     */
    public static final String INPUT_TIME_FORMAT = "HH:mm";
    public static final String STANDARD_DATETIME_FORMAT = "MM/dd/yyyy h:mm a";
    public static final String STANDARD_INPUT_DATETIME_FORMAT = "MM/dd/yyyy HH:mm:ss";

    /**
     * If the resource is absent, getResource returns null and toExternalForm throws, so
     * initialization of the whole interface fails.
     */
    public static final String UI_DEFINITION_DTD = CPBConstants.class.getResource("/com/ralnoro/ui/cpb3/xml/uiDefinition.dtd").toExternalForm();
    public static final String MENU_DEFINTION_SCHEMA = CPBConstants.class.getResource("/com/ralnoro/solutions/cpb/server/menuDefinition.xsd").toExternalForm();

    public static final String TABLE_TEMP = "TEMP";
    public static final Integer NO_CHANGE_VALUE = Integer.valueOf(-1);
}
