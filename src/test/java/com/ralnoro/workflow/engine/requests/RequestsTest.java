/*
 * Checks request and response types on their own: how Start names its process, how SetObjects
 * turns an XML parameters element into mediation objects, and how a response code maps to a
 * message and to failure and rollback flags. Only the SetObjects test uses a parser; the other
 * checks are setter and getter round trips.
 */
package com.ralnoro.workflow.engine.requests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.Map;
import java.util.Set;

import org.jdom.input.SAXBuilder;
import org.junit.jupiter.api.Test;

import com.ralnoro.workflow.engine.FailedRequestException;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.WorkflowResponse;
import com.ralnoro.workflow.engine.mediation.Status;

/** Requests carry their parameters; responses give codes and messages. */
class RequestsTest {

    @Test
    void aProcessIsNamedByIdOrByLabelPath() throws Exception {
        Start start = new Start();
        start.setProcessId(new WorkflowObjectId("P-1"));
        LabelPath path = new LabelPath("process:/Claim");
        // Setting a label path clears the id set just before, so the two ways of naming the
        // process exclude each other; the next id set clears the path in turn.
        start.setProcessLabelPath(path);
        assertNull(start.getProcessId());
        assertEquals(path, start.getProcessLabelPath());
        start.setProcessId(new WorkflowObjectId("P-2"));
        assertNull(start.getProcessLabelPath());
        assertEquals(new WorkflowObjectId("P-2"), start.getProcessId());
    }

    @Test
    void setObjectsParsesItsObjectsAndTheReferenceKind() throws Exception {
        SetObjects request = new SetObjects();
        // The XML holds one status element with namespaced id, label, acl and associated_process
        // children; the second argument is passed as null.
        request.parseParameters(new SAXBuilder().build(new StringReader(
            "<parameters><objects><s:status xmlns:s='status.dtd' xmlns:c='sas_workflow_common.dtd'>"
            + "<c:id>S-1</c:id><c:label>Open</c:label><c:acl/><c:associated_process/></s:status></objects>"
            + "</parameters>")).getRootElement(), null);
        assertEquals("Open", ((Status) request.getObjectsToUpdate().iterator().next()).getLabel());
        // The XML has no element for the reference kind, yet the test expects label paths to be in
        // use.
        assertTrue(request.isUseLabelPaths());
    }

    @Test
    void responsesGiveCodesAndMessages() {
        // Code 420 built with its own detail text still gives the message looked up for the code,
        // "Not Found", and not the detail; it counts as failed but not as a cause for rollback.
        WorkflowResponse notFound = new FailedRequestException(420, "no such process").getResponseObj();
        assertEquals(420, notFound.getCodeNumber());
        assertEquals("Not Found", notFound.getMessage());
        assertTrue(notFound.hasFailed());
        assertFalse(notFound.shouldCauseRollback());
        // 200 is not a failure, 413 asks for rollback, and 431 shows a user message taken from the
        // code alone.
        assertFalse(new WorkflowResponse(200).hasFailed());
        assertTrue(new WorkflowResponse(413).shouldCauseRollback());
        assertEquals("Invalid Workflow Object Id", new FailedRequestException(431).getUserMessage());
        // A new worklist response gives empty sets and an empty map, not null, for a process it
        // knows nothing about.
        WorklistQueryResponse worklist = new WorklistQueryResponse(200);
        assertEquals(Set.of(), worklist.getOperands("P-1"));
        assertEquals(Map.of(), worklist.getOperandValues("P-1"));
        assertEquals(Set.of(), worklist.getCurrentStatuses("P-1"));
    }
}
