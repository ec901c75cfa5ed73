package com.ralnoro.workflow.util;

import java.text.ParseException;

import org.quartz.impl.triggers.CronTriggerImpl;

public class CronUtil
{
	/**
	 * Validates a cron expression using Quartz's logic.
	 * @param cronExpression Cron expression to validate.
	 * @return <code>true</code> if the expression is valid, <code>false</code> otherwise.
	 */
	public static boolean validateCronExpression(String cronExpression)
	{
		// A throwaway trigger exists only to run Quartz's parser; a ParseException means the
		// expression is invalid.
		final CronTriggerImpl testTrigger = new CronTriggerImpl();
		
		try
		{
			testTrigger.setCronExpression(cronExpression);
		}
		catch (final ParseException e)
		{
			return false;
		}
		return true;
	}
}
