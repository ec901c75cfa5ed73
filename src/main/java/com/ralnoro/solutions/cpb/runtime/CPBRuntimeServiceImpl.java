package com.ralnoro.solutions.cpb.runtime;

import com.ralnoro.framework.commons.resolvers.LocaleResolverInterface;
import com.ralnoro.fsd.shared.xml.XmlParserException;
import com.ralnoro.services.session.SessionServiceInterface;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.solutions.cpb.expr.VariableRegistry;
import com.ralnoro.solutions.cpb.menu.def.MenuDefinitionNode;
import com.ralnoro.solutions.cpb.screendefs.UIDefinition;
import com.ralnoro.solutions.cpb.screendefs.xml.XMLUIDefinition;
import com.ralnoro.solutions.cpb.screendefs.xml.validator.UIDefinitionErrorHandler;
import com.ralnoro.svcs.directives.client.DirectiveServiceInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

/**
 * The CPB runtime service of the application. It reads the UI definitions from the
 * definitions folder, its messages from the runtime bundle, and keeps the registry of
 * UI definition types, in which the general page type is registered from the start.
 */
public class CPBRuntimeServiceImpl extends AbstractCPBRuntimeService {

    /** The base name of the runtime bundle. */
    private static final String RESOURCE_BUNDLE_NAME = "com.ralnoro.solutions.cpb.runtime.CPBRuntimeResources";

    /** The base name of the component documentation bundle. */
    private static final String COMPONENT_DOCUMENTATION_BUNDLE_NAME =
            "com.ralnoro.solutions.cpb.runtime.CPBComponentDocumentation";

    /** The base name of the function documentation bundle. */
    private static final String FUNCTION_DOCUMENTATION_BUNDLE_NAME =
            "com.ralnoro.solutions.cpb.runtime.CPBFunctionDocumentation";

    /** The UI definition types by name. */
    private final Map<String, UIDefinitionType> uiDefinitionTypes = new LinkedHashMap<>();

    /** The interface name each UI definition type was registered under, by type name. */
    private final Map<String, String> interfaceNames = new HashMap<>();

    /** The content id each UI definition type was registered with, by type name. */
    private final Map<String, String> contentIds = new HashMap<>();

    /** The folder that holds the UI definition files. */
    private String definitionsFolder;

    /** The locales whose layout is right to left (matched by language). */
    private List<Locale> rightToLeftSupportedLocales = new ArrayList<>();

    /** The content id of the application. */
    private String contentId;

    /** The maximum length of a character field; 0 until set. */
    private int maxLimitForCharacterFields;

    /**
     * Creates the service and registers the general page type.
     */
    public CPBRuntimeServiceImpl() {
        registerUIDefinitionType(CPBRuntimeService.class.getName(), new GeneralPageUIDefinitionType());
    }

    /**
     * Parses the menu file. Public here so that the menu pages can load their menus.
     *
     * @see com.ralnoro.solutions.cpb.runtime.AbstractCPBRuntimeService#parseMenuFile(java.io.InputStream, com.ralnoro.solutions.cpb.expr.VariableRegistry)
     */
    @Override
    public MenuDefinitionNode parseMenuFile(InputStream xmlInputStream, VariableRegistry variableRegistry)
            throws XmlParserException {
        return super.parseMenuFile(xmlInputStream, variableRegistry);
    }

    /**
     * Parses the menu file. Public here so that the menu pages can load their menus.
     *
     * @see com.ralnoro.solutions.cpb.runtime.AbstractCPBRuntimeService#parseMenuFile(java.io.InputStream, com.ralnoro.solutions.cpb.expr.VariableRegistry, java.lang.String)
     */
    @Override
    public MenuDefinitionNode parseMenuFile(InputStream xmlInputStream, VariableRegistry variableRegistry,
            String requiredMenuId) throws XmlParserException {
        return super.parseMenuFile(xmlInputStream, variableRegistry, requiredMenuId);
    }

    /**
     * Reads {@code <pageName>.xml} from the definitions folder and validates it.
     *
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getInternalUIDefinition(java.lang.String, java.util.Locale)
     * @throws UIDefinitionParseException if the UI definition has errors
     */
    @Override
    public UIDefinition getInternalUIDefinition(final String pageName, final Locale locale) throws Exception {
        File file = new File(definitionsFolder, pageName + ".xml");
        byte[] xml = Files.readAllBytes(file.toPath());
        UIDefinitionErrorHandler errorHandler = new UIDefinitionErrorHandler(locale);
        Document doc = getUIDefinitionValidator(locale).validate(new ByteArrayInputStream(xml), errorHandler, false);
        if (doc == null) {
            throw new UIDefinitionParseException(errorHandler.getSummary(), errorHandler);
        }
        return new XMLUIDefinition(new String(xml, StandardCharsets.UTF_8), doc);
    }

    /**
     * This service keeps no alternate labels, so the UI definition is the internal one.
     *
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getUIDefinition(java.lang.String, java.util.Locale)
     */
    @Override
    public UIDefinition getUIDefinition(final String pageName, final Locale locale) throws Exception {
        return getInternalUIDefinition(pageName, locale);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getResourceBundle(java.util.Locale)
     */
    @Override
    public ResourceBundle getResourceBundle(final Locale locale) {
        return ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, locale);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.AbstractCPBRuntimeService#getComponentDocumentationResourceBundle()
     */
    @Override
    public ResourceBundle getComponentDocumentationResourceBundle() {
        return ResourceBundle.getBundle(COMPONENT_DOCUMENTATION_BUNDLE_NAME);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.AbstractCPBRuntimeService#getFunctionDocumentationResourceBundle()
     */
    @Override
    public ResourceBundle getFunctionDocumentationResourceBundle() {
        return ResourceBundle.getBundle(FUNCTION_DOCUMENTATION_BUNDLE_NAME);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getUIDefinitionTypes()
     */
    @Override
    public synchronized Collection<UIDefinitionType> getUIDefinitionTypes() {
        return new ArrayList<>(uiDefinitionTypes.values());
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getUIDefinitionType(java.lang.String)
     */
    @Override
    public synchronized UIDefinitionType getUIDefinitionType(final String name) {
        return uiDefinitionTypes.get(name);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#registerUIDefinitionType(java.lang.String, java.lang.String, com.ralnoro.solutions.cpb.runtime.UIDefinitionType)
     */
    @Override
    public synchronized void registerUIDefinitionType(final String contentId, final String interfaceName,
            final UIDefinitionType uiDefinitionType) {
        String name = uiDefinitionType.getName();
        uiDefinitionTypes.put(name, uiDefinitionType);
        interfaceNames.put(name, interfaceName);
        contentIds.put(name, contentId);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#registerUIDefinitionType(java.lang.String, com.ralnoro.solutions.cpb.runtime.UIDefinitionType)
     */
    @Override
    public void registerUIDefinitionType(final String interfaceName, final UIDefinitionType uiDefinitionType) {
        registerUIDefinitionType(null, interfaceName, uiDefinitionType);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#unregisterUIDefinitionTypes(java.lang.String)
     */
    @Override
    public synchronized void unregisterUIDefinitionTypes(final String interfaceName) {
        for (String name : new ArrayList<>(uiDefinitionTypes.keySet())) {
            if (interfaceName.equals(interfaceNames.get(name))) {
                uiDefinitionTypes.remove(name);
                interfaceNames.remove(name);
                contentIds.remove(name);
            }
        }
    }

    /**
     * Returns the names of the UI definition types registered with the specified content id.
     *
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getUIDefinitionTypesForComp(java.lang.String)
     */
    @Override
    public synchronized Collection<String> getUIDefinitionTypesForComp(final String uiDefinitionKey) {
        List<String> names = new ArrayList<>();
        for (String name : uiDefinitionTypes.keySet()) {
            if (uiDefinitionKey.equals(contentIds.get(name))) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * Returns a resolver that gives the default locale.
     *
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getLocaleResolver()
     */
    @Override
    public LocaleResolverInterface getLocaleResolver() {
        return Locale::getDefault;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getSecuredUser()
     */
    @Override
    public UserContextInterface getSecuredUser() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getJPSSessionService()
     */
    @Override
    public SessionServiceInterface getJPSSessionService() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#generateURL(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public String generateURL(final String pageName, final String action, final String parameters) {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getAppURL()
     */
    @Override
    public String getAppURL() {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getDirectiveService()
     */
    @Override
    public DirectiveServiceInterface getDirectiveService() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getRightToLeftSupportedLocales()
     */
    @Override
    public List<Locale> getRightToLeftSupportedLocales() {
        return rightToLeftSupportedLocales;
    }

    /**
     * Sets the locales whose layout is right to left; only their language is compared.
     *
     * @param rightToLeftSupportedLocales the right-to-left locales
     */
    public void setRightToLeftSupportedLocales(final List<Locale> rightToLeftSupportedLocales) {
        this.rightToLeftSupportedLocales = rightToLeftSupportedLocales;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getContentId()
     */
    @Override
    public String getContentId() {
        return contentId;
    }

    /**
     * Sets the content id of the application.
     *
     * @param contentId the content id
     */
    public void setContentId(final String contentId) {
        this.contentId = contentId;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getMaxLimitForCharacterFields()
     */
    @Override
    public int getMaxLimitForCharacterFields() {
        return maxLimitForCharacterFields;
    }

    /**
     * Sets the maximum length of a character field.
     *
     * @param maxLimitForCharacterFields the maximum length
     */
    public void setMaxLimitForCharacterFields(final int maxLimitForCharacterFields) {
        this.maxLimitForCharacterFields = maxLimitForCharacterFields;
    }

    /**
     * Sets the folder that holds the UI definition files ({@code <pageName>.xml}).
     *
     * @param definitionsFolder the path of the folder
     */
    public void setDefinitionsFolder(final String definitionsFolder) {
        this.definitionsFolder = definitionsFolder;
    }
}
