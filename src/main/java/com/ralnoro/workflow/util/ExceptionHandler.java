package com.ralnoro.workflow.util;

/**
 * Simple interface for handling Exceptions.
 */
public interface ExceptionHandler
{
	/**
	 * Method to handle an exception.
	 * @param exception Exception to handle.
	 */
	public void handle(Exception exception);
}
