/*
 * Stand-in for com.ralnoro.services.user.UserContextInterface of the maker's platform services, which are not available.
 * The user's identity handle; only the type is used here.
 */
package com.ralnoro.services.user;

public interface UserContextInterface {
}
