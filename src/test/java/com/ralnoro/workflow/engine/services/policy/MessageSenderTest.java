/*
 * Sends two policy-execute messages through the service locator's sender, then drains the queue
 * with a JmsTemplate built on the context's connection factory. It checks the message count, their
 * order and their payload.
 */
package com.ralnoro.workflow.engine.services.policy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.jms.ConnectionFactory;

import org.junit.jupiter.api.Test;
import org.springframework.jms.core.JmsTemplate;

import com.ralnoro.workflow.ProgramContext;
import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

/** The program's message sender puts one JMS message per PolicyExecuteMessage on the policy-execute queue. */
class MessageSenderTest {

    @Test
    void sendsOneMessagePerPolicyExecuteMessage() throws Exception {
        JmsTemplate queues = new JmsTemplate(ProgramContext.get().getBean(ConnectionFactory.class));
        // The one-second receive timeout lets the drain loop end, because receiveAndConvert
        // returns null when no message arrives in time instead of waiting forever.
        queues.setReceiveTimeout(1000);
        InternalWorkflowEvent event = new InternalWorkflowEvent("StatusAddition", "test");
        WorkflowServiceUtil.getMessageSender().sendPolicyExecuteMessages(List.of(
            new PolicyExecuteMessage(new WorkflowObjectId("policy-1"), event),
            new PolicyExecuteMessage(new WorkflowObjectId("policy-2"), event)));

        List<PolicyExecuteMessage> sent = new ArrayList<>();
        // Reads until the queue is empty, so any message left over on the queue would push the
        // count above two.
        for (Object m; null != (m = queues.receiveAndConvert("workflow.policyExecute"));) {
            sent.add((PolicyExecuteMessage) m);
        }
        assertEquals(2, sent.size());
        // The queue must deliver in the order the list was sent, and the shared event must keep
        // its name through conversion.
        assertEquals(new WorkflowObjectId("policy-1"), sent.get(0).getWorkflowObjectId());
        assertEquals(new WorkflowObjectId("policy-2"), sent.get(1).getWorkflowObjectId());
        assertEquals("StatusAddition", sent.get(1).getEvent().getEventName());
    }
}
