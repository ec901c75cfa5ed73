/*
 * Stand-in for com.ralnoro.svcs.directives.client.DirectiveServiceInterface of the maker's platform services, which are not available.
 * The directive service; only the type is used here.
 */
package com.ralnoro.svcs.directives.client;

public interface DirectiveServiceInterface {
}
