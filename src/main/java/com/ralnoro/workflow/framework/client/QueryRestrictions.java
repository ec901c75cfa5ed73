package com.ralnoro.workflow.framework.client;

import java.io.Serializable;

/**
 * Restrictions on the processes a query returns.
 * Used by ProcessObjectService.
 */
public class QueryRestrictions implements Serializable {

    private static final long serialVersionUID = 1L;
}
