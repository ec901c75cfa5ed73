package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POJO base unit of aggregation used by the Workflow Engine to represent
 * an entire Engine Mediation Model.
 * <p>
 * Provides a bean-properties 'view' of the entire model.
 */
public class ProcessDefinition implements Serializable
{
	/**
	 * Manually specified serial version uid.  
	 * Changes to this value make previously serialized instances incompatible.
	 */
	private static final long serialVersionUID = 2642621380574590335L;
	
	/**
	 * id of this definition.
	 */
	private String id;
	/**
	 * Collection of Process objects. May be null.
	 */
	private List<Process> processes;
	/**
	 * Collection of Status objects. May be null.
	 */
	private List<Status> statuses;
	/**
	 * Collection of Operand objects. May be null.
	 */
	private List<Operand> operands;
	/**
	 * Collection of Policy objects. May be null.
	 */
	private List<Policy> policies;
	
	/** Map of process ids, to process objects. May be null. */
	private Map<WorkflowObjectId, Process> processIdMap;
	/** Map of status ids, to status objects. May be null. */
	private Map<WorkflowObjectId, Status> statusIdMap;
	/** Map of operand ids, to operand objects. May be null. */
	private Map<WorkflowObjectId, Operand> operandIdMap;
	/** Map of policy ids, to policy objects. May be null. */
	private Map<WorkflowObjectId, Policy> policyIdMap;
	
	/**
	 * id property
	 */
	public String getId() {
		return id;
	}
	/**
	 * id property
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the list of processes, or null
	 */
	public List<Process> getProcesses() {
		return this.processes;
	}
	/**
	 * The list of processes is not copied; the process id map is rebuilt.
	 * @param processes the list of processes
	 */
	public void setProcesses(List<Process> processes) {
		this.processes = processes;
		// Each list setter rebuilds its id map, which replaces any map set earlier through
		// setProcessIdMap. A null list yields an empty map, not null.
		processIdMap = buildIdMap(processes);
	}

	/**
	 * @return the list of statuses, or null
	 */
	public List<Status> getStatuses() {
		return this.statuses;
	}
	/**
	 * The list of statuses is not copied; the status id map is rebuilt.
	 * @param statuses the list of statuses
	 */
	public void setStatuses(List<Status> statuses) {
		this.statuses = statuses;
		statusIdMap = buildIdMap(statuses);
	}

	/**
	 * @return the list of operands, or null
	 */
	public List<Operand> getOperands() {
		return this.operands;
	}
	/**
	 * The list of operands is not copied; the operand id map is rebuilt.
	 * @param operands the list of operands
	 */
	public void setOperands(List<Operand> operands) {
		this.operands = operands;
		operandIdMap = buildIdMap(operands);
	}

	/**
	 * @return the list of policies, or null
	 */
	public List<Policy> getPolicies() {
		return policies;
	}
	/**
	 * The list of policies is not copied; the policy id map is rebuilt.
	 * @param policies the list of policies
	 */
	public void setPolicies(List<Policy> policies) {
		this.policies = policies;
		policyIdMap = buildIdMap(policies);

	}

	/**
	 * @return the processIdMap or null
	 */
	public Map<WorkflowObjectId, Process> getProcessIdMap()
	{
		return processIdMap;
	}

	/**
	 * @param processIdMap the processIdMap to set
	 */
	public void setProcessIdMap(Map<WorkflowObjectId, Process> processIdMap)
	{
		// Only the map is replaced; the processes list is left as is, so the list and the map can
		// then disagree.
		this.processIdMap = processIdMap;
	}

	/**
	 * @return the statusIdMap or null
	 */
	public Map<WorkflowObjectId, Status> getStatusIdMap()
	{
		return statusIdMap;
	}

	/**
	 * @param statusIdMap the statusIdMap to set
	 */
	public void setStatusIdMap(Map<WorkflowObjectId, Status> statusIdMap)
	{
		this.statusIdMap = statusIdMap;
	}

	/**
	 * @return the operandIdMap or null
	 */
	public Map<WorkflowObjectId, Operand> getOperandIdMap()
	{
		return operandIdMap;
	}

	/**
	 * @param operandIdMap the operandIdMap to set
	 */
	public void setOperandIdMap(Map<WorkflowObjectId, Operand> operandIdMap)
	{
		this.operandIdMap = operandIdMap;
	}

	/**
	 * @return the policyIdMap or null
	 */
	public Map<WorkflowObjectId, Policy> getPolicyIdMap()
	{
		return policyIdMap;
	}

	/**
	 * @param policyIdMap the policyIdMap to set
	 */
	public void setPolicyIdMap(Map<WorkflowObjectId, Policy> policyIdMap)
	{
		this.policyIdMap = policyIdMap;
	}

    
    /**
     * Utility method for building id maps from pmo lists.
     * @param <T> the ProcessMediationObject type
     * @param pmos null ok
     * @return map from the id of each object in the list to that object;
     * empty if the list is null
     */
    private <T extends ProcessMediationObject> Map<WorkflowObjectId, T> buildIdMap(List<T> pmos)
    {
        // Always returns a new map and never null. The map reflects the list only when it is
        // built; later changes to the list do not update it.
        Map<WorkflowObjectId, T> idMap = new HashMap<WorkflowObjectId, T>();
        if ( null != pmos )
        {
            for ( T pmo : pmos )
            {
                // If two objects share an id, the later one in the list wins. A null element fails
                // on getId.
                idMap.put(new WorkflowObjectId(pmo.getId()), pmo);
            }
        }
        return idMap;        
    }
}
