/*
 * Stand-in for com.ralnoro.services.session.SessionContextInterface of the maker's platform services, which are not available.
 * A session handle; only the type is used here.
 */
package com.ralnoro.services.session;

public interface SessionContextInterface {
}
