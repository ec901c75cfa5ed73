package com.ralnoro.workflow.framework.client;

import java.io.Serializable;

/**
 * One row of a user's work list.
 * Used by ProcessObjectService.
 */
public class WorkListItem implements Serializable {

    private static final long serialVersionUID = 1L;
}
