/*
 * Stand-in for com.ralnoro.svcs.jobexecution.client.JobExecutionServiceInterface of the maker's platform services, which are not available.
 * The job execution service; only the type is used here.
 */
package com.ralnoro.svcs.jobexecution.client;

public interface JobExecutionServiceInterface {
}
