/*
 * Stand-in for com.ralnoro.fsd.shared.util.StringUtil of the maker's shared utilities, which are not available.
 * Hands on to commons-lang StringUtils.
 */
package com.ralnoro.fsd.shared.util;

import org.apache.commons.lang.StringUtils;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * @return the trimmed string, or null when it is null or blank
     */
    public static String trimToNull(String value) {
        return StringUtils.trimToNull(value);
    }
}
