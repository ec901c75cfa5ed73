/*
 * Unchecked exception for UI definition parse failures. It carries a message plus the
 * UIDefinitionErrorHandler given at construction, which callers read back through getErrorHandler.
 */
package com.ralnoro.solutions.cpb.runtime;

import com.ralnoro.solutions.cpb.screendefs.xml.validator.UIDefinitionErrorHandler;

/**
 * Errors that occur when parsing UI Definitions are considered runtime errors.
 */
public class UIDefinitionParseException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    protected UIDefinitionErrorHandler errorHandler;

    public UIDefinitionParseException(String message, UIDefinitionErrorHandler errorHandler) {
        super(message);
        this.errorHandler = errorHandler;
    }

    public UIDefinitionErrorHandler getErrorHandler() {
        return errorHandler;
    }
}
