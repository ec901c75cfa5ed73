/*
 * Exposes one shared resource bundle, named "CPBResources", through static lookup and formatting
 * calls that all delegate to a single instance. The only-key lookups take the locale of the
 * current user from the runtime service's locale resolver, and the other lookups take an explicit
 * locale. The formatString variants look up a pattern first and then fill its placeholders with
 * MessageFormat. The instance's own localeResolver property is only stored and returned, and no
 * lookup here reads it.
 */
package com.ralnoro.solutions.cpb.i18n;

import com.ralnoro.framework.commons.resolvers.LocaleResolverInterface;
import com.ralnoro.solutions.cpb.services.CPBServiceLocator;
import com.ralnoro.util.RBBase;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class RB extends RBBase {
    /**
     * Every static method goes through this single instance, created when the class loads.
     */
    private static RB rb = new RB("CPBResources");

    private LocaleResolverInterface localeResolver;

    protected RB(String res) {
        super(res);
    }

    /** use .getString */
    public static String getStringResource(String classKey, String subKey) {
        // The keys are joined with no separator, so "Menu" and ".title" give "Menu.title", and the
        // caller must supply any dot.
        return get(classKey + subKey);
    }

    /** use .getString */
    public static String getStringResource(String classKey, String subKey, Locale locale) {
        return rb._getStringResource(classKey + subKey, locale);
    }

    /** use .getString */
    public static String getStringResource(String key) {
        return get(key);
    }

    public static String getString(String key) {
        return get(key);
    }

    public static String get(String key) {
        try {
            // Any NullPointerException is caught here, including one from a missing service,
            // resolver or user locale or one thrown inside the lookup. In each such case the key
            // comes back wrapped, so "home.title" yields "?home.title?".
            return rb._getStringResource(key, CPBServiceLocator.getCPBRuntimeService().getLocaleResolver().getUserLocale());
        } catch ( NullPointerException e ) {
            return "?"+key+"?";
        }
    }

    /** use .getString */
    public static String getStringResource(String key, Locale locale) {
        return rb._getStringResource(key, locale);
    }

    public static String getString(String key, Locale locale) {
        return rb._getStringResource(key, locale);
    }

    public static String get(String key, Locale locale) {
        return rb._getStringResource(key, locale);
    }

    public static String formatString(String key, Locale locale, Object[] args) {
        // The looked-up text is a MessageFormat pattern, so {0}, {1} and so on are filled from
        // args in order, and single quotes in the resource act as escapes. The static
        // MessageFormat.format formats numbers and dates with the JVM default locale, not with the
        // locale given here.
        return MessageFormat.format(rb._getStringResource(key, locale), args);
    }

    public static String formatString(String key, Locale locale, Object arg0) {
        // These overloads only pack their arguments into an array in the order given, so arg0
        // fills {0}.
        return formatString(key, locale, new Object[] { arg0 });
    }

    public static String formatString(String key, Locale locale, Object arg0, Object arg1) {
        return formatString(key, locale, new Object[] { arg0, arg1 });
    }

    public static String formatString(String key, Locale locale, Object arg0, Object arg1, Object arg2) {
        return formatString(key, locale, new Object[] { arg0, arg1, arg2 });
    }

    public static String formatString(String key, Locale locale, Object arg0, Object arg1, Object arg2, Object arg3) {
        return formatString(key, locale, new Object[] { arg0, arg1, arg2, arg3 });
    }

    public static String formatString(String key, Locale locale, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
        return formatString(key, locale, new Object[] { arg0, arg1, arg2, arg3, arg4 });
    }

    public static String formatString(String key, Object[] args) {
        // The pattern comes from get, so when no user locale can be resolved the "?key?" text is
        // what gets formatted.
        return MessageFormat.format(get(key), args);
    }

    public static String formatString(String key, Object arg0) {
        return formatString(key, new Object[] { arg0 });
    }

    public static String formatString(String key, Object arg0, Object arg1) {
        return formatString(key, new Object[] { arg0, arg1 });
    }

    public static String formatString(String key, Object arg0, Object arg1, Object arg2) {
        return formatString(key, new Object[] { arg0, arg1, arg2 });
    }

    public static String formatString(String key, Object arg0, Object arg1, Object arg2, Object arg3) {
        return formatString(key, new Object[] { arg0, arg1, arg2, arg3 });
    }

    public static String formatString(String key, Object arg0, Object arg1, Object arg2, Object arg3, Object arg4) {
        return formatString(key, new Object[] { arg0, arg1, arg2, arg3, arg4 });
    }

    /** might be dangerous to expose this object. */
    public static ResourceBundle getResources() {
        // Returns the bundle object itself, so callers can read every key directly.
        return rb._getResources();
    }

    /** might be dangerous to expose this object. */
    public static ResourceBundle getResources(Locale locale) {
        return rb._getResources(locale);
    }

    public LocaleResolverInterface getLocaleResolver() {
        return localeResolver;
    }

    /**
     * Only stores the resolver; get(String) obtains its resolver from the service locator instead.
     */
    public void setLocaleResolver(LocaleResolverInterface localeResolver) {
        this.localeResolver = localeResolver;
    }
}
