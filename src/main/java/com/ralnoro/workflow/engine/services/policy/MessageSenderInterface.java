/*
 * Sends workflow events and batches of policy execution messages, surfacing delivery failures as
 * JMSException.
 */
package com.ralnoro.workflow.engine.services.policy;

import com.ralnoro.workflow.engine.InternalWorkflowEvent;

import java.util.List;

import javax.jms.JMSException;

public interface MessageSenderInterface
{
	public void sendEvent(InternalWorkflowEvent event) throws JMSException;

    public void sendPolicyExecuteMessages(List<PolicyExecuteMessage> messages) throws JMSException;
}
