/*
 * Stand-in for com.ralnoro.svcs.comments.client.Comment of the maker's platform services, which are not available.
 * A comment on a workflow object; only the type is used here.
 */
package com.ralnoro.svcs.comments.client;

public interface Comment {
}
