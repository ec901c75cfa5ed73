package com.ralnoro.workflow.util;

/**
 * Exception class for error which occur during object dereferencing operations.
 */
public class ObjectDereferencingException extends RuntimeException
{
	/**
	 * Fixed serialization id; changing it breaks reading previously serialized instances.
	 */
	private static final long serialVersionUID = -3697676885587425777L;

	/**
	 * Default constructor.
	 */
	public ObjectDereferencingException()
	{
		super();
	}

	/**
	 * Constructor with an error message.
	 * @param message Error message.
	 */
	public ObjectDereferencingException(String message)
	{
		super(message);
	}
}
