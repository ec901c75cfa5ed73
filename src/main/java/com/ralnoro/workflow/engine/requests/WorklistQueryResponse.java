/*
 * Holds a worklist query's results under the string keys declared here. The getters look each
 * value up and return a new empty collection when it is absent, so callers never receive null from
 * them. The per-process getters do a two-level lookup: first the outer map under its key, then the
 * entry for the given process id.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.WorkflowResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WorklistQueryResponse extends WorkflowResponse {

	private static final long serialVersionUID = 1599554753684435209L;
	/**
	 * Return-value keys; WorklistQuery sets and reads the first four, while the operand, status
	 * and operand-value maps are only read here.
	 */
	public static final String PROCESS_LIST = "processList";
	public static final String TITLES_MAP = "titles";
	public static final String DEF_IDS_MAP = "defIds";
	public static final String DEF_LABELS_MAP = "defLabels";
	public static final String OPERAND_MAP = "operands";
	public static final String CURRENT_STATUS_MAP = "currentStatus";
	public static final String OPERAND_VALUES_MAP = "operandValues";

	public WorklistQueryResponse() {
		super();
	}

	public WorklistQueryResponse(int code) {
		super(code);
	}

	public WorklistQueryResponse(int code, String message) {
		super(code, message);
	}

	public WorklistQueryResponse(int code, String message, Throwable cause) {
		super(code, message, cause);
	}

	public WorklistQueryResponse(int code, Throwable cause) {
		super(code, cause);
	}

	/**
	 * The empty fallback is a new map on each call and is not stored, so adding to it does not put
	 * anything into the response.
	 */
	public Map getTitles() {
		Map titles = (Map) this.getReturnValue(
				WorklistQueryResponse.TITLES_MAP, Map.class);
		if (null == titles) {
			titles = new HashMap(0);
		}
		return titles;
	}

	public Map getDefLabels() {
		Map defLabels = (Map) this.getReturnValue(
				WorklistQueryResponse.DEF_LABELS_MAP, Map.class);
		if (null == defLabels) {
			defLabels = new HashMap(0);
		}
		return defLabels;
	}

	public List getProcessList() {
		List p = (List) this.getReturnValue(
				WorklistQueryResponse.PROCESS_LIST, List.class);
		if (null == p) {
			p = new ArrayList(0);
		}
		return p;
	}
	
	/**
	 * With OPERAND_MAP holding {"p1": {"a","b"}}, getOperands("p1") returns that set. Both "p2"
	 * and a response with no operand map at all return a new empty set.
	 */
	public Set getOperands(final String procId) {
		Map operandMap = (Map) this.getReturnValue(WorklistQueryResponse.OPERAND_MAP, Map.class);
		Set operands = (null == operandMap) ? null : (Set) operandMap.get(procId);
		if (null == operands) {
			operands = new HashSet(0);
		}
		
		return operands;
	}
	
	/**
	 * Same two-level lookup as getOperands, but each process id maps to a map of values rather
	 * than a set.
	 */
	public Map getOperandValues(final String procId) {
		Map operandValuesMap = (Map) this.getReturnValue(WorklistQueryResponse.OPERAND_VALUES_MAP, Map.class);
		Map operandValues = (null == operandValuesMap) ? null : (Map) operandValuesMap.get(procId);
		if (null == operandValues) {
			operandValues = new HashMap();
		}
		
		return operandValues;
	}
	
	/**
	 * Follows the getOperands pattern; a missing map or process id gives a new empty set.
	 */
	public Set getCurrentStatuses(String procId) {
		Map currentStatusMap = (Map) this.getReturnValue(WorklistQueryResponse.CURRENT_STATUS_MAP, Map.class);
		Set statuses = (null == currentStatusMap) ? null : (Set) currentStatusMap.get(procId);
		if (null == statuses) {
			statuses = new HashSet(0);
		}
		
		return statuses;
	}
}
