/*
 * Stand-in for com.ralnoro.services.session.SessionServiceInterface of the maker's platform services, which are not available.
 * The session service; only the type is used here.
 */
package com.ralnoro.services.session;

public interface SessionServiceInterface {
}
