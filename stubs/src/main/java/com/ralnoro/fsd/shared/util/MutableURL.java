/*
 * Stand-in for com.ralnoro.fsd.shared.util.MutableURL of the maker's shared utilities, which are not available.
 * A URL whose query string can be added to; the rest of the URL is kept as given.
 */
package com.ralnoro.fsd.shared.util;

public class MutableURL {

    private final String base;
    private final QueryString queryString;
    private final String fragment;

    public MutableURL(String url) {
        String rest = url;
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            fragment = rest.substring(hash);
            rest = rest.substring(0, hash);
        } else {
            fragment = "";
        }
        int question = rest.indexOf('?');
        if (question >= 0) {
            base = rest.substring(0, question);
            queryString = new QueryString(rest.substring(question + 1));
        } else {
            base = rest;
            queryString = new QueryString(null);
        }
    }

    public QueryString getQueryString() {
        return queryString;
    }

    @Override
    public String toString() {
        String query = queryString.toString();
        return query.length() == 0 ? base + fragment : base + '?' + query + fragment;
    }
}
