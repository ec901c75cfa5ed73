package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.IdToLabelPathMapper;
import com.ralnoro.workflow.engine.IdentifierMappingException;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.ProcessCondition;
import com.ralnoro.workflow.engine.mediation.ProcessConditionConjunction;
import com.ralnoro.workflow.engine.mediation.ProcessConditionDisjunction;
import com.ralnoro.workflow.engine.mediation.ProcessConditionInversion;
import com.ralnoro.workflow.engine.mediation.ProcessHasStatusCondition;
import com.ralnoro.workflow.engine.mediation.ProcessStateEqualsCondition;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/** Compares two Conditions based on what type of condition they
 * are as well as the labelpaths they represent and the status
 * they may have or their conjunction/disjunction combinations.
 * 
 * NOTE: If the Conditions cannot be compared, then it simply returns
 * a 1 instead of throwing an exception
 *
 */
public class ConditionComparator implements Comparator {

	/**
	 * compare never returns 0 for two ProcessConditions, so a TreeSet built with it keeps every
	 * condition added, equal ones included. Conditions of different types are ordered by fully
	 * qualified class name. For the five condition types, which share a package, that puts
	 * conjunctions first, then disjunctions, inversions, has-status and state-equals, because
	 * "ProcessC..." sorts before "ProcessH..." and "ProcessS...".
	 */
	private static final String RETURNING_COMPARE_VALUE_OF_1_MSG = "Returning compare value of 1.";

	/**
	 * May be null; getSortKey then orders by the raw id string instead of by a label path.
	 */
	private IdToLabelPathMapper mapper;

	private static Logger logger = Logger.getLogger(ConditionComparator.class);

	/** Constructs a <code>ConditionComparator</code>
	 * 
	 * @param idmapper an <code>IdToLabelPathMapper</code>
	 */
	public ConditionComparator(IdToLabelPathMapper idmapper) {
		mapper = idmapper;
	}

	/** The label path of an id, or the id itself when there is no mapper: what conditions are ordered by. */
	static String getSortKey(IdToLabelPathMapper mapper, WorkflowObjectId id) throws IdentifierMappingException {
		// String.compareTo is lexicographic, so a key "10" sorts before "9". Callers catch an
		// IdentifierMappingException from the mapper and treat the pair as unequal.
		return null == mapper ? id.toString() : mapper.getLabelPath(id).toString();
	}
	/**
	 * This method processes a Conjunction by putting them
	 * in a TreeSet based on their individual conditions that
	 * make up the conjunction. Conjunction sorting is handled differently 
	 * since the orientation of the conditions inside are irrelevant - only the 
	 * overall value of the sorted order has value.
	 */
	private Set orderConjunction(ProcessConditionConjunction condition){
		// Uses compare, not compareCondition, so equal members are all kept and the set has as
		// many elements as the conjunction. The member loops rely on this to call it2.next() once
		// for each it1.next().
		Set sortedList = new TreeSet(new ConditionComparator(mapper));
		Iterator i = condition.getConditions().iterator();
		while (i.hasNext()) {
			ProcessCondition pc = (ProcessCondition) i.next();
			sortedList.add(pc);
		}
		return sortedList;
	}
	/**
	 * This method processes a Disjunction by putting them
	 * in a TreeSet based on their individual conditions that
	 * make up the disjunction. Disjunction sorting is handled differently 
	 * since the orientation of the conditions inside are irrelevant - only the 
	 * overall value of the sorted order has value.
	 */
	private Set orderDisjunction(ProcessConditionDisjunction condition){
		// Keeps every member, for the same reason as orderConjunction.
		Set sortedList = new TreeSet(new ConditionComparator(mapper));
		Iterator i = condition.getConditions().iterator();
		while (i.hasNext()) {
			ProcessCondition pc = (ProcessCondition) i.next();
			sortedList.add(pc);
		}
		return sortedList;
	}

	/**
	 * This is similar to the compare method with a few exceptions.
	 * First this does not compare the class names of the two conditions
	 * before comparing them. Also, it returns 0 for equal conditions.
	 */
	private int compareCondition(ProcessCondition condition1, ProcessCondition condition2){
		// The caller must already have matched the class names, because condition2 is cast to
		// condition1's type unchecked. Returning 0 for equal conditions lets the member loops go
		// on to the next pair instead of stopping.
		if (condition1 instanceof ProcessHasStatusCondition) {
			ProcessHasStatusCondition cond1 = (ProcessHasStatusCondition) condition1;
			ProcessHasStatusCondition cond2 = (ProcessHasStatusCondition) condition2;
			try {
				// compare labelpaths for processes
				String lp1 = getSortKey(mapper, cond1.getProcessId());
				String lp2 = getSortKey(mapper, cond2.getProcessId());
				int compareVal = lp1.compareTo(lp2);
				if (0 == compareVal){
					// labelpaths match, so lets compare the label paths for the status
					lp1 = getSortKey(mapper, cond1.getStatusId());
					lp2 = getSortKey(mapper, cond2.getStatusId());
					compareVal = lp1.compareTo(lp2);
				}
				return compareVal;
			} catch (IdentifierMappingException e) {
				logger.info(e);
				// A mapping failure makes the pair unequal, so an enclosing member loop stops here
				// and the outer compare returns 1.
				return 1;
			}	
		} else if (condition1 instanceof ProcessStateEqualsCondition) {
			ProcessStateEqualsCondition cond1 = (ProcessStateEqualsCondition) condition1;
			ProcessStateEqualsCondition cond2 = (ProcessStateEqualsCondition) condition2;
			try {
				// compare process labelpaths and states
				String lp1 = getSortKey(mapper, cond1.getProcessId());
				String lp2 = getSortKey(mapper, cond2.getProcessId());
				int compareVal = lp1.compareTo(lp2);
				// if the process labelpaths match, lets compare the states
				if (0 == compareVal){
					// When the process keys are equal, the states decide, compared numerically.
					compareVal = new Integer(cond1.getState()).compareTo(new Integer(cond2.getState()));
				}
				return compareVal;
			} catch (IdentifierMappingException e) {
				logger.info(e);
				return 1;
			}
		} else if (condition1 instanceof ProcessConditionInversion) {
			// inversions are not compared
			// so return 1
			if (logger.isDebugEnabled()) {
				logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
			}
			// Two inversions never compare as 0 here, so a conjunction or disjunction that holds
			// an inversion never compares equal to another.
			return 1;
		} else if (condition1 instanceof ProcessConditionConjunction) {
			ProcessConditionConjunction conj1 = (ProcessConditionConjunction) condition1;
			ProcessConditionConjunction conj2 = (ProcessConditionConjunction) condition2;
			int size1 = conj1.getConditions().size();
			int size2 = conj2.getConditions().size();
			// if sizes do not match up then return that value
			if ( size1 != size2){
				// Member count is the first key: a 2-member conjunction sorts before any 3-member
				// one, whatever its members are.
				return new Integer(size1).compareTo(new Integer(size2));
			}
			// since the sizes are the same, lets check to see
			// if the conditions inside match up
			// need to order the conditions inside the complex conditions
			Set orderedConditions1 = orderConjunction(conj1);
			Set orderedConditions2 = orderConjunction(conj2);
			int compareVal = 0;
			Iterator it1 = orderedConditions1.iterator();
			Iterator it2 = orderedConditions2.iterator();
			// Both sets have size1 members, so it2 runs out together with it1. Two empty
			// conjunctions skip the loop and leave compareVal at 0.
			while (it1.hasNext()){
				ProcessCondition cond1 = (ProcessCondition) it1.next();
				ProcessCondition cond2 = (ProcessCondition) it2.next();
				// get class names and compare them
				String class1 = cond1.getClass().getName();
				String class2 = cond2.getClass().getName();
				// Members of different types end the comparison with class-name order, as in
				// compare.
				compareVal = class1.compareTo(class2);
				if (0 == compareVal){
					// use nested complex condition "compareCondition" method
					compareVal = compareCondition(cond1,cond2);
					if (0 == compareVal){
						continue;
					} else {
						// not the same condition, so return value
						break;
					}
				} else {
					break;
				}
			}
			// 0 only when every sorted pair matched; compare turns that 0 into 1.
			return compareVal;
		} else if (condition1 instanceof ProcessConditionDisjunction) {
			ProcessConditionDisjunction disj1 = (ProcessConditionDisjunction) condition1;
			ProcessConditionDisjunction disj2 = (ProcessConditionDisjunction) condition2;
			int size1 = disj1.getConditions().size();
			int size2 = disj2.getConditions().size();
			// if sizes do not match up then return that value
			if ( size1 != size2){
				return new Integer(size1).compareTo(new Integer(size2));
			}
			// since the sizes are the same, lets check to see
			// if the conditions inside match up
			// need to order the conditions inside the complex conditions
			Set orderedConditions1 = orderDisjunction(disj1);
			Set orderedConditions2 = orderDisjunction(disj2);
			int compareVal = 0;
			Iterator it1 = orderedConditions1.iterator();
			Iterator it2 = orderedConditions2.iterator();
			while (it1.hasNext()){
				ProcessCondition cond1 = (ProcessCondition) it1.next();
				ProcessCondition cond2 = (ProcessCondition) it2.next();
				// get class names and compare them
				String class1 = cond1.getClass().getName();
				String class2 = cond2.getClass().getName();
				compareVal = class1.compareTo(class2);
				if (0 == compareVal){
					// use nested complex condition "compareCondition" method
					compareVal = compareCondition(cond1,cond2);
					if (0 == compareVal){
						continue;
					} else {
						// not the same condition, so return value
						break;
					}
				} else {
					break;
				}
			}
			return compareVal;
		}
		if (logger.isDebugEnabled()) {
			logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
		}
		// Reached only for a condition type not handled above. Two such conditions are always
		// treated as unequal.
		return 1;
	}
	
	/**
	 * Compares two objects that must both be <code>ProcessCondition</code>s.
	 * Conditions that match, or that cannot be compared, result in a value of
	 * 1 returned.
	 * The order of this check is as follows :
	 * ProcessHasStatusCondition
	 * ProcessStateEqualsCondition
	 * ProcessConditionInversion
	 * ProcessConditionConjunction
	 * ProcessConditionDisjunction
	 * 
	 * If this is called on anything NOT a ProcessCondition,
	 * then it will throw a ClassCastException
	 * 
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		ProcessCondition condition1 = (ProcessCondition) o1;
		ProcessCondition condition2 = (ProcessCondition) o2;
		// A null argument fails here with NullPointerException. A non-ProcessCondition argument
		// has already failed with ClassCastException at the casts above.
		String class1 = condition1.getClass().getName();
		String class2 = condition2.getClass().getName();
		int compareVal = class1.compareTo(class2);
		// Conditions of different types are ordered by class name alone; their contents are never
		// examined.
		if (0 != compareVal) {
			return compareVal;
		} else {
			if (condition1 instanceof ProcessHasStatusCondition) {
				ProcessHasStatusCondition cond1 = (ProcessHasStatusCondition) condition1;
				ProcessHasStatusCondition cond2 = (ProcessHasStatusCondition) condition2;
				try {
					// compare labelpaths for processes
					String lp1 = getSortKey(mapper, cond1.getProcessId());
					String lp2 = getSortKey(mapper, cond2.getProcessId());
					compareVal = lp1.compareTo(lp2);
					if (0 == compareVal){
						// labelpaths match, so lets compare the label paths for the status
						lp1 = getSortKey(mapper, cond1.getStatusId());
						lp2 = getSortKey(mapper, cond2.getStatusId());
						compareVal = lp1.compareTo(lp2);
						if (0 == compareVal) {
							// equal conditions return 1 so that a TreeSet keeps both of them
							compareVal = 1;
						}
					}
					return compareVal;
				} catch (IdentifierMappingException e) {
					logger.info(e);
					if (logger.isDebugEnabled()) {
						logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
					}
					return 1;
				}	
			} else if (condition1 instanceof ProcessStateEqualsCondition) {
				ProcessStateEqualsCondition cond1 = (ProcessStateEqualsCondition) condition1;
				ProcessStateEqualsCondition cond2 = (ProcessStateEqualsCondition) condition2;
				try {
					// compare process labelpaths and states
					String lp1 = getSortKey(mapper, cond1.getProcessId());
					String lp2 = getSortKey(mapper, cond2.getProcessId());
					compareVal = lp1.compareTo(lp2);
					// if the process labelpaths match, lets compare the states
					if (0 == compareVal){
						compareVal = new Integer(cond1.getState()).compareTo(new Integer(cond2.getState()));
					}
					if (0 == compareVal) {
						// equal conditions return 1 so that a TreeSet keeps both of them
						compareVal = 1;
					}
					return compareVal;
				} catch (IdentifierMappingException e) {
					logger.info(e);
					if (logger.isDebugEnabled()) {
						logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
					}
					return 1;
				}
			} else if (condition1 instanceof ProcessConditionInversion) {
				// inversions are not compared
				// so return 1
				if (logger.isDebugEnabled()) {
					logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
				}
				// TreeSet passes the new element first, so a constant 1 places each added
				// inversion after the inversions already present. Inversions therefore keep the
				// source set's iteration order.
				return 1;
			} else if (condition1 instanceof ProcessConditionConjunction) {
				ProcessConditionConjunction conj1 = (ProcessConditionConjunction) condition1;
				ProcessConditionConjunction conj2 = (ProcessConditionConjunction) condition2;
				int size1 = conj1.getConditions().size();
				int size2 = conj2.getConditions().size();
				compareVal = new Integer(size1).compareTo(new Integer(size2));
				if (0 != compareVal){
					return compareVal;
				}
				// since the sizes are the same, lets check to see
				// if the conditions inside match up
				// need to order the conditions inside the complex conditions
				Set orderedConditions1 = orderConjunction(conj1);
				Set orderedConditions2 = orderConjunction(conj2);
				// Reset so that two empty conjunctions end at 0, which becomes 1 below.
				compareVal = 0;
				Iterator it1 = orderedConditions1.iterator();
				Iterator it2 = orderedConditions2.iterator();
				while (it1.hasNext()){
					ProcessCondition cond1 = (ProcessCondition) it1.next();
					ProcessCondition cond2 = (ProcessCondition) it2.next();
					// get class names and compare them
					class1 = cond1.getClass().getName();
					class2 = cond2.getClass().getName();
					compareVal = class1.compareTo(class2);
					if (0 == compareVal){
						// use nested complex condition "compareCondition" method
						compareVal = compareCondition(cond1,cond2);
						if (0 == compareVal){
							continue;
						} else {
							// not the same condition, so return value
							break;
						}
					} else {
						break;
					}
				}
				if (0 == compareVal) {
					// equal conditions return 1 so that a TreeSet keeps both of them
					compareVal = 1;
				}
				return compareVal;
			} else if (condition1 instanceof ProcessConditionDisjunction) {
				ProcessConditionDisjunction disj1 = (ProcessConditionDisjunction) condition1;
				ProcessConditionDisjunction disj2 = (ProcessConditionDisjunction) condition2;
				int size1 = disj1.getConditions().size();
				int size2 = disj2.getConditions().size();
				compareVal = new Integer(size1).compareTo(new Integer(size2));
				if (0 != compareVal){
					return compareVal;
				}
				// since the sizes are the same, lets check to see
				// if the conditions inside match up
				// need to order the conditions inside the complex conditions
				Set orderedConditions1 = orderDisjunction(disj1);
				Set orderedConditions2 = orderDisjunction(disj2);
				compareVal = 0;
				Iterator it1 = orderedConditions1.iterator();
				Iterator it2 = orderedConditions2.iterator();
				while (it1.hasNext()){
					ProcessCondition cond1 = (ProcessCondition) it1.next();
					ProcessCondition cond2 = (ProcessCondition) it2.next();
					// get class names and compare them
					class1 = cond1.getClass().getName();
					class2 = cond2.getClass().getName();
					compareVal = class1.compareTo(class2);
					if (0 == compareVal){
						// use nested complex condition "compareCondition" method
						compareVal = compareCondition(cond1,cond2);
						if (0 == compareVal){
							continue;
						} else {
							// not the same condition, so return value
							break;
						}
					} else {
						break;
					}
				}
				if (0 == compareVal) {
					// equal conditions return 1 so that a TreeSet keeps both of them
					compareVal = 1;
				}
				return compareVal;
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
		}
		return 1;
	}

}
