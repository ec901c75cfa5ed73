/*
 * Stand-in for com.ralnoro.services.information.metadata.LogicalServerInterface of the maker's platform services, which are not available.
 * The metadata server handle; only the type is used here.
 */
package com.ralnoro.services.information.metadata;

public interface LogicalServerInterface {
}
