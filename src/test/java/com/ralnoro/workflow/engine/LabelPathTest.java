/*
 * Covers how LabelPath parses and prints, and how it round-trips through its element and JAXB
 * object forms. It resolves label paths and ids through the client mappers and WorkflowObjects
 * over one map: a process definition, its status and a process instance. The last test checks that
 * InternalWorkflowEvent.copy keeps the event type.
 */
package com.ralnoro.workflow.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.ralnoro.workflow.engine.client.ClientIdToLabelPathMapper;
import com.ralnoro.workflow.engine.client.ClientLabelPathToIdMapper;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.engine.mediation.xml.objects.ObjectFactory;

/** Label paths, the client mappers and WorkflowObjects over a set of objects; event copies. */
class LabelPathTest {

    @Test
    void labelPathsParsePrintAndRoundTripThroughTheirElement() throws Exception {
        LabelPath absolute = new LabelPath("operand://P-1/Review/Amount");
        assertEquals(LabelPath.OPERAND_TYPE, absolute.getType());
        assertEquals(new WorkflowObjectId("P-1"), absolute.getDefaultRoot());
        assertEquals("Review/Amount", absolute.getPath());
        assertEquals("operand://P-1/Review/Amount", absolute.toString());
        assertEquals(absolute, new LabelPath(absolute.toElement()));
        // The JAXB form made through ObjectFactory carries an element named root as its first
        // content.
        assertEquals("root", absolute.toObject(new ObjectFactory()).getContent().get(0).getName().getLocalPart());

        // A single slash means there is no root. The trailing slash is dropped when printed, so
        // the output is "status:/Claim/Open".
        LabelPath relative = new LabelPath("status:/Claim/Open/");
        assertNull(relative.getDefaultRoot());
        assertEquals("status:/Claim/Open", relative.toString());
        assertEquals(relative, new LabelPath(relative.toElement()));
        // The process and object types compare equal for the same path.
        assertEquals(new LabelPath("process:/Claim"), new LabelPath("object:/Claim"));
        // A string without a type prefix is refused.
        assertThrows(LabelPathFormatException.class, () -> new LabelPath("Claim/Open"));
    }

    @Test
    void mappersAndWorkflowObjectsResolvePathsAndIds() throws Exception {
        // D-1, labelled Claim, is a definition with S-1 as both a listed and a current status.
        // P-1, labelled "Claim 7", is marked as not a definition.
        Process definition = new Process();
        definition.setId("D-1");
        definition.setLabel("Claim");
        definition.addStatus(new WorkflowObjectId("S-1"));
        definition.addCurrentStatus(new WorkflowObjectId("S-1"));
        Status open = new Status("S-1");
        open.setLabel("Open");
        open.setProcess(new WorkflowObjectId("D-1"));
        Process instance = new Process();
        instance.setId("P-1");
        instance.setLabel("Claim 7");
        instance.setIsDefinition(false);
        Map<String, Object> objects = new HashMap<>();
        objects.put("D-1", definition);
        objects.put("S-1", open);
        objects.put("P-1", instance);

        LabelPath openPath = new LabelPath("status:/Claim/Open");
        ClientLabelPathToIdMapper pathMapper = new ClientLabelPathToIdMapper(objects);
        // The path resolves label by label: the process labelled Claim, then its status labelled
        // Open, which gives S-1.
        assertEquals(new WorkflowObjectId("S-1"), pathMapper.getId(openPath, Status.class));
        // The "." after root P-1 names that object itself.
        LabelPath claim7 = new LabelPath("process://P-1/.");
        assertEquals(Set.of(new WorkflowObjectId("P-1")), pathMapper.getIdSet(claim7, Process.class, false));
        // With the third argument true, the same path yields an empty set for instance P-1, while
        // false yields P-1.
        assertEquals(Set.of(), pathMapper.getIdSet(claim7, Process.class, true));
        ClientIdToLabelPathMapper idMapper = new ClientIdToLabelPathMapper(objects);
        // Ids map back with type object. A status is printed under its process label, and an
        // instance by its root followed by ".".
        assertEquals("object:/Claim/Open", idMapper.getLabelPath("S-1").toString());
        assertEquals("object://P-1/.", idMapper.getLabelPath("P-1").toString());

        WorkflowObjects workflowObjects = new WorkflowObjects();
        workflowObjects.add(Set.copyOf(objects.values()));
        assertEquals(open, workflowObjects.getStatus(openPath));
        // The definition's path returns its current status, the Open object itself.
        assertEquals(Set.of(open), workflowObjects.getCurrentStatuses(new LabelPath("process:/Claim")));
        assertEquals(Set.of(definition, instance), workflowObjects.getRootProcesses());
    }

    @Test
    void aCopiedEventKeepsItsType() {
        // The type string "TimerExpired" maps to the enum constant of the same name, and copy must
        // carry it over.
        InternalWorkflowEvent event = new InternalWorkflowEvent("TimerExpired", "timer", new WorkflowObjectId("P-1"));
        assertEquals(InternalWorkflowEvent.EventType.TimerExpired, event.copy().getEventType());
    }
}
