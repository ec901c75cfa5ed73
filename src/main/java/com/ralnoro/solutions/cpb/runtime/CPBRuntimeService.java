package com.ralnoro.solutions.cpb.runtime;

import com.ralnoro.framework.commons.resolvers.LocaleResolverInterface;
import com.ralnoro.solutions.cpb.web.util.LayoutDirection;
import com.ralnoro.services.session.SessionServiceInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.solutions.cpb.menu.def.validator.MenuDefinitionValidator;
import com.ralnoro.solutions.cpb.screendefs.UIDefinition;
import com.ralnoro.solutions.cpb.screendefs.xml.validator.UIDefinitionValidator;
import com.ralnoro.svcs.directives.client.DirectiveServiceInterface;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Contract between the screen and menu runtime and its hosting environment.
 * AbstractCPBRuntimeService supplies defaults for the formatter, validators, messages, layout
 * direction and auto type conversion.
 */
public interface CPBRuntimeService {

    /**
     * Returns the internal UI Definition that matches the specified name and locale.
     *
     * @param pageName
     * @param locale
     * @return
     * @throws Exception
     */
    public UIDefinition getInternalUIDefinition(String pageName, Locale locale) throws Exception;

    /**
     *
     * Returns the UI Definition and its alternate labels for a given page and locale.
     * @param pageName
     * @param locale
     * @return
     * @throws Exception
     */
    public UIDefinition getUIDefinition(String pageName, Locale locale) throws Exception;

    public int getMaxLimitForCharacterFields();


    /**
     * Returns an object that formats objects as strings or converts strings to objects
     * for use in the UI
     *
     * @return
     */
    public ObjectFormatter getObjectFormatter();

    /**
     * Returns all of the UIDefinitionTypes currently registered
     * @return
     */
    public Collection<UIDefinitionType> getUIDefinitionTypes();

    /**
     * Returns the UIDefinitionType matching the specified name, or null if not found.
     * @param name
     * @return
     */
    public UIDefinitionType getUIDefinitionType(String name);

    /**
     * When a UIDefinitionType is registered its VariableDefinitions are placed into a registry for
     * later retrieval when UIDefinitions are parsed.
     *
     * @param uiDefinitionType
     */
    public void registerUIDefinitionType(String contentId, String interfaceName, UIDefinitionType uiDefinitionType);

    /**
     * Registers the specified UIDefinitionType without a content identifier.
     * @param interfaceName
     * @param uiDefinitionType
     */
    public void registerUIDefinitionType(String interfaceName, UIDefinitionType uiDefinitionType);

    /**
     * Unregisters the UIDefinitionTypes registered under the specified interface name.
     *
     * @param interfaceName
     */
    public void unregisterUIDefinitionTypes(String interfaceName);

    /**
     * Returns the menu definition validator to be used in conjunction with this runtime service.
     *
     * @param locale
     * @return
     */
    public MenuDefinitionValidator getMenuDefinitionValidator(Locale locale);

    /**
     * Returns the UI definition validator to be used in conjunction with this runtime service.
     *
     * @param locale
     * @return
     */
    public UIDefinitionValidator getUIDefinitionValidator(Locale locale);

    /**
     * AbstractCPBRuntimeService.getMessage and ObjectFormatterImpl (for LabelKeyValuable labels)
     * both read from the bundle returned here. A bundle lacking a key causes the marker string in
     * getMessage but an exception in ObjectFormatterImpl.
     */
    public ResourceBundle getResourceBundle(Locale locale);

    /**
     * Returns the displayable string for the specified key in the resource bundle.
     * If not found, returns "??? " + key + " ???".
     * @param key The key whose value is to be retrieved.
     * @param locale the Locale for which the resource bundle should be retrieved
     * @return  The displayable string for the specified key or "??? " + key + " ???" if not found
     */
    public String getMessage(String key, Locale locale);

    /**
     * Returns the formatted, displayable string for the specified key in the
     * resource bundle. If not found, returns "??? " + key + " ???".
     * @param key The key whose value is to be retrieved.
     * @param args The formatting arguments.
     * @param locale the Locale for which the resource bundle should be retrieved
     * @return The formatted, displayable string for the specified key in the
     *              resource bundle or "??? " + key + " ???" if not found
     */
    public String getMessage(String key, Locale locale, Object... args);

    /**
     * Returns whether auto-type conversion for menu definition variables is enabled. Each
     * runtime service will decide whether or not to enable this. When enabled, variables that
     * are declared for the menu will be automatically converted to the correct java type based on
     * the string type that was specified in the xml menu definition.
     * @return whether auto-type conversion is enabled.
     */
    public boolean isAutoTypeConversionEnabled();

    /**
     * Returns the resource bundle for the component documentation files
     * @return
     */
    public ResourceBundle getComponentDocumentationResourceBundle();

    /**
     * Returns the resource bundle for the function documentation files
     * @return
     */
    public ResourceBundle getFunctionDocumentationResourceBundle();

    /*
     * Runtime service specific methods.
     */
    public UserContextInterface getSecuredUser();

    public SessionServiceInterface getJPSSessionService();

    public LocaleResolverInterface getLocaleResolver();

    public String generateURL(String pageName, String action, String parameters);

    /**
     * AbstractCPBRuntimeService.getLayoutDirection compares only the language of each entry, so
     * country and variant in these locales are ignored. It must not return null there, because the
     * list is iterated directly.
     */
    public List<Locale> getRightToLeftSupportedLocales();

    public String getAppURL();

    public DirectiveServiceInterface getDirectiveService();

    /**
     * The default implementation returns RTL when the locale's language matches any right-to-left
     * supported locale, otherwise LTR.
     */
    public LayoutDirection getLayoutDirection(Locale locale);

    public Collection<String> getUIDefinitionTypesForComp(String uiDefinitionKey);

    public String getContentId();
}
