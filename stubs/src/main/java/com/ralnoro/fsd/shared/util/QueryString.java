/*
 * Stand-in for com.ralnoro.fsd.shared.util.QueryString of the maker's shared utilities, which are not available.
 * The query part of a MutableURL: keeps the existing query as given and appends URL-encoded parameters.
 */
package com.ralnoro.fsd.shared.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class QueryString {

    private final StringBuilder query;

    public QueryString(String query) {
        this.query = new StringBuilder(query == null ? "" : query);
    }

    public void addParameter(String name, String value) {
        if (query.length() > 0) {
            query.append('&');
        }
        query.append(URLEncoder.encode(name, StandardCharsets.UTF_8))
            .append('=')
            .append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }

    /**
     * @return the query text, without the leading '?'
     */
    @Override
    public String toString() {
        return query.toString();
    }
}
