package com.ralnoro.workflow.framework.client;

/**
 * Options of a work list query.
 * Used by ProcessObjectService.
 */
public class WorkListQueryOptions extends QueryOptions {

    private static final long serialVersionUID = 1L;
}
