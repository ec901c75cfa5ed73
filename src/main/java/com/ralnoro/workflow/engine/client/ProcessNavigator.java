package com.ralnoro.workflow.engine.client;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.util.ObjectDereferencingException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This class is used to return a Set of objects by navigating a partial object tree. The object tree is given as Map
 * for a subprocess hierarchy.
 */
@Deprecated
public class ProcessNavigator {

	/**
	 * This is never null, because the constructor and setter replace null with an empty map.
	 */
	protected Map objectMap = new HashMap();

	public ProcessNavigator() {
		super();
	}

	public ProcessNavigator(Map objectMap) {
		super();
		if (null == objectMap)
			this.objectMap = new HashMap();
		else
			this.objectMap = objectMap;
	}

	public void setObjectMap(Map objectMap) {
		if (null == objectMap)
			this.objectMap = new HashMap();
		else
			this.objectMap = objectMap;
	}

	public Map getObjectMap() {
		return this.objectMap;
	}

	/**
	 * Returns all subprocess identifiers for a process with ID processId.
	 * 
	 * @param processId ID of a process.
	 * @return a Set of all children and their decendents of processId.
	 */
	public Set getDescendantProcesses(WorkflowObjectId processId) throws ObjectDereferencingException {
		if (null == processId) {
			throw new IllegalArgumentException("processId was null");
		}
		// A dereference failure for this id or for any descendant propagates, and no partial set
		// is returned.
		Process process = (Process) processId.dereference(Process.class, this.objectMap);
		Set desc = new HashSet(process.getSubprocesses());
		Iterator subIter = process.getSubprocesses().iterator();
		while (subIter.hasNext()) {
			Process subProc = (Process) ((WorkflowObjectId) subIter.next()).dereference(Process.class, this.objectMap);
			// The result holds every level below processId but never processId itself. For
			// example, if A has B and B has C, the result for A is {B, C}.
			desc.addAll(getDescendantProcesses(new WorkflowObjectId(subProc.getId())));
		}
		return desc;
	}

	/**
	 * The ids of all subprocesses, statuses, operands and policies of the processId process and of its descendant
	 * processes.
	 * 
	 * @param processId ID of some process
	 * @return a Set of all children and their decendents of processId.
	 */
	public Set getDescendantAssociations(WorkflowObjectId processId) throws ObjectDereferencingException {
		if (null == processId) {
			throw new IllegalArgumentException("processId was null");
		}
		Process process = (Process) processId.dereference(Process.class, this.objectMap);
		// The statuses, operands and policies of processId are included along with its
		// subprocesses, but processId itself is not.
		Set assoc = new HashSet(process.getSubprocesses());
		assoc.addAll(process.getStatuses());
		assoc.addAll(process.getOperands());
		assoc.addAll(process.getPolicies());
		Iterator subIter = process.getSubprocesses().iterator();
		while (subIter.hasNext()) {
			Process subProc = (Process) ((WorkflowObjectId) subIter.next()).dereference(Process.class, this.objectMap);
			assoc.addAll(getDescendantAssociations(new WorkflowObjectId(subProc.getId())));
		}
		return assoc;
	}

	/**
	 * Get all the siblings (hierarchical, not process flow) of another process.
	 * 
	 * @param processId ID of the process to get siblings for.
	 * @return null if the process has no parent, an empty Set if the process has no sibling processes, otherwise a set
	 *         of WorkflowObjectIds of sibling processes.
	 */
	public Set getSiblings(WorkflowObjectId processId) throws ObjectDereferencingException {
		if (null == processId) {
			throw new IllegalArgumentException("processId was null");
		}
		Process process = (Process) processId.dereference(Process.class, this.objectMap);
		// null for a top-level process is kept distinct from an empty set, which means a parent
		// with no other children.
		if (null == process.getParent()) {
			return null;
		}
		Process parentProcess = (Process) process.getParent().dereference(Process.class, this.objectMap);
		Set results = new HashSet();
		results.addAll(parentProcess.getSubprocesses());
		// Removal relies on processId being equal to the id stored among the parent's
		// subprocesses.
		results.remove(processId);
		return results;
	}

}
