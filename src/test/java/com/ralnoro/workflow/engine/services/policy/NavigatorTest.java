/*
 * Builds one process in memory with a German locale, four operands, a status and a policy, stores
 * all seven objects with one SetObjects call, and then builds a Navigator over the stored policy
 * for all tests. The tests resolve relative label paths against that process. They set an operand
 * value and a process ACL through the command service and read them back through the object and
 * engine services. They also fill text templates from operand values. Tests share this static
 * state and change it, for example the note operand and the process ACL.
 */
package com.ralnoro.workflow.engine.services.policy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ralnoro.workflow.ProgramContext;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.ACE;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.Policy;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.engine.requests.SetObjects;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.util.OperandSubstitutor;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

/** A policy's Navigator reads and sets objects through the program's services; OperandSubstitutor fills templates. */
class NavigatorTest {

    static Process process;
    static Policy policy;
    static Status approved;
    static Navigator navigator;

    @BeforeAll
    static void storeAProcessAndItsObjects() throws Exception {
        ProgramContext.get();
        process = new Process();
        // The process's own id is its root process, so the navigator's current process and root
        // process are the same object.
        WorkflowObjectId pid = new WorkflowObjectId(process.getId());
        process.setRootProcess(pid);
        // These locale attributes make numbers format the German way, so 1234.5 is written
        // "1.234,5" in the note and template tests.
        process.putAttribute("_SAS_WF_LOCALE_COUNTRY", "DE");
        process.putAttribute("_SAS_WF_LOCALE_LANGUAGE", "de");
        process.putAttribute("_SAS_WF_LOCALE_VARIANT", "");
        // operand() reads the static process, so the process must exist first; each call also
        // registers the operand's id on the process.
        Operand approver = operand("approver", "Short Text");
        approver.setText("alice");
        Operand approvers = operand("approvers", "Short Text");
        approvers.setText("bob; carol");
        Operand amount = operand("amount", "Number");
        amount.setNumber(1234.5);
        approved = new Status();
        approved.setLabel("Approved");
        approved.setProcess(pid);
        process.addStatus(new WorkflowObjectId(approved.getId()));
        policy = new Policy();
        policy.setLabel("notify");
        policy.setProcess(pid);
        process.addPolicy(new WorkflowObjectId(policy.getId()));

        SetObjects request = new SetObjects();
        // The note operand is created inline and left empty; set() must return seven results, one
        // per stored object.
        request.setObjectsToUpdate(new HashSet<>(List.of(process, approver, approvers, amount, operand("note", "Short Text"),
            approved, policy)));
        assertEquals(7, WorkflowServiceUtil.getProcessCommandService().set(request).size());
        navigator = new Navigator(policy);
    }

    static Operand operand(String label, String dataType) {
        Operand operand = new Operand(dataType);
        operand.setLabel(label);
        operand.setProcess(new WorkflowObjectId(process.getId()));
        process.addOperand(new WorkflowObjectId(operand.getId()));
        return operand;
    }

    /**
     * Resolves a path relative to the policy's process: "." gives the process itself, and a bare
     * label gives an object inside it.
     */
    static LabelPath path(String path) {
        return navigator.getRelativeLabelPath(path);
    }

    @Test
    void readsObjectsRelativeToThePolicysProcess() throws Exception {
        // assertSame shows that the navigator returns the very instances stored during setup.
        assertSame(process, navigator.getCurrentProcess());
        assertSame(process, navigator.getRootProcess());
        assertSame(process, navigator.getProcess(path(".")));
        assertSame(policy, navigator.getCurrentPolicy());
        assertSame(policy, navigator.getPolicy(path("notify")));
        assertSame(approved, navigator.getStatus(path("Approved")));
        // A status can also be found from a process object and a label, without a path.
        assertSame(approved, navigator.getStatus(process, "Approved"));
        assertEquals("alice", navigator.getOperand(path("approver")).getText());
    }

    @Test
    void setsOperandsAndAclsThroughTheCommandService() throws Exception {
        // A number set on a text operand is stored as text in the process locale, so 1234.5 is
        // read back as "1.234,5" through the object service with an explicit operand-type path.
        assertTrue(navigator.setOperandValue(path("note"), 1234.5));
        ProcessMediationObject note = WorkflowServiceUtil.getProcessObjectService()
            .get(new LabelPath(LabelPath.OPERAND_TYPE, new WorkflowObjectId(process.getId()), "note"), Operand.class);
        assertEquals("1.234,5", ((Operand) note).getText());
        Operand amount = navigator.getOperand(path("amount"));
        // The numeric amount operand refuses text that is not a number and throws a
        // NavigatorException.
        assertThrows(NavigatorException.class, () -> navigator.setOperand(amount, "12 apples"));

        // Gives role "approver" to each name in the approvers operand's text, split on ";". The
        // two entries become two ACEs, and their names come back without the blank after the
        // separator.
        assertTrue(navigator.setACLofProcess(path("."), "approver", path("approvers"), ";"));
        Set<String> names = new HashSet<>();
        for (ACE ace : WorkflowServiceUtil.getEngineService().get(new WorkflowObjectId(process.getId())).getACL()) {
            assertEquals("approver", ace.getRole());
            names.add(ace.getName());
        }
        assertEquals(Set.of("bob", "carol"), names);
    }

    @Test
    void aMissingObjectIsNotFound() {
        // A label that does not exist surfaces as a NavigatorException wrapping a
        // ServiceRequestException with code 420.
        NavigatorException e = assertThrows(NavigatorException.class, () -> navigator.getOperand(path("nothing")));
        assertEquals(420, ((ServiceRequestException) e.getCause()).getReturnCode());
        // A label that names an operand is not accepted as a status.
        assertThrows(NavigatorException.class, () -> navigator.getStatus(path("approver")));
    }

    @Test
    void substitutorFillsTemplatesFromOperands() {
        // Each ${label} is replaced by its operand's text, with numbers in the process locale.
        OperandSubstitutor substitutor = new OperandSubstitutor(navigator, "${approver} approves ${amount}");
        assertTrue(substitutor.replaceOperands());
        assertEquals("alice approves 1.234,5", substitutor.getReplacedString());

        OperandSubstitutor missing = new OperandSubstitutor(navigator, "${approver} and ${nothing}");
        // A single unknown label makes replaceOperands return false.
        assertFalse(missing.replaceOperands());
    }
}
