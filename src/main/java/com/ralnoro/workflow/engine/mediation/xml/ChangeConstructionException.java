package com.ralnoro.workflow.engine.mediation.xml;

/**
 *  Indicates problems building a change request 
 */
public class ChangeConstructionException extends ProcessMediationObjectConstructionException
{
	/**
	 * The serialization id is fixed. Change it only when the serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = -3635124844034107459L;

	/** Default **/
	public ChangeConstructionException()
	{
		super();
	}
	/**
	 * @param message
	 */
	public ChangeConstructionException(String message)
	{
		super(message);
	}
}
