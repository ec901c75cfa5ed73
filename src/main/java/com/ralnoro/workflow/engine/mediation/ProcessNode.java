/*
 * Mutable snapshot of one process's place in the process graph: its own id, its parent's id, and
 * id sets for its operands, statuses, policies and subprocesses. The Process constructor fills
 * every field from a live Process. Each set setter copies the incoming collection into a new
 * HashSet, so later changes to the source do not reach the node. Duplicates collapse into one
 * entry. The getters hand back the live sets, so callers can change the node through them.
 * getAssociatedObjects merges the process id with its operands, statuses and policies; it leaves
 * out the superprocess and the subprocesses.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.Constants;
import com.ralnoro.workflow.engine.WorkflowObjectId;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ProcessNode
{
	
	private WorkflowObjectId superprocess;
	private WorkflowObjectId process;
	private Set<WorkflowObjectId> operands = new HashSet<WorkflowObjectId>();
	private Set<WorkflowObjectId> statuses = new HashSet<WorkflowObjectId>();
	private Set<WorkflowObjectId> policies = new HashSet<WorkflowObjectId>();
	private Set<WorkflowObjectId> subprocesses = new HashSet<WorkflowObjectId>();
	
	public ProcessNode()
	{
		
	}
	
	public ProcessNode(Process p)
	{
		// The process's own string id is wrapped in a new WorkflowObjectId, while the parent and
		// member ids are taken as the Process returns them.
		setSuperprocess(p.getParent());
		setProcess(new WorkflowObjectId(p.getId()));
		setOperands(p.getOperands());
		setStatuses(p.getStatuses());
		setPolicies(p.getPolicies());
		setSubprocesses(p.getSubprocesses());
	}

	public WorkflowObjectId getSuperprocess() {
		return superprocess;
	}

	public void setSuperprocess(WorkflowObjectId superprocessId) {
		this.superprocess = superprocessId;
	}

	public WorkflowObjectId getProcess() {
		return process;
	}

	public void setProcess(WorkflowObjectId processId) {
		this.process = processId;
	}

	public Set<WorkflowObjectId> getAssociatedObjects()
	{
		// Builds a fresh set on every call, so the caller may change it freely. Example: process P
		// with operands {O1} and statuses {S1, O1} gives {P, O1, S1}, because the shared O1
		// appears only once.
		Set<WorkflowObjectId> s = new HashSet<WorkflowObjectId>();
		
		if (null != process)
			s.add(process);
		
		s.addAll(operands);
		s.addAll(statuses);
		s.addAll(policies);
		
		return s;
	}
	
	public Set<WorkflowObjectId> getOperands() {
		// Live set, not a copy; removing from it removes the operand from this node.
		return operands;
	}

	public void setOperands(Collection<WorkflowObjectId> c) {
		// Copies into a new HashSet; a null collection makes the HashSet constructor throw
		// NullPointerException.
		this.operands = new HashSet<WorkflowObjectId>(c);
	}
	
	public void addOperand(WorkflowObjectId operand)
	{
		// Recreates the set if it is missing. A null operand is ignored rather than stored.
		if (null == operands)
			operands = new HashSet<WorkflowObjectId>();
		if (null != operand)
			operands.add(operand);
	}
	
	public void removeOperand(WorkflowObjectId operand)
	{
		if (null == operands)
			return;
		operands.remove(operand);
	}
	
	public boolean hasOperand(WorkflowObjectId id)
	{
		if (null != operands)
		{
			Iterator<WorkflowObjectId> iter = operands.iterator();
			while (iter.hasNext())
			{
				// Calls equals on the argument, so a null id throws NullPointerException when the
				// set has entries; with an empty set it returns false.
				if (id.equals(iter.next()))
					return true;
			}
		}
		return false;
	}

	public Set<WorkflowObjectId> getStatuses() {
		return statuses;
	}

	public void setStatuses(Collection<WorkflowObjectId> c) {
		this.statuses = new HashSet<WorkflowObjectId>(c);
	}
	
	public void addStatus(WorkflowObjectId status)
	{
		if (null == statuses)
			statuses = new HashSet<WorkflowObjectId>();
		if (null != status)
			statuses.add(status);
	}
	
	public void removeStatus(WorkflowObjectId status)
	{
		if (null == statuses)
			return;
		statuses.remove(status);
	}
	
	public boolean hasStatus(WorkflowObjectId id)
	{
		if (null != statuses)
		{
			Iterator<WorkflowObjectId> iter = statuses.iterator();
			while (iter.hasNext())
			{
				if (id.equals(iter.next()))
					return true;
			}
		}
		return false;
	}

	public Set<WorkflowObjectId> getPolicies() {
		return policies;
	}

	public void setPolicies(Collection<WorkflowObjectId> c) {
		this.policies = new HashSet<WorkflowObjectId>(c);
	}
	
	public void addPolicy(WorkflowObjectId policy)
	{
		if (null == policies)
			policies = new HashSet<WorkflowObjectId>();
		if (null != policy)
			policies.add(policy);
	}
	
	public void removePolicy(WorkflowObjectId policy)
	{
		if (null == policies)
			return;
		policies.remove(policy);
	}
	
	public boolean hasPolicy(WorkflowObjectId id)
	{
		if (null != policies)
		{
			Iterator<WorkflowObjectId> iter = policies.iterator();
			while (iter.hasNext())
			{
				if (id.equals(iter.next()))
					return true;
			}
		}
		return false;
	}
	
	public Set<WorkflowObjectId> getSubprocesses() {
		return subprocesses;
	}

	public void setSubprocesses(Collection<WorkflowObjectId> c) {
		this.subprocesses = new HashSet<WorkflowObjectId>(c);
	}
	
	public void addSubprocess(WorkflowObjectId subprocess)
	{
		if (null == subprocesses)
			subprocesses = new HashSet<WorkflowObjectId>();
		if (null != subprocess)
			subprocesses.add(subprocess);
	}
	
	public void removeSubprocess(WorkflowObjectId subprocess)
	{
		if (null == subprocesses)
			return;
		subprocesses.remove(subprocess);
	}
	
	public boolean hasSubprocess(WorkflowObjectId id)
	{
		if (null != subprocesses)
		{
			Iterator<WorkflowObjectId> iter = subprocesses.iterator();
			while (iter.hasNext())
			{
				if (id.equals(iter.next()))
					return true;
			}
		}
		return false;
	}
	
	@Override
	public String toString()
	{
		// Lists each group under its own heading, one id per line, separated by Constants.LINESEP.
		// Set order follows HashSet iteration and is not stable between runs.
		StringBuffer sb = new StringBuffer(100);
		sb.append(getClass().getName()).append(Constants.LINESEP);
		sb.append("Process is: ").append(process).append(Constants.LINESEP);
		sb.append("Superprocess is: ").append(superprocess).append(Constants.LINESEP);
		sb.append("Subprocesses are: ").append(Constants.LINESEP);
		Iterator<WorkflowObjectId> subprocessIter = subprocesses.iterator();
		while (subprocessIter.hasNext())
		{
			sb.append(subprocessIter.next()).append(Constants.LINESEP);
		}
		sb.append("Operands are: ").append(Constants.LINESEP);
		Iterator<WorkflowObjectId> operandIter = operands.iterator();
		while (operandIter.hasNext())
		{
			sb.append(operandIter.next()).append(Constants.LINESEP);
		}
		sb.append("Statuses are: ").append(Constants.LINESEP);
		Iterator<WorkflowObjectId> statusIter = statuses.iterator();
		while (statusIter.hasNext())
		{
			sb.append(statusIter.next()).append(Constants.LINESEP);
		}
		sb.append("Policies are: ").append(Constants.LINESEP);
		Iterator<WorkflowObjectId> policyIter = policies.iterator();
		while (policyIter.hasNext())
		{
			sb.append(policyIter.next()).append(Constants.LINESEP);
		}
		return sb.toString();
	}
}
