/*
 * Stand-in for com.ralnoro.svcs.events.workflow.WorkflowNotifiable of the maker's platform services, which are not available.
 * An event for the user notification system; only the type is used here.
 */
package com.ralnoro.svcs.events.workflow;

public interface WorkflowNotifiable {
}
