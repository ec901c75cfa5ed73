package com.ralnoro.solutions.cpb.runtime;

import com.ralnoro.solutions.cpb.screendefs.Field;
import com.ralnoro.solutions.cpb.screendefs.UIDefinition;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * An interface that exposes methods about the context in which the page is currently being rendered.
 */
public interface UIContext {

    /**
     * Screen-wide flags. Each key is the constant's own name; for example,
     * SCREEN_PRINT_MODE.getKey() returns "SCREEN_PRINT_MODE", so renaming a constant changes its
     * key.
     */
    public enum StandardParameters {

        SCREEN_READ_ONLY,       /* true if the current form cannot modify field values */
        SCREEN_PRINT_MODE,      /* true if the page is currently being rendered in print mode */
        SCREEN_IS_DIRTY,        /* true if values have been modified since the page was loaded */
        SCREEN_READ_ONLY_OVERRIDE; /* true if only the Submit button display but it will not be enabled */


        /**
         * Set once in the constructor and exposed only through getKey.
         */
        private String key;

        /**
         * The enum does not override toString, so the key always equals name().
         */
        StandardParameters() {
            this.key = this.toString();
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Returns the value of a field
     * @param field
     * @return
     */
    public Object getValue(Field field);

    /**
     * Returns the value of a field with the specified name
     * @param fieldName
     * @return
     */
    public Object getValue(String fieldName);

    /**
     * Sets the value of the variable of the given name.
     * @param name
     * @param value
     * @return
     */
    public  boolean setValue(String name, Object value);

    /**
     * Clears the values for all fields related to a particular
     * object. Useful if values are created dynamically for a
     * given argument
     * @param objectName
     */
    public void clearValuesForObject(String objectName);

    /**
     * Returns the UIDefinition being processed
     * @return
     */
    public UIDefinition getUIDefinition();

    /**
     * Returns the UIDefinitionType being processed
     * @return
     */
    public UIDefinitionType getUIDefinitionType();

    /**
     * Returns the id of the user currently viewing the page
     * @return
     */
    public String getUserId();

    /**
     * Returns the users locale
     * @return
     */
    public Locale getLocale();

    /**
     * Sets the expanded/collapsed state of a named section
     * @param name
     * @param expanded
     */
    public void setSectionExpanded(String name, boolean expanded);

    /**
     * Returns the expanded/collapsed state of a named section
     * @param name
     */
    public Boolean getSectionExpanded(String name);

    /**
     * Sets the active tab of a tabset
     * @param name - tabset name
     * @param tabId - id of the tab to activate
     */
    public void setActiveTab(String name, String tabId);

    /**
     * Returns id of active tab in a named tabset.
     * @param name - Tabset name
     * @return
     */
    public String getActiveTab(String name);

    /**
     * Sets values for all fields with a defaultValue expression on the UIDefinition
     *
     * @throws EvaluationException
     */
    public void setDefaultValues() throws EvaluationException;

    /**
     * Sets values for all fields with a defaultValue expression on the specified form
     *
     * @param formId The id of the form
     * @throws EvaluationException
     */
    public void setDefaultValues(String formId) throws EvaluationException;

    /**
     * Returns a unique context identifier (i.e. a key to the UIContext)
     * @return
     */
    public String getUIContextId();

    public boolean hasField(String fieldName);

    /**
     * Entries pair a name with its current value.
     */
    public Set<Map.Entry<String, Object>> getEntrySet();

    public boolean containsKey(Object key);

    /**
     * Returns a set of field values for a given form with confidential fields. This method
     * uses form level user permissions and returns a set of fields that are marked with any
     * read or write permission that the user does not have. This method should only be used
     * by within the Consuming Application Framework Infrastructure.
     * @param formKey
     * @return Set of fields with any user permissions
     */
    public Set<String> getConfidentialFields(String formKey);

    /**
     * Indicates if there are any field values for a given form with confidential fields. This
     * method uses form level user permissions. This method should only be used by the within
     * the Consuming Application Framework Infrastructure.
     * @param formKey
     * @return boolean
     */
    public boolean hasConfidentialFields(String formKey);

    /**
     * Returns a set of fields on a form that a user does not have write or read access to. This
     * method should only be used by within the Consuming Application Framework Infrastructure.
     * @param formKey
     * @return Set of fields with any user permissions
     */
    public Set<String> getInaccessibleFields(String formKey);

    /**
     * Indicates if a given field is confidential to the user based on the field level user
     * permissions and the fields containing form level permissions. The method can be used to
     * ascertain if the user does not have ANY (r/w) permission. This method should only be
     * called within the Consuming Application Framework Infrastructure.
     * @param field
     * @return boolean
     */
    public boolean isFieldConfidential(Field field);

    /**
     * Clears the field level security only for this particular allowing unrestricted read/write
     * access to all fields on the form. This method should only be called within the Consuming
     * Application Framework Infrastructure.
     * @param formKey
     */
    public void allowAccessToAllFields(String formKey);

    /**
     * Indicates if the user should be allowed to access a given field. This indicates if the
     * user has either read/write access. This method should only be called by the Consuming
     * Application Framework Infrastructure.
     * @param field
     * @return boolean
     */
    public boolean isUserAllowedAccessToField(Field field);

    /**
     * Sets whether there is an aggregated validation error for the given formKey
     * @param formKey
     * @param invalid
     */
    public void setAggregatedValidationError(String formKey, boolean invalid);

    /**
     * Indicates if there is an aggregated validation error for the given formKey
     * @param formKey
     * @return boolean
     */
    public boolean isAggregatedValidationError(String formKey);

    /**
     * Indicates if the page is in read only mode.
     * @return true if the page is read only
     */
    public boolean isScreenReadOnly();

    /**
     * Indicates if the page is in print mode
     * @return
     */
    public boolean isScreenInPrintMode();

    /**
     * Sets the screen to read only mode
     * @param screenReadOnly
     */
    public void setScreenReadOnly(boolean screenReadOnly);

    /**
     * Sets the screen readonly override
     * @param screenReadOnlyOverride
     */
    public void setScreenReadOnlyOverride(boolean screenReadOnlyOverride);

    /**
     * Sets the screen to print mode
     * @param screenInPrintMode
     */
    public void setScreenInPrintMode(boolean screenInPrintMode);

    /**
     * Sets the page dirty flag
     * @param dirty
     */
    public void setPageDirty(boolean dirty);

    /**
     * Returns true if the page has been marked as dirty.
     * @return dirty flag
     */
    public boolean isPageDirty();
}
