/*
 * Supplies the shared behaviour of a runtime service: a lazily created object formatter, localized
 * messages with a visible fallback, a left-to-right or right-to-left layout choice, validator
 * creation and menu XML parsing. Message lookup depends on getResourceBundle, and layout choice
 * depends on getRightToLeftSupportedLocales. A concrete subclass must supply both of these, along
 * with the other service methods not implemented here. The two parseMenuFile helpers are
 * protected, for subclasses that load menu files.
 */
package com.ralnoro.solutions.cpb.runtime;

import com.ralnoro.solutions.cpb.web.util.LayoutDirection;
import com.ralnoro.fsd.shared.xml.XmlParserException;
import com.ralnoro.solutions.cpb.expr.FunctionRegistry;
import com.ralnoro.solutions.cpb.expr.VariableRegistry;
import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.menu.def.MenuDefinitionNode;
import com.ralnoro.solutions.cpb.menu.def.validator.MenuDefinitionValidator;
import com.ralnoro.solutions.cpb.menu.parser.MenuDefinitionXmlParser;
import com.ralnoro.solutions.cpb.screendefs.xml.validator.UIDefinitionValidator;
import java.io.BufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCPBRuntimeService implements CPBRuntimeService {

    /** The LOG. */
    private static final Log LOG = LogFactory.getLog(AbstractCPBRuntimeService.class);

    /** The object formatter, created lazily when not set. */
    protected ObjectFormatter objectFormatter;

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getObjectFormatter()
     */
    @Override
    public ObjectFormatter getObjectFormatter() {
        // The first call creates the default ObjectFormatterImpl unless setObjectFormatter already
        // supplied one; setting null makes the next call create a fresh default.
        if (objectFormatter == null) {
            objectFormatter = new ObjectFormatterImpl();
        }
        return objectFormatter;
    }

    /**
     * Sets the object formatter.
     *
     * @param objectFormatter the new object formatter
     */
    public void setObjectFormatter(final ObjectFormatter objectFormatter) {
        this.objectFormatter = objectFormatter;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getMenuDefinitionValidator(java.util.Locale)
     */
    @Override
    public MenuDefinitionValidator getMenuDefinitionValidator(final Locale locale) {
        // Each call builds a new validator bound to this service and the given locale, so nothing
        // is cached between calls.
        return new MenuDefinitionValidator(this, locale);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getUIDefinitionValidator(java.util.Locale)
     */
    @Override
    public UIDefinitionValidator getUIDefinitionValidator(final Locale locale) {
        return new UIDefinitionValidator(this, locale);
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getMessage(java.lang.String, java.util.Locale)
     */
    @Override
    public String getMessage(final String key, final Locale locale) {
        ResourceBundle bundle = getResourceBundle(locale);
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields a marker instead of an exception, so the gap shows on screen;
            // for example, key menu.title gives "??? menu.title ???".
            return "??? " + key + " ???";
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getMessage(java.lang.String, java.util.Locale, java.lang.Object[])
     */
    @Override
    public String getMessage(final String key, final Locale locale, final Object... args) {
        ResourceBundle bundle = getResourceBundle(locale);
        try {
            String message = bundle.getString(key);
            // MessageFormat fills numbered placeholders, so a bundle value "Saved {0} rows" with
            // the argument 3 gives "Saved 3 rows".
            return MessageFormat.format(message, args);
        } catch (MissingResourceException e) {
            return "??? " + key + " ???";
        }
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#isAutoTypeConversionEnabled()
     */
    @Override
    public boolean isAutoTypeConversionEnabled() {
        // Always enabled here unless a subclass overrides this.
        return true;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getComponentDocumentationResourceBundle()
     */
    @Override
    public ResourceBundle getComponentDocumentationResourceBundle() {
        // Subclasses that offer component or function documentation must override both bundle
        // getters, since these defaults always throw.
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getFunctionDocumentationResourceBundle()
     */
    @Override
    public ResourceBundle getFunctionDocumentationResourceBundle() {
        throw new UnsupportedOperationException();
    }

    /* (non-Javadoc)
     * @see com.ralnoro.solutions.cpb.runtime.CPBRuntimeService#getLayoutDirection(java.util.Locale)
     */
    @Override
    public LayoutDirection getLayoutDirection(Locale locale) {
        // Only the language part is compared, ignoring case, so the locale ar_EG is RTL when the
        // list holds plain ar; any language not in the list falls through to LTR.
        List<Locale> rtlLocaleList = getRightToLeftSupportedLocales();
        for (Locale rtlLocale : rtlLocaleList) {
            if (rtlLocale.getLanguage()
                    .equalsIgnoreCase(locale.getLanguage())) {
                return LayoutDirection.RTL;
            }
        }
        return LayoutDirection.LTR;
    }

    /**
     * Parses the menu file.
     *
     * @param xmlInputStream the xml input stream
     * @param variableRegistry the variable registry
     * @return the menu definition node
     * @throws XmlParserException the xml parser exception
     */
    protected MenuDefinitionNode parseMenuFile(InputStream xmlInputStream, VariableRegistry variableRegistry)
            throws XmlParserException {
        // Delegates with a null required menu id.
        return parseMenuFile(xmlInputStream, variableRegistry, null);
    }

    /**
     * Parses the menu file.
     *
     * @param xmlInputStream the xml input stream
     * @param variableRegistry the variable registry
     * @param requiredMenuId the required menu id
     * @return the menu definition node
     * @throws XmlParserException the xml parser exception
     */
    protected MenuDefinitionNode parseMenuFile(InputStream xmlInputStream, VariableRegistry variableRegistry,
            String requiredMenuId) throws XmlParserException {
        // A null stream gives a null result rather than an exception, so callers must handle null.
        if (xmlInputStream == null) {
            return null;
        }

        // Functions in menu expressions come from the global registry, while variables come from
        // the caller's registry.
        FunctionRegistry functionRegistry = Function.getGlobalFunctionRegistry();
        MenuDefinitionXmlParser parser = new MenuDefinitionXmlParser(functionRegistry, variableRegistry, requiredMenuId);
        BufferedInputStream bin = new BufferedInputStream(xmlInputStream);

        try {
            parser.parse(bin);
        } finally {
            try {
                // Closing the buffered wrapper also closes the caller's stream, even when parse
                // throws. A failed close is only logged, so any parse exception still propagates.
                bin.close();
            } catch (IOException ioe) {
                LOG.warn("Error closing menu file input stream", ioe); //$NON-NLS-1$
            }
        }

        // The node is read only after parse has finished without throwing.
        return parser.getMenuDefinitionNode();
    }
}
