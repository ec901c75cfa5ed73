package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.LabelPathFormatException;

import java.io.Serializable;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Represents generic information (name, value) attached to an {@link Activity}
 * or a {@link Process}.
 * <p>
 * There are five types of {@link Attribute}s, each with discrete use cases.
 * <ul>
 * <li>{@link AttributeType#ATTRIBUTE}<br>Used to store traditional attributes
 * of {@link Activity}s and {@link Process}s that are of type
 * {@link String}.</li>
 * <li>{@link AttributeType#STRING_EVENT_ATTRIBUTE}<br>Used to send
 * non-attribute data to all listeners in a Linked Input Queue Group. These will
 * be translated into persisted attributes with values of type {@link String}.</li>
 * <li>{@link AttributeType#LABEL_PATH_EVENT_ATTRIBUTE}<br>Used to send
 * non-attribute data to all listeners in a Linked Input Queue Group. These will
 * be translated into persisted attributes with values of type {@link String}.
 * The value for a label path attribute must be a {@link LabelPath}.<br>This is
 * to support those {@link Activity}s that filter R-numbers who's value is
 * comprised of resolved R-numbers and user-provided R-numbers.</li>
 * <li>{@link AttributeType#AUDIT}<br>Used to support audit-related
 * Process/Activity attributes and metadata stored via a sas.wolf.* attribute.</li>
 * <li>{@link AttributeType#METADATA}<br>Used to store traditional metadata of
 * {@link Activity}s and {@link Process}s that are of type {@link String}.</li>
 * </ul>
 */
public class Attribute implements Serializable {
    /**
     * Changing this breaks deserialization of Attribute instances that were serialized earlier.
     */
    private static final long serialVersionUID = 2642621322180574590L;

    /**
     * Value indicates the context or usage of this attribute.<br>
     * By convention, we consider traditional process/activity attributes
     * (strings) to have a type of ATTRIBUTE, while metadata (again, strings)
     * should have a type of METADATA.<br>
     * A type of STRING_EVENT_ATTRIBUTE is used to identify values in a queue
     * message that are <code>attributes</code> what will eventually be
     * translated into attributes with operations of type String.<br>A type of
     * LABEL_PATH_EVENT_ATTRIBUTE is used to identify values in a queue message
     * that are translated into persisted attributes whose values MUST be of
     * {@link LabelPath} type.
     */
    public enum AttributeType {
        /**
         * Used to store traditional attributes of {@link Activity}s and
         * {@link Process}s that are of type {@link String}.
         */
        ATTRIBUTE(1),
        /**
         * Used to store traditional metadata of {@link Activity}s and
         * {@link Process}s that are of type {@link String}.
         */
        METADATA(2),
        /**
         * Used to send non-attribute data to all listeners in a Linked Input
         * Queue Group. These will be translated into persisted attributes with
         * values of type {@link String}.
         */
        STRING_EVENT_ATTRIBUTE(3),
        /**
         * Used to send non-attribute data to all listeners in a Linked Input
         * Queue Group. These will be translated into persisted attributes with
         * values of type {@link String}. The value for a label path attribute
         * must be a {@link LabelPath}.<br>This is to support those
         * {@link Activity}s that filter R-numbers who's value is comprised of
         * resolved R-numbers and user-provided R-numbers.
         */
        LABEL_PATH_EVENT_ATTRIBUTE(4),

        /**
         * Used to support audit-related Process/Activity attributes and
         * metadata stored via a sas.wolf.* attribute.
         */
        AUDIT(5);

        /**
         * The constructor used to initialize this enum.
         * 
         * @param typeId
         *            The <code>typeId</code> for this type.
         */
        AttributeType(final int typeId) {
            // typeId is the stable numeric id. It is independent of ordinal(), and valueOf(int)
            // must list the same numbers.
            this.typeId = typeId;
        }

        /**
         * Provides a safe conversion from an ordinal value as defined in this
         * class to the equivalent enum value.
         * 
         * @param typeId
         *            An ordinal value as provided in the constructor for this
         *            enum class.
         * @return The enum corresponding to the <code>typeId</code>.
         */
        public static AttributeType valueOf(final int typeId) {
            // This overloads the compiler-generated valueOf(String). A new constant needs a case
            // here too, or its own id throws. For example, valueOf(3) gives
            // STRING_EVENT_ATTRIBUTE, while valueOf(0) throws IllegalArgumentException.
            switch (typeId) {
                case 1: {
                    return ATTRIBUTE;
                }
                case 2: {
                    return METADATA;
                }
                case 3: {
                    return STRING_EVENT_ATTRIBUTE;
                }
                case 4: {
                    return LABEL_PATH_EVENT_ATTRIBUTE;
                }
                case 5: {
                    return AUDIT;
                }
                default: {
                    throw new IllegalArgumentException(
                            "Unsupported AttributeType ID: " + typeId);
                }
            }
        }

        /**
         * Returns the ordinal value supplied in the constructor.
         * 
         * @return The ordinal value of this enum member.
         */
        public int getOrdinalValue() {
            // This returns typeId, not ordinal(). ATTRIBUTE gives 1 here but 0 from ordinal().
            return typeId;
        }

        /**
         * Returns a string representation of this Enum member.
         * 
         * @return A string representation of this Enum member.
         */
        public String getStringValue() {
            // No constant overrides toString(), so this is the constant name, for example
            // "METADATA".
            return toString();
        }

        private int typeId;
    }

    /**
     * realId is write-once (see setRealId); id can be reassigned freely.
     */
    private Long realId;
    private Long id;
    private AttributeType type;

    private String name;
    /**
     * For ATTRIBUTE, METADATA and STRING_EVENT_ATTRIBUTE this is a String or null. For
     * LABEL_PATH_EVENT_ATTRIBUTE, String input is stored as a parsed LabelPath.
     */
    private Object value;

    // set to true every time the value is modified; reset to false once
    // construction is complete
    private boolean updated = false;

    /**
     * Creates an {@link Attribute} having the supplied
     * <code>name</code>, <code>value</code>, and <code>type</code>.
     * 
     * @param name
     *            The name of the new {@link Attribute}.
     * @param value
     *            The value of the new {@link Attribute}.
     * @param type
     *            The attribute type for this object.
     */
    public Attribute(final String name, final Object value,
            final AttributeType type) {
        this.name = name;
        // type must be assigned before setValue, because setValue validates against it. With a
        // null type, validation falls through and stores any value unchecked.
        this.type = type;
        setValue(value);
        // setValue always raises the flag, so it is cleared here so that a new attribute reports
        // hasChanged() as false.
        updated = false; // set to false here
    }

    /**
     * Uses either a <code>value</code> or <code>metadataValue</code> to create
     * a {@link String}-typed {@link Attribute} having the supplied
     * <code>name</code> and <code>type</code>.
     * <p>
     * If both a non-null <code>value</code> and a non-null
     * <code>metadataValue</code> are supplied, <code>value</code> will be used.
     * 
     * @param name
     *            The name of the new {@link Attribute}.
     * @param value
     *            The value of the new {@link Attribute}.
     * @param metadataValue
     *            The metadata value of the new {@link Attribute}.
     * @param type
     *            The attribute type for this object.
     */
    public Attribute(final String name, final String value,
            final String metadataValue, final AttributeType type) {
        this.name = name;
        this.type = type;
        // value wins over metadataValue. If both are null, setValue is never called and the value
        // stays null.
        if (null != value) {
            setValue(value);
        } else if (null != metadataValue) {
            setValue(metadataValue);
        }
        updated = false; // set to false here
    }

    /**
     * Creates an {@link Attribute} having the supplied <code>name</code>,
     * <code>value</code>, and <code>type</code>.
     * 
     * @param name
     *            The name of the new {@link Attribute}.
     * @param value
     *            The value of the new {@link Attribute}.
     * @param type
     *            The attribute type for this object.
     */
    public Attribute(final String name, final String value,
            final AttributeType type) {
        this.name = name;
        this.type = type;
        setValue(value);
        updated = false; // set to false here
    }

    /**
     * @return The database real_id value.
     */
    public Long getRealId() {
        return realId;
    }

    /**
     * Sets the database real_id value for this attribute.
     * @param realId The database real_id value for this attribute.
     */
    public void setRealId(final Long realId) {
        // Only the first non-null id sticks. A second call throws even with an equal id. Setting
        // null while the field is unset is allowed and leaves it open.
        if (null == this.realId) {
            this.realId = realId;
        } else {
            throw new RuntimeException("realId has already been set and cannot be changed");
        }
    }

    /**
     * @return The database id value.
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets the database id value for this attribute.
     * @param id The database id value for this attribute.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public AttributeType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * @return The raw value of this attribute.
     */
    public Object getValue() {
        return value;
    }

    /**
     * @see #getValue()
     * @return The String value of {@link Attribute#getValue()}.
     */
    public String getValueAsString() {
        // A null value gives null, not the text "null".
        if(null == value) {
            return null;
        } else if (value instanceof String) {
            return (String) value;
        } else {
            return value.toString();
        }
    }

    /**
     * Casts the raw value of this attribute into a {@link LabelPath}.
     * 
     * @see #getValue()
     * @return The raw value as a {@link LabelPath}.
     */
    public LabelPath getValueAsLabelPath() {
        // No parsing happens here, so a String value or a null value throws as well.
        if (value instanceof LabelPath) {
            return (LabelPath) value;
        } else {
            throw new IllegalArgumentException("Value is not a LabelPath");
        }
    }

    /**
     * @param value
     *            The raw value for this attribute.
     * @throws IllegalArgumentException if the value for this attribute is not a String.
     */
    public void setValue(final Object value) {
        // The flag is raised on every call, even when the new value equals the old one.
        updated = true;
        // String-typed kinds accept only a String or null; any other object throws.
        if (type == AttributeType.ATTRIBUTE
                || type == AttributeType.METADATA
                || type == AttributeType.STRING_EVENT_ATTRIBUTE) {
            if (value instanceof String || null == value) {
                this.value = value;
            } else {
                throw new IllegalArgumentException(
                        "String attributes must have a String value");
            }
        } else if (type == AttributeType.LABEL_PATH_EVENT_ATTRIBUTE
                && value instanceof String) {
            // A String is parsed into a LabelPath, and a parse failure surfaces as
            // IllegalArgumentException. A LabelPath, null, or any AUDIT value is stored as given
            // by the final branch.
            try {
                this.value = new LabelPath((String) value);
            } catch (LabelPathFormatException lpfe) {
                throw new IllegalArgumentException(lpfe);
            }
        } else {
            this.value = value;
        }
    }

    /**
     * @return <code>true</code> if the value of this attribute has been set
     *         since object creation. Returns <code>false</code> otherwise.
     */
    public boolean hasChanged() {
        return updated;
    }

    @Override
    public int hashCode() {
        // Only name and type are hashed, matching equals(), so changing the value never moves an
        // attribute within a hash-based collection. HashCodeBuilder requires both seeds to be odd
        // and non-zero.
        return new HashCodeBuilder(17, 3).append(name).append(type)
                .toHashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (null == obj) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj.getClass() != getClass()) {
            return false;
        } else {
            final Attribute attr = (Attribute) obj;
            // Values and ids are ignored. Two attributes with the same name and type are equal
            // even when their values differ.
            return attr.getName().equals(name) && attr.getType() == type;
        }
    }

    @Override
    public String toString() {
        // Renders as name=value, for example "status=open", or "status=null" when unset.
        return name + "=" + value;
    }
}
