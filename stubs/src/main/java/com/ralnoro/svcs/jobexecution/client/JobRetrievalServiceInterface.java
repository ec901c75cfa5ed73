/*
 * Stand-in for com.ralnoro.svcs.jobexecution.client.JobRetrievalServiceInterface of the maker's platform services, which are not available.
 * The job retrieval service; only the type is used here.
 */
package com.ralnoro.svcs.jobexecution.client;

public interface JobRetrievalServiceInterface {
}
