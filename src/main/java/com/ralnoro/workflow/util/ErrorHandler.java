package com.ralnoro.workflow.util;

/**
 * Simple interface for handling non-Exception errors.
 */
public interface ErrorHandler
{
	/**
	 * Method to handle an error.
	 * @param error Error to handle.
	 */
	public void handle(Error error);
}
