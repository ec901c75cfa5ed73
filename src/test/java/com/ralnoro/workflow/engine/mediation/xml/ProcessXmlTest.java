/*
 * Round-trips processes and an operand through their builders and outputters. XML text is parsed
 * with JDOM and built into model objects, which are written back to elements and built again, and
 * the two copies are compared with isSameAs. PROCESS_XML is the base document and
 * MediationSlipsTest reuses it. CONDITIONS_XML is derived from it by three replacements: a
 * label-path event attribute, a conjunction precondition that adds state aborted, and a change
 * condition with two changes. The first test also checks that a JAXBContext can be made for the
 * generated objects package.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.Date;

import javax.xml.bind.JAXBContext;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.ACE;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.Process;

/** Process XML read by the builders, written by the outputters, read back. */
class ProcessXmlTest {

    /**
     * The elements run id, acl, metadata, attributes, timers, timer_ids, state, current_statuses,
     * precondition, operands, statuses, policies, then the empty tail. The timer has a cron
     * schedule and repeat count 0, and the precondition says P-1 has status S-1. Fragments such as
     * "<c:id>P-1</c:id><c:acl>" and "<p:repeat_count>" are replaced elsewhere, so editing them
     * here silently disables those replacements.
     */
    static final String PROCESS_XML =
        "<p:process xmlns:p='process.dtd' xmlns:c='sas_workflow_common.dtd'>"
        + "<c:id>P-1</c:id>"
        + "<c:acl><c:ace><c:definition_id>D-1</c:definition_id><c:profile><c:user>alice</c:user></c:profile>"
        + "<c:role>owner</c:role></c:ace></c:acl>"
        + "<c:metadata/><c:attributes/><p:timers><p:timer_spec><p:event><p:event_name>TimerExpired_due</p:event_name>"
        + "<p:event_source>test</p:event_source><p:event_scope_node><c:object_reference><c:id>P-1</c:id>"
        + "</c:object_reference></p:event_scope_node></p:event>"
        + "<p:schedule_expression>0 0 12 * * ?</p:schedule_expression><p:repeat_count>0</p:repeat_count>"
        + "</p:timer_spec></p:timers><p:timer_ids/>"
        + "<p:state state_name='unstarted'/>"
        + "<p:current_statuses><c:object_reference><c:id>S-1</c:id></c:object_reference></p:current_statuses>"
        + "<p:precondition><p:condition><p:process_has_status>"
        + "<c:object_reference><c:id>P-1</c:id></c:object_reference>"
        + "<c:object_reference><c:id>S-1</c:id></c:object_reference>"
        + "</p:process_has_status></p:condition></p:precondition>"
        + "<p:operands><c:object_reference><c:id>O-1</c:id></c:object_reference></p:operands>"
        + "<p:statuses><c:object_reference><c:id>S-1</c:id></c:object_reference></p:statuses>"
        + "<p:policies><c:object_reference><c:id>PO-1</c:id></c:object_reference></p:policies>"
        + "<p:superprocess/><p:definition/><p:processRoot/><p:subprocesses/><p:tags/></p:process>";

    /** Conjunction precondition, two change conditions, an aborted state change, a label-path timer attribute. */
    static final String CONDITIONS_XML = PROCESS_XML
        .replace("<p:event_scope_node>", "<p:event_attribute><p:att_key>OperandLabelPath</p:att_key><p:att_value>"
            + "<c:label_path type='operand'><c:root>P-1</c:root><c:label>Amount</c:label></c:label_path>"
            + "</p:att_value></p:event_attribute><p:event_scope_node>")
        .replace("<p:precondition><p:condition><p:process_has_status>",
            "<p:precondition><p:condition><p:conjunction><p:condition><p:process_state_equals>"
            + "<c:object_reference><c:id>P-1</c:id></c:object_reference><p:state state_name='aborted'/>"
            + "</p:process_state_equals></p:condition><p:condition><p:process_has_status>")
        .replace("</p:process_has_status></p:condition></p:precondition>",
            "</p:process_has_status></p:condition></p:conjunction></p:condition></p:precondition>"
            + "<p:change_condition><p:condition><p:process_has_status>"
            + "<c:object_reference><c:id>P-1</c:id></c:object_reference>"
            + "<c:object_reference><c:id>S-1</c:id></c:object_reference></p:process_has_status></p:condition>"
            + "<p:change><p:state_change><p:state state_name='aborted'/></p:state_change></p:change>"
            + "<p:change><p:status_removal><c:object_reference><c:id>S-1</c:id></c:object_reference>"
            + "</p:status_removal></p:change></p:change_condition>");

    /**
     * Returns only the root element, which is the form the builders take.
     */
    static Element parse(String xml) throws Exception {
        return new SAXBuilder().build(new StringReader(xml)).getRootElement();
    }

    @Test
    void processRoundTripsThroughBuilderAndOutputter() throws Exception {
        Process process = new ProcessBuilder().build(parse(PROCESS_XML));
        assertEquals("P-1", process.getId());
        assertTrue(process.hasStatus(new WorkflowObjectId("S-1")));
        assertTrue(process.hasOperand(new WorkflowObjectId("O-1")));
        assertTrue(process.hasPolicy(new WorkflowObjectId("PO-1")));
        // The single ACE in the acl names a user profile, so isUser is true.
        assertTrue(process.getACL().iterator().next().isUser());
        assertEquals("TimerExpired_due", process.getTimers().get(0).getEvent().getEventName());
        assertEquals(1, process.getPreconditions().size());

        Element written = new ProcessOutputter(true).outputElement(process);
        assertNotNull(written);
        Process readBack = new ProcessBuilder().build(written);
        // readBack is a separately built object, so isSameAs must compare content, not identity.
        assertTrue(process.isSameAs(readBack));
        assertNotNull(JAXBContext.newInstance("com.ralnoro.workflow.engine.mediation.xml.objects"));
    }

    @Test
    void processWithConditionsAndDatesRoundTrips() throws Exception {
        // The single change_condition element holds two change elements, a state change to aborted
        // and the removal of S-1, and two change conditions are expected from it.
        Process process = new ProcessBuilder().build(parse(CONDITIONS_XML));
        assertEquals(2, process.getChangeConditions().size());
        // The dates are set after building because the XML has none. The end value has a 456 ms
        // part, which the round trip must keep.
        process.setStartDate(new Date(1_700_000_000_000L));
        process.setEndDate(new Date(1_700_000_123_456L));

        Process readBack = new ProcessBuilder().build(new ProcessOutputter(true).outputElement(process));
        assertTrue(process.isSameAs(readBack));
        assertEquals(new LabelPath("operand://P-1/Amount"),
            readBack.getTimers().get(0).getEvent().getEventAttributes().get("OperandLabelPath"));
        assertEquals(process.getStartDate(), readBack.getStartDate());
        assertEquals(process.getEndDate(), readBack.getEndDate());
    }

    @Test
    void operandDateSurvivesTheWireFormat() throws Exception {
        // A date with a millisecond part and a group ACE (staff, reader) both have to survive
        // writing and reading back.
        Operand operand = new Operand("Date");
        operand.setProcess(new WorkflowObjectId("P-1"));
        Date date = new Date(1_700_000_123_456L);
        operand.setDate(date);
        operand.getACL().add(new ACE(ACE.GROUP, "staff", "reader"));
        Operand readBack = new OperandBuilder().build(new OperandOutputter(true).outputElement(operand));
        assertEquals(date, readBack.getDate());
        assertTrue(operand.isSameAs(readBack));
    }
}
