/*
 * Stand-in for com.ralnoro.framework.commons.resolvers.LocaleResolverInterface of the maker's platform services, which are not available.
 * Resolves the current user's locale.
 */
package com.ralnoro.framework.commons.resolvers;

public interface LocaleResolverInterface {
    java.util.Locale getUserLocale();
}
