package com.ralnoro.solutions.cpb.runtime;

import java.io.Serializable;
import java.util.Locale;

/**
 *
 * A VariableDefinition is used by the UI Expression parser to validate that a variable reference
 * can be found at runtime. This allows invalid references to be identified during design time
 * checking. There might be additional attributes such as a formatting type that identifies the
 * source of the variable used for display purposes. Note that the name of the variable definition should
 * typically be a qualified name such as <object name>.<field name> for additional validation and so we can
 * injecting these from metadata.
 */
public interface VariableDefinition extends Serializable {

    /**
     * Interface fields are implicitly public static final. Serialization reads serialVersionUID
     * only from the implementing class itself, so each implementation must declare its own.
     */
    long serialVersionUID = 1L;

    /**
     * The qualified name of the field. Should be formatted as objectName.fieldName
     *
     * @return
     */
    public String getQualifiedName();

    /**
     * Returns the name of a field. This will return only the name of the field
     * without the name of the object or table it belongs to.
     * @return
     */
    public String getName();

    public Class<?> getJavaClass();

    /**  Returns the label for the specified locale, or null if not found..
     * <p>
     * @return  The label
     */
    public String getLabel(Locale locale);

    /**  Returns the name of the object who's label should be used.
     * <p>
     * @return  The name of the object who's label will should be used
     */
    public String getObjectName();

    /**  Returns the value as a string.
    * <p>
    * If the specified value is null, returns the null value string.
    * Otherwise, returns the value as a string.  Uses the mask, if provided.
    *
    *
    * @param value  The value
    * @return  The value as a string
    */
    public String getValueAsString(Object value, Locale locale);

    /**  Returns the value as an object.
     * <p>
     * If the specified value is zero length or null, returns null.
     * Otherwise, returns the value as an object.
     *
     *
     * @param value  The value
     * @return  The value as an object
     */
    public Object getValueAsObject(String value, Locale locale);

    public String format(Object value, Locale locale);

    public int getMaxCharacterLength();

    public int getDecimalScale();

    public boolean isRequired();

    /**
     * Definitions are mutable. AbstractUIDefinitionType hands out the same instances on every
     * lookup, so a change here is seen by all later callers of that type.
     */
    public void setRequired(boolean required);

    /**
     * Returns true if the field is read only.
     * @return  Whether this field is read only.
     */
    public boolean isReadOnly();

    /**
     * Sets whether the field is read only.
     * @param readOnly  Whether this field is read only.
     */
    public void setReadOnly(boolean readOnly);

}
