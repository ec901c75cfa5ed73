package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.client.WorkflowException;
import com.ralnoro.workflow.util.UniqueId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The Process class is an implementation of the
 * ProcessMediationObject abstract class containing information relevant to
 * Process entities.
 */
public class Process extends ProcessMediationObject implements Serializable {

	private static final long serialVersionUID = 2642621380574590221L;

	/**
	 * <code>STATE_UNSTARTED</code>: unstarted execution state.
	 */
	public static final int STATE_UNSTARTED = 1;

	/**
	 * <code>STATE_STARTED</code>: started execution state.
	 */
	public static final int STATE_STARTED = 2;

	/**
	 * <code>STATE_FINISHED</code>: finished execution state.
	 */
	public static final int STATE_FINISHED = 3;

	/**
	 * <code>STATE_ABORTED</code>: aborted execution state.
	 */
	public static final int STATE_ABORTED = 4;

	protected WorkflowObjectId parent;

	protected WorkflowObjectId processDefinition;

	protected WorkflowObjectId processRoot;

	protected String version;

	protected boolean isDefinition = true;

	protected ACL acl = new ACL();

	protected Date startDate;

	protected Date endDate;

	protected Date scheduledDate;

	protected Date dueDate;

	private boolean isLocked = false;

	private boolean isDeleted = false;

	protected List<TimerSpec> timers = new ArrayList<TimerSpec>();
	protected TimerSpec scheduleTimer = null;

	protected int state = STATE_UNSTARTED;

	protected Set<WorkflowObjectId> currentStatuses = new HashSet<WorkflowObjectId>();

	protected Set<ProcessPrecondition> preconditions = new HashSet<ProcessPrecondition>();

	protected Set<ProcessChangeCondition> changeConditions = new HashSet<ProcessChangeCondition>();

	protected Set<WorkflowObjectId> operands = new HashSet<WorkflowObjectId>();

	protected Set<WorkflowObjectId> statuses = new HashSet<WorkflowObjectId>();

	protected Set<WorkflowObjectId> policies = new HashSet<WorkflowObjectId>();

	protected Set<WorkflowObjectId> subprocesses = new HashSet<WorkflowObjectId>();

	protected Set<String> tags = new HashSet<String>();

	/**
	 * Constructs an empty Process with a set unique id.
	 */
	public Process() {
		// The no-argument constructor is the one that draws a fresh unique id, and copy() builds
		// on it before overwriting that id with the source's.
		super();
		this.parent = (WorkflowObjectId) null;
		this.id = UniqueId.getId();
	}

	/**
	 * Construct a Process with parent.
	 *
	 * @param parent specifies an parent used to construct a Process object.
	 */
	public Process(final WorkflowObjectId parent) {
		// This constructor does not assign an id here, so the id is whatever the superclass
		// constructor leaves.
		super();
		this.parent = parent;
	}

	/**
	 * @return the parent process
	 */
	public WorkflowObjectId getParent() {
		return parent;
	}

	/**
	 * @param parent a new parent process
	 */
	public void setParent(final WorkflowObjectId parent) {
		this.parent = parent;
	}

	/**
	 * @return the rootProcess
	 */
	public WorkflowObjectId getRootProcess() {
		return processRoot;
	}

	public String getRootProcessId() {
		// A process with no root set yields a null root id rather than throwing.
		return null != getRootProcess() ? getRootProcess().getId() : null;
	}

	public boolean isRootProcess() {
		// Being a root depends only on having no parent; processRoot is not consulted.
		return null == getParent();
	}

	/**
	 * @param root the rootProcess to set
	 */
	public void setRootProcess(final WorkflowObjectId root) {
		this.processRoot = root;
	}

	/**
	 * @return the process definition
	 */
	public WorkflowObjectId getProcessDefinition() {
		return processDefinition;
	}

	/**
	 * @param definition the process definition to set
	 */
	public void setProcessDefinition(final WorkflowObjectId definition) {
		this.processDefinition = definition;
	}

	public boolean isDefinition() {
		return isDefinition;
	}

	public void setIsDefinition(boolean isDefinition) {
		this.isDefinition = isDefinition;
	}

	/**
	 * Get the acl object
	 *
	 * @return The acl value.
	 */
	@Override
	public ACL getACL() {
		return acl;
	}

	/**
	 * Set the acl object
	 *
	 * @param acl The new acl value.
	 */
	@Override
	public void setACL(final ACL acl) {
		this.acl = acl;
	}

	/**
	 * @return the startDate.
	 */
	public Date getStartDate() {
		return startDate;
	}

	/**
	 * sets the startDate
	 * 
	 * @param startDate
	 *            The new startDate value.
	 */
	public void setStartDate(final Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Get the endDate value.
	 * 
	 * @return the endDate value.
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Set the endDate.
	 * 
	 * @param endDate The new endDate value.
	 */
	public void setEndDate(final Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Get the timers list for this Process
	 * 
	 * @return a list of timerspecs.
	 */
	public List<TimerSpec> getTimers() {
		return timers;
	}

	/**
	 * Set timers list
	 * 
	 * @param timers The timers list.
	 */
	public void setTimers(final List<TimerSpec> timers) {
		this.timers = timers;
	}

	/**
	 * Add an entry into the timers list.
	 * @param timer The timer to be added.
	 */
	public void addTimer(final TimerSpec timer) {
		// The timers list is recreated if setTimers(null) cleared it. Null timers are ignored
		// rather than stored.
		if (null == timers)
			timers = new ArrayList<TimerSpec>();
		if (null != timer)
			timers.add(timer);
	}

	/**
	 * @return the List of Timer IDs for the timers list.
	 */
	public List<String> getTimerIds() {
		// The result is a read-only snapshot of the ids. When timers is null it is empty.
		List<String> timerIds = new ArrayList<String>();
		if (null != timers) {
			for (TimerSpec ts : timers) {
				timerIds.add(ts.getStartedTimerId());
			}
		}
		// Callers cannot alter the returned list, and later timer changes do not show in it.
		return Collections.unmodifiableList(timerIds);
	}

	/**
	 * @return the Timer ID for the scheduleTimer.
	 */
	public String getScheduleTimerId() {
		String scheduleTimerId = null;
		if (null != scheduleTimer) {
			scheduleTimerId = scheduleTimer.getStartedTimerId();
		}
		return scheduleTimerId;
	}
	
	public TimerSpec getScheduleTimer() {
		return scheduleTimer;
	}

	/**
	 * Sets the scheduleTimer
	 * @param ts The schedule timer spec.
	 */
	public void setScheduleTimer(final TimerSpec ts) {
		scheduleTimer = ts;
	}

	/**
	 * Get a List of all the timers on this Process object, both general and scheduleTimer.
	 * @return a list of timerSpecs.
	 */
	public List<TimerSpec> getAllTimers() {
		// This is a new list, so adding to or removing from it leaves the process unchanged.
		// General timers come first, and the schedule timer is always last when present.
		List<TimerSpec> allTimers = new ArrayList<TimerSpec>();
		allTimers.addAll(getTimers());
		if (null != scheduleTimer) {
			allTimers.add(scheduleTimer);
		}
		return allTimers;
	}

	/**
	 * Get the execution state of this processMediationObject.
	 * @return The state.
	 */
	public int getState() {
		return state;
	}

	/**
	 * Set the processMediationObject execution state.
	 * @param state The new state value.
	 */
	public void setState(final int state) {
		this.state = state;
	}

	/**
	 * Get the proccess precondition set.
	 * @return the set of process preconditions.
	 */
	public Set<ProcessPrecondition> getPreconditions() {
		// This returns the live set, so changes made through it alter this process.
		return preconditions;
	}

	/**
	 * Set the process preconditions
	 * @param preconditions the new process preconditions.
	 */
	public void setPreconditions(final Collection<ProcessPrecondition> preconditions) {
		// The argument is copied into a new HashSet, so later changes to the caller's collection
		// do not reach this process. Duplicates collapse, and a null collection throws
		// NullPointerException.
		this.preconditions = new HashSet<ProcessPrecondition>(preconditions);
	}

	/**
	 * Add a ProcessPrecondition to the preconditions set.
	 * @param ppc The precondition to be added.
	 */
	public void addPrecondition(final ProcessPrecondition ppc) {
		if (null != ppc)
			this.preconditions.add(ppc);
	}

	/**
	 * Get the set of ProcessChangeConditions.
	 * @return the change condition set.
	 */
	public Set<ProcessChangeCondition> getChangeConditions() {
		return changeConditions;
	}

	/**
	 * Set the ProcessChangeConditions.
	 * @param c Change conditions to be set.
	 */
	public void setChangeConditions(final Collection<ProcessChangeCondition> c) {
		this.changeConditions = new HashSet<ProcessChangeCondition>(c);
	}

	/**
	 * Add a ProcessChangeCondition to the set.
	 * @param pcc The ProcessChangeCondition to be added.
	 */
	public void addChangeCondition(final ProcessChangeCondition pcc) {
		if (null != pcc)
			this.changeConditions.add(pcc);
	}

	/**
	 * Get a set of objectIds for statuses, operands and policies.
	 * @return a set of WorkflowObjectIds.
	 */
	public Set<WorkflowObjectId> getAssociatedObjects() {
		// This is a fresh union of operands, statuses and policies. An id held in more than one
		// set appears once. Current statuses and subprocesses are not included.
		Set<WorkflowObjectId> s = new HashSet<WorkflowObjectId>();
		s.addAll(operands);
		s.addAll(statuses);
		s.addAll(policies);
		return s;
	}

	/**
	 * Get the operand statusId's linked to this process.
	 * @return operands
	 */
	public Set<WorkflowObjectId> getOperands() {
		return operands;
	}

	/**
	 * Set the operand statuses linked to this process.
	 * @param c the new operands.
	 */
	public void setOperands(final Collection<WorkflowObjectId> c) {
		this.operands = new HashSet<WorkflowObjectId>(c);
	}

	/**
	 * Add an operand status to the operands set
	 * @param operand the operand to be added.
	 */
	public void addOperand(final WorkflowObjectId operand) {
		if (null != operand)
			this.operands.add(operand);
	}

	/**
	 * Removes an operand status from the operands set
	 * @param operand the operand to be removed.
	 */
	public void removeOperand(final WorkflowObjectId operand) {
		this.operands.remove(operand);
	}

	/**
	 * Does this process contain the specified operand
	 * @param id the operand ID to match
	 * @return true if found, false otherwise.
	 */
	public boolean hasOperand(final WorkflowObjectId id) {
		// Matching uses the argument's equals against each element, so id must not be null.
		Iterator<WorkflowObjectId> iter = operands.iterator();
		while (iter.hasNext()) {
			if (id.equals(iter.next())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Get the statusId's linked to this process.
	 * 
	 * @return a set of status identifiers.
	 */
	public Set<WorkflowObjectId> getStatuses() {
		return statuses;
	}

	/**
	 * Set the status identifiers linked to this process.
	 * @param c the new statuses.
	 */
	public void setStatuses(final Collection<WorkflowObjectId> c) {
		this.statuses = new HashSet<WorkflowObjectId>(c);
	}

	/**
	 * Add a statusId into the statuses set.
	 * @param status the new status.
	 */
	public void addStatus(final WorkflowObjectId status) {
		if (null != status)
			this.statuses.add(status);
	}

	/**
	 * Remove a status from the statuses set.
	 * @param status the status to be removed.
	 */
	public void removeStatus(final WorkflowObjectId status) {
		this.statuses.remove(status);
	}

	/**
	 * Does this process object contain the specified statusId.
	 * @param id the id to search for.
	 * @return true if found, false otherwise.
	 */
	public boolean hasStatus(final WorkflowObjectId id) {
		Iterator<WorkflowObjectId> iter = statuses.iterator();
		while (iter.hasNext()) {
			if (id.equals(iter.next())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Get the current statuses.
	 * @return The current IDs.
	 */
	public Set<WorkflowObjectId> getCurrentStatuses() {
		return currentStatuses;
	}

	/**
	 * Set the current statuses.
	 * @param c The new current statuses.
	 */
	public void setCurrentStatuses(final Collection<WorkflowObjectId> c) {
		this.currentStatuses = new HashSet<WorkflowObjectId>(c);
	}

	/**
	 * Add an entry into the currentStatuses.
	 * @param status The new status.
	 */
	public void addCurrentStatus(final WorkflowObjectId status) {
		if (null != status)
			this.currentStatuses.add(status);
	}

	/**
	 * Remove a status from the current statuses.
	 * @param status the status to be removed.
	 */
	public void removeCurrentStatus(final WorkflowObjectId status) {
		this.currentStatuses.remove(status);
	}

	/**
	 * Does this process object contain the specified current statusId.
	 * @param id the id to search for.
	 * @return true if found, false otherwise.
	 */
	public boolean hasCurrentStatus(final WorkflowObjectId id) {
		Iterator<WorkflowObjectId> iter = currentStatuses.iterator();
		while (iter.hasNext()) {
			if (id.equals(iter.next())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Get the policies linked to this process.
	 * @return the policies set.
	 */
	public Set<WorkflowObjectId> getPolicies() {
		return policies;
	}

	/**
	 * Set the policies linked to this process.
	 * @param c The new policies.
	 */
	public void setPolicies(final Collection<WorkflowObjectId> c) {
		this.policies = new HashSet<WorkflowObjectId>(c);
	}

	/**
	 * Adds a policy to the policies set
	 * @param policy The policy add.
	 */
	public void addPolicy(final WorkflowObjectId policy) {
		if (null != policy)
			this.policies.add(policy);
	}

	/**
	 * Removes a policy from the policies set
	 * @param policy The policy to remove.
	 */
	public void removePolicy(final WorkflowObjectId policy) {
		this.policies.remove(policy);
	}

	/**
	 * Does this process contain the specified policyID.
	 * @param id the id to search for.
	 * @return true if found, false otherwise.
	 */
	public boolean hasPolicy(final WorkflowObjectId id) {
		Iterator<WorkflowObjectId> iter = policies.iterator();
		while (iter.hasNext()) {
			if (id.equals(iter.next())) {
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Get the subprocesses set.
	 * @return the subprocesses set.
	 */
	public Set<WorkflowObjectId> getSubprocesses() {
		return subprocesses;
	}
	
	/**
	 * Set the subprocesses.
	 * @param c The new subprocesses.
	 */
	public void setSubprocesses(final Collection<WorkflowObjectId> c) {
		this.subprocesses = new HashSet<WorkflowObjectId>(c);
	}
	
	/**
	 * Adds a subprocess to the subprocesses set
	 * @param subprocess The subprocess to be added.
	 */
	public void addSubprocess(final WorkflowObjectId subprocess) {
		if (null != subprocess) {
			this.subprocesses.add(subprocess);
		}
	}
	
	/**
	 * Removes a subprocess from the subprocesses set
	 * @param subprocess The subprocess to remove.
	 */
	public void removeSubprocess(final WorkflowObjectId subprocess) {
		this.subprocesses.remove(subprocess);
	}
	
	/**
	 * Does this process contain the specified subprocess.
	 * @param id The id to search for.
	 * @return true if found, false otherwise.
	 */
	public boolean hasSubprocess(final WorkflowObjectId id) {
		Iterator<WorkflowObjectId> iter = subprocesses.iterator();
		while (iter.hasNext()) {
			if (id.equals(iter.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * String override
	 * 
	 * @return the label, or the id if no label is set.
	 */
	@Override
	public String toString() {
		// An empty label is treated like a missing one, so the id is shown instead.
		if (null == label || label.equals("")) {
			return id;
		} else {
			return label;
		}
	}

	/**
	 * Clones a ProcessMediationObject
	 * @return A cloned ProcessMediationObject
	 */
	@Override
	public ProcessMediationObject copy() {
		Process copy;
		Iterator<TimerSpec> i;
		TimerSpec timerSpec;

		// The copy gets its own unique id here, but the assignment below replaces it. The copy
		// therefore equals the original and has the same hash code.
		copy = new Process();

		copy.isLocked = this.isLocked;
		copy.isDeleted = this.isDeleted;
		copy.version = this.version;
		// Tags get a new set, and a null tag set stays null.
		copy.tags = (null != this.tags) ? new HashSet<String>(this.tags) : null;
		// The schedule timer is copied, not shared.
		copy.scheduleTimer = (null != this.scheduleTimer) ? this.scheduleTimer.copy() : null;
		// These identifiers are shared by reference with the original.
		copy.parent = this.parent;
		copy.processRoot = this.processRoot;
		copy.processDefinition = this.processDefinition;
		copy.id = this.id;
		copy.isDefinition = this.isDefinition;
		copy.label = this.label;
		copy.description = this.description;
		// The ACL is rebuilt through its copy constructor, so replacing the copy's ACL does not
		// touch the original.
		copy.acl = new ACL(this.acl);
		// These Date objects are shared, so mutating one in place affects both processes.
		copy.startDate = this.startDate;
		copy.endDate = this.endDate;
		copy.state = this.state;
		copy.dueDate = this.dueDate;
		copy.scheduledDate = this.scheduledDate;
		copy.labeledEntityIdForName = this.labeledEntityIdForName;
		copy.labeledEntityIdForDescription = this.labeledEntityIdForDescription;
		copy.resourceBundleKeyForName = this.resourceBundleKeyForName;
		copy.resourceBundleKeyForDescription = this.resourceBundleKeyForDescription;

		// Only METADATA and ATTRIBUTE entries are carried over. Each value is cast to String, so a
		// non-String value throws ClassCastException.
		for (Attribute attribute : attributes) {
			switch (attribute.getType()) {
			case METADATA:
				copy.putMetadata(attribute.getName(), (String)attribute.getValue());
				break;
			case ATTRIBUTE:
				copy.putAttribute(attribute.getName(), (String)attribute.getValue());
				break;
			}
		}

		// The new Process already has an empty timer list, so this only matters if that
		// initializer changes.
		if (null == copy.timers) {
			copy.timers = new ArrayList<TimerSpec>();
		}
		// Each timer is copied individually, so timer state is not shared between the two
		// processes.
		i = this.timers.iterator();
		while (i.hasNext()) {
			timerSpec = i.next();
			copy.timers.add(timerSpec.copy());
		}
		// These casts hold because every initializer and setter for these sets stores a HashSet.
		// The clones are shallow: the sets are new, but the ids in them are shared.
		copy.currentStatuses = (HashSet) ((HashSet<WorkflowObjectId>) this.currentStatuses).clone();

		// Elements are copied one by one through the add methods, which drop nulls.
		for (ProcessPrecondition precondition : this.preconditions) {
			copy.addPrecondition(precondition.copy());
		}

		for (ProcessChangeCondition pcc : this.changeConditions) {
			copy.addChangeCondition(pcc.copy());
		}
		
		copy.operands = (HashSet) ((HashSet<WorkflowObjectId>) this.operands).clone();
		copy.statuses = (HashSet) ((HashSet<WorkflowObjectId>) this.statuses).clone();
		copy.policies = (HashSet) ((HashSet<WorkflowObjectId>) this.policies).clone();
		copy.subprocesses = (HashSet) ((HashSet<WorkflowObjectId>) this.subprocesses).clone();

		return copy;
	}

	/**
	 * Compares one process to another
	 * @param o the object to compare with
	 * @return true if both describe the same process, false otherwise.
	 */
	public boolean isSameAs(final Object o) {
		// This is a structural comparison, unlike equals, which compares only the id. It checks
		// parent, id, isDefinition, label, description, acl, state, timers, current statuses,
		// change conditions, preconditions, operands, statuses, policies and subprocesses. Dates,
		// version, tags, locks, deletion flag, schedule timer, root, definition and attributes are
		// not compared.
		Process other;
		Iterator<TimerSpec> i;
		Iterator j;
		HashSet tempHashSet = null;
		boolean found = false;

		if (null == o)
			return false;
		// An exact class match is required, so an instance of a subclass never matches.
		if (!o.getClass().equals(this.getClass()))
			return false;
		other = (Process) o;

		if (null != this.parent) {
			if (!this.parent.equals(other.parent))
				return false;
		} else if (null != other.parent) {
			return false;
		}

		if (null != this.id) {
			if (!this.id.equals(other.id))
				return false;
		} else if (null != other.id) {
			return false;
		}

		if (this.isDefinition != other.isDefinition)
			return false;

		if (null != this.label) {
			if (!this.label.equals(other.label))
				return false;
		} else if (null != other.label) {
			return false;
		}

		if (null != this.description) {
			if (!this.description.equals(other.description))
				return false;
		} else if (null != other.description) {
			return false;
		}

		if (null != this.acl) {
			if (!this.acl.isSameAs(other.acl))
				return false;
		} else if (null != other.acl) {
			return false;
		}

		if (this.state != other.state)
			return false;

		// Timers are compared pairwise in list order, so the same timers in a different order do
		// not match.
		i = this.timers.iterator();
		j = other.timers.iterator();
		if (this.timers.size() != other.timers.size())
			return false;
		while (i.hasNext()) {
			if (!j.hasNext())
				return false;
			if (!i.next().isSameAs((TimerSpec)j.next()))
				return false;
		}

		if (!doSetsMatch(this.currentStatuses, other.currentStatuses)) return false;

		if (null != this.changeConditions) {
			if (null == other.changeConditions)
				return false;
			if (changeConditions.size() != other.changeConditions.size())
				return false;

			// Each match is removed from a copy of the other set, so one element there cannot
			// satisfy two here. Together with the equal-size check, this makes the pairing
			// one-to-one. A null element matches only a null element.
			tempHashSet = new HashSet(other.changeConditions);
			Iterator iterator = changeConditions.iterator();
			Object object;
			Iterator otherIterator;
			Object otherObject;
			while (iterator.hasNext()) {
				object = iterator.next();
				otherIterator = tempHashSet.iterator();
				found = false;
				while (otherIterator.hasNext()) {
					otherObject = otherIterator.next();

					if (null != object) {
						if (!((ProcessChangeCondition)object).isSameAs(otherObject)) continue;
						found = true;
						otherIterator.remove();
					} else {
						if (null != otherObject) continue;
						otherIterator.remove();
						found = true;
					}
					break;
				}

				if (!found) {
					return false;
				}
			}
		} else if (null != other.changeConditions) {
			return false;
		}

		if (null != this.preconditions) {
			if (null == other.preconditions)
				return false;
			if (this.preconditions.size() != other.preconditions.size())
				return false;

			// Preconditions use the same one-to-one pairing as change conditions above.
			tempHashSet = new HashSet(other.preconditions);
			Iterator iterator = preconditions.iterator();
			Object object;
			Iterator otherIterator;
			Object otherObject;
			while (iterator.hasNext()) {
				object = iterator.next();
				otherIterator = tempHashSet.iterator();
				found = false;
				while (otherIterator.hasNext()) {
					otherObject = otherIterator.next();

					if (null != object) {
						if (!((ProcessPrecondition)object).isSameAs(otherObject)) continue;
						found = true;
						otherIterator.remove();
					} else {
						if (null != otherObject) continue;
						otherIterator.remove();
						found = true;
					}
					break;
				}

				if (!found) {
					return false;
				}
			}
		} else if (null != other.preconditions) {
			return false;
		}

		if (!doSetsMatch(operands, other.operands)) return false;
		if (!doSetsMatch(statuses, other.statuses)) return false;
		if (!doSetsMatch(policies, other.policies)) return false;
		if (!doSetsMatch(subprocesses, other.subprocesses)) return false;
				
		return true;
	}

	@Deprecated
	public boolean sameAs(final Object o) {
		return isSameAs(o);		
	}
	
	/**
	 * Two null sets match, and a null set never matches a non-null one. Otherwise the sizes must
	 * agree and each id must pair with a distinct equal id in the other set. The cost is quadratic
	 * in set size.
	 */
	private boolean doSetsMatch(final Set<WorkflowObjectId> thisSet, final Set<WorkflowObjectId> otherSet) {
		if (null != thisSet) {
			if (null == otherSet)
				return false;
			if (thisSet.size() != otherSet.size())
				return false;

			Set<Object> tempHashSet = new HashSet(otherSet);
			Iterator<WorkflowObjectId> iterator = thisSet.iterator();
			Object object;
			Iterator<Object> otherIterator;
			Object otherObject;
			boolean found;
			while (iterator.hasNext()) {
				object = iterator.next();
				otherIterator = tempHashSet.iterator();
				found = false;
				while (otherIterator.hasNext()) {
					otherObject = otherIterator.next();

					if (null != object) {
						if (!((WorkflowObjectId)object).equals(otherObject)) continue;
						found = true;
						otherIterator.remove();
					} else {
						if (null != otherObject) continue;
						otherIterator.remove();
						found = true;
					}
					break;
				}

				if (!found) {
					return false;
				}
			}
		} else if (null != otherSet) {
			return false;
		}

		return true;
	}


	public Date getScheduledDate() {
		return scheduledDate;
	}

	public void setScheduledDate(final Date scheduledDate) {
		this.scheduledDate = scheduledDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(final Date dueDate) {
		this.dueDate = dueDate;
	}

	public boolean isLocked() {
		return isLocked;
	}

	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public Set<String> getTags() {
		return tags;
	}

	public void addTag(String tag) throws WorkflowException
	{
		// This adds to the live tag set, which may be the very set passed to setTags.
		tags.add(tag);
	}
	
	public void setTags(Set<String> tags) {
		this.tags = tags;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public ProcessMediationObjectType getType() {
		return ProcessMediationObjectType.PROCESS;
	}

	@Override
	public int hashCode() {
		// The hash depends only on the id, matching equals. Changing the id of a process stored in
		// a hash-based collection makes it unreachable there.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (null == obj)
			return false;
		// An exact class match is required, so a Process never equals an instance of a subclass.
		if (getClass() != obj.getClass())
			return false;
		ProcessMediationObject other = (ProcessMediationObject) obj;
		if (null == id) {
			if (null != other.id)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	@Override
	public String debug() {
		StringBuilder sb = new StringBuilder(250);
		sb.append("Process >>>");
		sb.append("\nid=").append(id);		
		sb.append("\nparent=").append(parent);
		sb.append("\nprocessDefinition=").append(processDefinition);
		sb.append("\noperands=").append(operands);
		sb.append("\nstatuses=").append(statuses);
		sb.append("\npolicies=").append(policies);
		sb.append("\ncurrentStatues=").append(currentStatuses);
		sb.append("\nchangeConditions=").append(changeConditions);
		sb.append("\npreconditions=").append(preconditions);
		sb.append("\ntimers=").append(timers);
		sb.append("\nProcess <<<");
		
		return sb.toString();
	}

}
