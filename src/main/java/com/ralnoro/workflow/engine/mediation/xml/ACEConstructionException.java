package com.ralnoro.workflow.engine.mediation.xml;

/**
 *  Indicates problems building an access control entry.
 */
public class ACEConstructionException extends ProcessMediationObjectConstructionException
{
	/**
	 * The serialization id is fixed. Change it only when the serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 8393358900679950878L;

	/** Default **/
	public ACEConstructionException()
	{
		super();
	}
	/**
	 * @param message
	 */
	public ACEConstructionException(String message)
	{
		super(message);
	}
}
