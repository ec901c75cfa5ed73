/*
 * Holds one query condition (key, type code, value, relation code) and also serves as a tree node:
 * child components added with addComponent are combined by the aggregation code, ALL_OF or ANY_OF.
 * Condition fields are set only by constructors; afterwards only children and aggregation change.
 */
package com.ralnoro.workflow.engine.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents one component of a query. Query Components are aggregated into a tree structure through
 * addComponent().
 */

public class QueryComponent implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final int EQUALS = 0;
	public static final int CONTAINS = 1;
	public static final int LT = 2;
	public static final int LTE = 3;
	public static final int GT = 4;
	public static final int GTE = 5;
	public static final int NE = 6; // Not EQUALS

	/**
	 * Type codes start at 1, so the no-argument constructor's default type of 0 matches none of
	 * them.
	 */
	public static final int ID_TYPE = 1;
	public static final int LABEL_TYPE = 2;
	public static final int END_DATE_TYPE = 3;
	public static final int START_DATE_TYPE = 4;
	public static final int DUE_DATE_TYPE = 5;
	public static final int SCHEDULED_DATE_TYPE = 6;

	public static final int ALL_OF = 0;
	public static final int ANY_OF = 1;

	private String key;
	private int type;
	private Object value;
	private int relation;

	private ArrayList<QueryComponent> components;
	private int aggregation = ALL_OF; // Default to ALL_OF

	private static final int LIST_INIT = 5;

	public QueryComponent() {
		// a component without key and value; sub-components can be added with addComponent()
		this.relation = EQUALS;
		this.aggregation = ALL_OF;
		this.key = null;
		this.value = null;
		this.components = new ArrayList<>(LIST_INIT);
	}

	public QueryComponent(String key, int type, Object value) {
		this(key, type, value, EQUALS);
	}

	public QueryComponent(String key, int type) {
		this(key, type, null, EQUALS);
	}

	public QueryComponent(String key, int type, Object value, int relation) {

		// Only END_DATE_TYPE and START_DATE_TYPE are checked; the other date types pass with any
		// relation.
		if ((type == END_DATE_TYPE || type == START_DATE_TYPE) && (relation == CONTAINS)) {
			throw new IllegalArgumentException("Contains is not supported with datetime types.");
		}

		this.key = key;
		this.type = type;
		this.value = value;
		this.relation = relation;
		this.components = new ArrayList<>(LIST_INIT);
	}

	public String getKey() {
		return key;
	}

	public int getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	public int getRelation() {
		return relation;
	}

	public void addComponent(QueryComponent newComponent) {
		this.components.add(newComponent);
	}

	/**
	 * The iterator walks the live list, so calling addComponent mid-iteration makes its next()
	 * throw ConcurrentModificationException.
	 */
	public Iterator<QueryComponent> getComponents() {
		return this.components.iterator();
	}

	/**
	 * Any int is stored; nothing checks it against ALL_OF or ANY_OF.
	 */
	public void setAggregation(int aggregator) {
		this.aggregation = aggregator;
	}

	public int getAggregation() {
		return this.aggregation;
	}
}
