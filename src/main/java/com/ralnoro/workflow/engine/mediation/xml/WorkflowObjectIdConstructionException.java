package com.ralnoro.workflow.engine.mediation.xml;

/**
 * Exception thrown when errors are encountered while attempting to construct WorkflowObjectId
 * objects.
 */
public class WorkflowObjectIdConstructionException extends ProcessMediationObjectConstructionException {

  /**
   * A fixed serialVersionUID keeps serialized instances readable after recompiling the class.
   */
  private static final long serialVersionUID = -2590948736266697041L;

  public WorkflowObjectIdConstructionException() {
    super();
  }

  public WorkflowObjectIdConstructionException(String message) {
    super(message);
  }

}
