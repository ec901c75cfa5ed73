/*
 * Stand-in for com.ralnoro.util.RBBase of the maker's utility library, which is not available.
 * Base of the static message classes: wraps ResourceBundle.getBundle. The bundle name is resolved relative to the
 * package of the subclass (new RB("CPBResources") in com.ralnoro.solutions.cpb.i18n loads
 * com/ralnoro/solutions/cpb/i18n/CPBResources*.properties).
 */
package com.ralnoro.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class RBBase {

    private final String bundleName;

    protected RBBase(String bundleName) {
        this.bundleName = getClass().getPackage().getName() + "." + bundleName;
    }

    protected String _getStringResource(String key, Locale locale) {
        return _getResources(locale).getString(key);
    }

    protected ResourceBundle _getResources() {
        return _getResources(Locale.getDefault());
    }

    protected ResourceBundle _getResources(Locale locale) {
        return ResourceBundle.getBundle(bundleName, locale, getClass().getClassLoader());
    }
}
