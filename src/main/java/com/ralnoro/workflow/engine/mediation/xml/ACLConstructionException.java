package com.ralnoro.workflow.engine.mediation.xml;

/**
 *  Indicates problems building an access control list.
 */
public class ACLConstructionException extends ProcessMediationObjectConstructionException
{
	/**
	 * The serialization id is fixed. Change it only when the serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 457551712881782843L;

	/** Default **/
	public ACLConstructionException()
	{
		super();
	}
	/**
	 * @param message
	 */
	public ACLConstructionException(String message)
	{
		super(message);
	}
}
