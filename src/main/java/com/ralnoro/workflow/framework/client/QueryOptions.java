package com.ralnoro.workflow.framework.client;

import com.ralnoro.workflow.engine.client.query.QueryOptionsInterface;
import java.io.Serializable;

/**
 * Options of a process query (filter, paging, sort).
 * Used by ProcessObjectService.
 */
public class QueryOptions implements QueryOptionsInterface, Serializable {

    private static final long serialVersionUID = 1L;
}
