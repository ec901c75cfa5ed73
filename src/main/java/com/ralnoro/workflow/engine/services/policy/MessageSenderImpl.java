package com.ralnoro.workflow.engine.services.policy;

import com.ralnoro.workflow.engine.InternalWorkflowEvent;

import java.util.List;

import org.springframework.jms.core.JmsTemplate;

/**
 * Sends workflow events and policy execution messages as JMS object messages
 * with a JmsTemplate, each kind to the queue its setting names. Failures come
 * back as Spring's JmsException.
 */
public class MessageSenderImpl implements MessageSenderInterface
{
	private JmsTemplate jmsTemplate;
	private String eventQueueName;
	private String policyExecuteQueueName;

	public void setJmsTemplate(JmsTemplate jmsTemplate)
	{
		this.jmsTemplate = jmsTemplate;
	}

	public void setEventQueueName(String eventQueueName)
	{
		this.eventQueueName = eventQueueName;
	}

	public void setPolicyExecuteQueueName(String policyExecuteQueueName)
	{
		this.policyExecuteQueueName = policyExecuteQueueName;
	}

	public void sendEvent(InternalWorkflowEvent event)
	{
		jmsTemplate.convertAndSend(eventQueueName, event);
	}

	public void sendPolicyExecuteMessages(List<PolicyExecuteMessage> messages)
	{
		for (PolicyExecuteMessage message : messages)
		{
			jmsTemplate.convertAndSend(policyExecuteQueueName, message);
		}
	}
}
