package com.ralnoro.workflow.engine.mediation.xml;

/**
 * Thrown when a Process can't be constructed from XML.
 */
public class ProcessConstructionException
    extends ProcessMediationObjectConstructionException
{
	/**
	 * Keep this value fixed so that serialized instances stay compatible.
	 */
	private static final long serialVersionUID = 8307206577213330919L;

	public ProcessConstructionException() { super(); }

    /**
     * @param message
     */
    public ProcessConstructionException(final String message) {
        super(message);
    }
}
