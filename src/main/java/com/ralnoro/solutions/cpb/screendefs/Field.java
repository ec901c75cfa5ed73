package com.ralnoro.solutions.cpb.screendefs;

import com.ibm.icu.text.DecimalFormat;
import com.ralnoro.solutions.cpb.expr.Expression;

public interface Field extends Widget {

    /**
     * Codes returned by getType(). Each value must stay distinct, since a field has exactly one
     * type code.
     */
    int GUI_TYPE_STRING    = 0;
    int GUI_TYPE_NUMBER    = 1;
    int GUI_TYPE_BOOLEAN   = 2;
    int GUI_TYPE_DROPDOWN  = 3;
    int GUI_TYPE_CHECKBOX  = 4;
    int GUI_TYPE_RADIO     = 5;
    int GUI_TYPE_DATE      = 6;
    int GUI_TYPE_TEXTAREA  = 7;
    int GUI_TYPE_READONLY  = 8;
    int GUI_TYPE_COMPONENT = 9;
    int GUI_TYPE_HIDDEN    = 10;

    /**
     * The table type follows the other codes as the next value, 11.
     */
    int GUI_TYPE_TABLE     = 11;

    /**
     * Codes returned by getAlignment(). They are separate from the GUI type codes, even though the
     * numbers overlap.
     */
    int ALIGN_LEFT      =   0;
    int ALIGN_TOP       =   1;
    int ALIGN_INLINE    =   2;

    /**
     * Fields that give no alignment use left alignment (0).
     */
    int DEFAULT_ALIGN         = ALIGN_LEFT;
    int DEFAULT_LENGTH        = 75;
    /**
     * The default text area size is 4 rows by 75 columns, and the default length is 75.
     */
    int DEFAULT_TEXTAREA_ROWS = 4;
    int DEFAULT_TEXTAREA_COLS = 75;

    /**
     * Returns the unique index into the list of fields for this screen. It is 
     * used to render the field in the generated code.
     * 
     * @return The unique index of this field.
     */
    int getFieldIndex();

    /** @return the name of the field */
    String getName();

    /**
     * Returns the name of the symbol assigned to this field. In most cases,
     * the object name is the same as the field name but it can be modified
     * using the objectName attribute on the field element.
     *
     * @return field's assigned symbol name
     */
    String getObjectName();

    /** @return the unqualified name of the field */
    String getUnqualifiedFieldName();

    /**
     * @return the type of the field.
     */
    int getType();

    /** @return the length of the field, or null if there is no length */
    Integer getLength();

    /** @return the rows of the field */
    int getRows();

    /**
     * Returns the expression which defines the list of legal values.
     *
     * @return the list of values (in an expression)
     */
    Expression getValues();

    /**
     * Allows values to be set into a field.  This is used for calculated fields.
     *
     * @param values Values expression
     */
    void setValues(Expression values);

    /**
     * @return the alignment of the label and the field
     */
    int getAlignment();

    /**
     * @return the expression that evaluates to true or false on whether the field
     * should be disabled.
     */
    Expression getReadOnlyExpression();

    /**
     * Whether the separator between label and field is shown.
     */
    boolean isLabelSeparatorVisible();
    
    /**
     * Return whether field should have XML escaping enabled or not.
     * @return True if the field should be XML escaped.
     */
    boolean isEscapeXML();

    /** @return an array of strings with sample values for the field */
    String[] getSampleValues();

    /** @return the name of the field component that renders the field */
    String getComponentName();

    /**
     * @return whether or not we display the field label on top of the field.
     */
    boolean isDisplayLabelOnTop();

    /**
     * Return whether field should show its label or not.
     * @return True if the field should be hide its label
     */
    boolean isHideLabel();

    /**
     * @return the formatting to be applied to numeric fields
     */
    DecimalFormat getFormat();

    /**
     * Whether the numeric value is shown as a percentage.
     */
    boolean isPercentage();

    /**
     * Whether the numeric value is shown as a dollar amount.
     */
    boolean isDollarAmount();

    /** @return the max length of the field param, or null if there is no max length */
    Integer getMaxLength();

    /** @return the number of decimal digits for the field param, or null if there is no decimal digits */
    Integer getDecimalDigits();

    /**
     * Actions attached to changes of this field. hasOnChangeActions tests for them without needing
     * the array.
     */
    DynaAction[] getOnChangeActions();

    boolean hasOnChangeActions();

    /**
     * Type and ID of the component that contains this field.
     */
    String getParentComponentType();
    String getParentComponentId();
}
