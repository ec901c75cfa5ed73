/*
 * Stores a process with two operands through the process command service of the loaded Spring
 * context. It then checks Policy.isTriggeredBy against OperandUpdated events whose operand
 * attribute is a label path rooted at that process. A policy's rootless path must match only the
 * operand it names, and a path to an unknown root and operand must not trigger it.
 */
package com.ralnoro.workflow.engine.mediation;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.ralnoro.workflow.ProgramContext;
import com.ralnoro.workflow.engine.InternalWorkflowEvent;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.requests.SetObjects;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

/** A policy is triggered by an event about the object that its label path names, through the program's services. */
class PolicyTriggerTest {

    /**
     * The event comes from source "test" with the operand path as its only attribute; the last
     * argument is null.
     */
    static InternalWorkflowEvent updated(LabelPath operand) {
        return new InternalWorkflowEvent(InternalWorkflowEvent.EventType.OperandUpdated, "test", Map.of("operand", operand), null);
    }

    @Test
    void aPolicyIsTriggeredByAnEventAboutTheObjectItsPathNames() throws Exception {
        // The context must be loaded before WorkflowServiceUtil is asked for the command service
        // below.
        ProgramContext.get();
        Process process = new Process();
        // Ids come from the new objects themselves. Each operand points to the process and the
        // process lists each operand, so the links run both ways.
        WorkflowObjectId pid = new WorkflowObjectId(process.getId());
        Operand amount = new Operand("Number");
        amount.setLabel("amount");
        amount.setProcess(pid);
        process.addOperand(new WorkflowObjectId(amount.getId()));
        Operand note = new Operand("Short Text");
        note.setLabel("note");
        note.setProcess(pid);
        process.addOperand(new WorkflowObjectId(note.getId()));
        SetObjects request = new SetObjects();
        request.setObjectsToUpdate(Set.of(process, amount, note));
        // The process and both operands go into one request, so the lookups that follow can find
        // them.
        WorkflowServiceUtil.getProcessCommandService().set(request);

        Policy policy = new Policy();
        policy.setProcess(pid);
        policy.setEventName("OperandUpdated");
        // "operand:/amount" has no root, while the events carry pid as root. Only the operand
        // labelled amount matches; note does not.
        policy.putEventAttribute("operand", new LabelPath("operand:/amount"));
        assertTrue(policy.isTriggeredBy(updated(new LabelPath(LabelPath.OPERAND_TYPE, pid, "amount"))));
        assertFalse(policy.isTriggeredBy(updated(new LabelPath(LabelPath.OPERAND_TYPE, pid, "note"))));

        policy.putEventAttribute("operand", new LabelPath("operand:/ghost"));
        // Neither CLM-9, ghost nor phantom names a stored object, and isTriggeredBy must return
        // false rather than throw.
        assertFalse(policy.isTriggeredBy(updated(new LabelPath("operand://CLM-9/./phantom"))));
    }
}
