package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessMediationException;

/**
 * This exception should be thrown by classes that outputs or builds XML
 * representations of Process Mediation Objects to indicate that the XML
 * representations of passed-in objects are inconsistent with the type being
 * outputted or built.
 *
 *
 */
public class ProcessMediationObjectConstructionException extends
		ProcessMediationException
{
	/**
	 * Kept fixed so serialized instances stay compatible. Changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = -1055656469758504288L;

	/**
	 * Create a ProcessMediationObjectConstructionException with no error
	 * message.
	 */
	public ProcessMediationObjectConstructionException()
	{
		super();
	}

	/**
	 * Create a ProcessMediationObjectConstructionException with the specified
	 * error message.
	 *
	 * @param message
	 *            error message
	 */
	public ProcessMediationObjectConstructionException(String message)
	{
		super(message);
	}
}
