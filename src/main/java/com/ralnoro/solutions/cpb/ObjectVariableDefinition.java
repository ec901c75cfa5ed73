/*
 * Describes a variable with no declared type: values are plain Objects, and it has no label and no
 * object name. Text is converted one way by toString and passed through unchanged the other way.
 * The required and read-only flags are its only mutable state and are set after construction.
 */
package com.ralnoro.solutions.cpb;

import com.ralnoro.solutions.cpb.runtime.VariableDefinition;

import java.util.Locale;

/**
 * An untyped variable, declared by a {@code <set>} in an {@code <initialize>} element.
 */
public class ObjectVariableDefinition implements VariableDefinition {

    private static final long serialVersionUID = 1L;

    /**
     * The same name serves as both the qualified name and the plain name.
     */
    private final String name;
    private boolean required;
    private boolean readOnly;

    public ObjectVariableDefinition(String name) {
        this.name = name;
    }

    @Override
    public String getQualifiedName() {
        return name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<?> getJavaClass() {
        return Object.class;
    }

    @Override
    public String getLabel(Locale locale) {
        return null;
    }

    @Override
    public String getObjectName() {
        return null;
    }

    @Override
    public String getValueAsString(Object value, Locale locale) {
        return value == null ? null : value.toString();
    }

    @Override
    public Object getValueAsObject(String value, Locale locale) {
        // An empty string becomes null, so "" comes back as null rather than as itself; any other
        // text is kept as the same String and is not parsed.
        return value == null || value.length() == 0 ? null : value;
    }

    @Override
    public String format(Object value, Locale locale) {
        return getValueAsString(value, locale);
    }

    @Override
    public int getMaxCharacterLength() {
        return 0;
    }

    @Override
    public int getDecimalScale() {
        return 0;
    }

    @Override
    public boolean isRequired() {
        return required;
    }

    @Override
    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
