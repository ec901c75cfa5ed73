/*
 * Checks edge cases of the process model and its XML builders and outputters, partly by editing
 * ProcessXmlTest.PROCESS_XML with string replacements and parsing it through ProcessXmlTest.parse.
 * String.replace leaves the text unchanged when nothing matches, so each replaced fragment must
 * appear there verbatim. The cases are a blank id that takes the builder's default, an ACE with an
 * empty user, current statuses written and read as label paths, and policy event attributes of
 * mixed types. The rest are null conditions, a timer date in another format, and which operand
 * setter wins for getText.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.client.ClientIdToLabelPathMapper;
import com.ralnoro.workflow.engine.client.ClientLabelPathToIdMapper;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.Policy;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessChangeCondition;
import com.ralnoro.workflow.engine.mediation.ProcessConditionConjunction;
import com.ralnoro.workflow.engine.mediation.ProcessPrecondition;
import com.ralnoro.workflow.engine.mediation.ProcessStatusRemoval;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.mediation.CanNotEvaluateConditionException;

/** Slips in the process model and its XML builders and outputters. */
class MediationSlipsTest {

    @Test
    void emptyIdsTakeTheDefaultIdAndEmptyAceNamesAreRefused() throws Exception {
        ProcessBuilder builder = new ProcessBuilder();
        builder.setDefaultId("P-new");
        // Only the process's own id, the one just before the acl, is blanked to a single space.
        // The builder must then use the default P-new in its place.
        String xml = ProcessXmlTest.PROCESS_XML
            .replace("<c:id>P-1</c:id><c:acl>", "<c:id> </c:id><c:acl>");
        assertEquals("P-new", builder.build(ProcessXmlTest.parse(xml)).getId());

        // The c namespace is declared inline because the fragment stands alone; its user element
        // is empty.
        Element ace = ProcessXmlTest.parse("<c:ace xmlns:c='sas_workflow_common.dtd'><c:profile><c:user/></c:profile>"
            + "<c:role>owner</c:role></c:ace>");
        assertThrows(ACEConstructionException.class, () -> new ACEBuilder().build(ace));
    }

    @Test
    void currentStatusesSurviveLabelPathReferences() throws Exception {
        Process claim = new Process();
        claim.setId("P-1");
        claim.setLabel("Claim");
        Status open = new Status("S-1");
        open.setLabel("Open");
        open.setProcess(new WorkflowObjectId("P-1"));
        claim.addStatus(new WorkflowObjectId("S-1"));
        claim.addCurrentStatus(new WorkflowObjectId("S-1"));
        Map<String, Object> objects = new HashMap<>();
        objects.put("P-1", claim);
        objects.put("S-1", open);

        // The outputter writes references as label paths through the id mapper. The builder maps
        // them back through the path mapper over the same two objects, so S-1 must return as a
        // current status.
        ProcessOutputter outputter = new ProcessOutputter(true);
        outputter.setMapper(new ClientIdToLabelPathMapper(objects));
        ProcessBuilder builder = new ProcessBuilder();
        builder.setMapper(new ClientLabelPathToIdMapper(objects));
        Process readBack = builder.build(outputter.outputElement(claim));
        assertEquals(Set.of(new WorkflowObjectId("S-1")), readBack.getCurrentStatuses());
    }

    @Test
    void policyEventAttributesKeepTheirKeys() throws Exception {
        Policy policy = new Policy();
        policy.setId("PO-1");
        policy.setProcess(new WorkflowObjectId("P-1"));
        policy.setEventName("OperandUpdated");
        // The values mix two strings and a LabelPath, and the map read back must equal this one
        // key for key and value for value.
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("OperandLabel", "Amount");
        attributes.put("User", "alice");
        attributes.put("ProcessLabelPath", new LabelPath("process:/Claim"));
        policy.setEventAttributes(attributes);

        Policy readBack = new PolicyBuilder().build(new PolicyOutputter(true).outputElement(policy));
        assertEquals(attributes, readBack.getEventAttributes());
    }

    @Test
    void aMissingConditionCannotBeEvaluated() {
        // With a null condition, both isApplicable and isMadeApplicableBy must throw
        // CanNotEvaluateConditionException.
        ProcessPrecondition precondition = new ProcessPrecondition(null);
        assertThrows(CanNotEvaluateConditionException.class, precondition::isApplicable);
        assertThrows(CanNotEvaluateConditionException.class,
            () -> precondition.isMadeApplicableBy(new ProcessStatusRemoval(new WorkflowObjectId("S-1")), new Process()));
        // An empty conjunction must not count as the same as a null condition, and the comparison
        // must answer false instead of throwing.
        ProcessChangeCondition onAll = new ProcessChangeCondition(new ProcessConditionConjunction(new HashSet<>()), null);
        assertFalse(onAll.isSameAs(new ProcessChangeCondition(null, null)));
    }

    @Test
    void aTimerDateInAnotherFormatIsRefused() {
        // A schedule_date in a format the builder does not read is put before repeat_count.
        // Building must then fail with TimerSpecConstructionException.
        String xml = ProcessXmlTest.PROCESS_XML.replace("<p:repeat_count>", "<p:schedule_date>12/31/2026</p:schedule_date><p:repeat_count>");
        assertThrows(TimerSpecConstructionException.class, () -> new ProcessBuilder().build(ProcessXmlTest.parse(xml)));
    }

    @Test
    void anOperandsTextIsItsLatestValue() throws Exception {
        Operand note = new Operand("Short Text");
        // The large value is set first and the short text after; getText must return the one set
        // last, "ok".
        note.setLargeValue("a remark longer than the short text");
        note.setShortText("ok");
        assertEquals("ok", note.getText());
    }
}
