/*
 * Stand-in for com.ralnoro.svcs.authentication.helper.UserSessionFactory of the maker's platform services, which are not available.
 * The user session factory; only the type is used here.
 */
package com.ralnoro.svcs.authentication.helper;

public interface UserSessionFactory {
}
