/*
 * Stand-in for com.ralnoro.svcs.labeledentity.client.LabeledEntity of the maker's platform services, which are not available.
 * A localized name/description entity; only its id is read here.
 */
package com.ralnoro.svcs.labeledentity.client;

public interface LabeledEntity {
    String getId();
}
