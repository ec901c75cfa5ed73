/*
 * Converts an engine Process into a ProcessObject binding tree. Through the inherited
 * marshalToDocument, it can also produce a JDOM Document wrapped in an XMLObject, or just that
 * document's root Element. outputObject copies the scalar fields and sets every nested section;
 * timers, statuses, operands, policies, subprocesses, tags and the parent, definition and root
 * references are set even when the source is null or empty, so they come out as empty objects.
 * Preconditions and change conditions go to their own outputters, which share this outputter's
 * xmlVersion and mapper. When there are two or more, they are first ordered by
 * ChangeAndPreconditionComparator on condition type, condition content and resulting change.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ibm.icu.text.SimpleDateFormat;
import com.ralnoro.text.NLFormats;
import com.ralnoro.workflow.engine.IdToLabelPathMapper;
import com.ralnoro.workflow.engine.IdentifierMappingException;
import com.ralnoro.workflow.engine.WorkflowNamespaces;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.ProcessChange;
import com.ralnoro.workflow.engine.mediation.ProcessChangeCondition;
import com.ralnoro.workflow.engine.mediation.ProcessCondition;
import com.ralnoro.workflow.engine.mediation.ProcessConditionConjunction;
import com.ralnoro.workflow.engine.mediation.ProcessConditionDisjunction;
import com.ralnoro.workflow.engine.mediation.ProcessConditionInversion;
import com.ralnoro.workflow.engine.mediation.ProcessConditionalChange;
import com.ralnoro.workflow.engine.mediation.ProcessHasStatusCondition;
import com.ralnoro.workflow.engine.mediation.ProcessPrecondition;
import com.ralnoro.workflow.engine.mediation.ProcessStateChange;
import com.ralnoro.workflow.engine.mediation.ProcessStateEqualsCondition;
import com.ralnoro.workflow.engine.mediation.ProcessStatusAddition;
import com.ralnoro.workflow.engine.mediation.ProcessStatusRemoval;
import com.ralnoro.workflow.engine.mediation.TimerSpec;
import com.ralnoro.workflow.engine.mediation.xml.objects.CurrentStatusesObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.DefinitionObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.OperandsObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.PoliciesObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ProcessObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ProcessRootObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.StatusesObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.SubprocessesObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.SuperprocessObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.TagsObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.TimerIdsObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.TimersObject;
import com.ralnoro.workflow.xml.XMLObject;

import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public class ProcessOutputter extends ObjectOutputter {
	public ProcessOutputter() {
		super();
	}

	/**
	 * includeId goes to the base class; when it is false, outputObject leaves the process id out
	 * of the result.
	 */
	public ProcessOutputter(boolean includeId) {
		super(includeId);
	}

	public Element outputElement(com.ralnoro.workflow.engine.mediation.Process process) {
		return outputXMLObject(process).toElement();
	}

	/**
	 * The binding object is built first and then marshalled, so anything outputObject leaves unset
	 * is also absent from the XML.
	 */
	public XMLObject outputXMLObject(com.ralnoro.workflow.engine.mediation.Process process) {
		ProcessObject obj = outputObject(process);
		Document doc = marshalToDocument(obj);
		return new XMLObject(doc);
	}

	/**
	 * The process must be non-null. The nested sections are built by the create and add helpers
	 * below, which use the inherited obFactory, xmlVersion and mapper.
	 */
	public ProcessObject outputObject(com.ralnoro.workflow.engine.mediation.Process process) {
		ProcessObject processObj = obFactory.createProcessObject();

		processObj.setDefinitionId(createDefinitionId(process));

		// A blank version trims to null and is not set. For example "  " leaves the version unset,
		// while " 2.1 " is stored as "2.1".
		String version = StringUtils.trimToNull(process.getVersion());
		if (null != version) {
			processObj.setVersion(version);
		}

		processObj.setDefinitionAttribute(process.isDefinition());

		// The id is always read, but it is written only when this outputter was built with
		// includeId true.
		String id = process.getId();
		if (includeId) {
			processObj.setId(id);
		}

		processObj.setLabel(process.getLabel());
		processObj.setDescription(process.getDescription());
		processObj.setResourceBundleKeyForName(process
				.getResourceBundleKeyForName());
		processObj.setResourceBundleKeyForDescription(process
				.getResourceBundleKeyForDescription());

		processObj.setAcl(createACL(process.getACL()));

		// Start and end dates are optional, and a null date leaves its field unset. Each date is
		// formatted with an ICU SimpleDateFormat built from the named NLFormats pattern and
		// Locale.US, so the text does not depend on the default locale.
		Date date = process.getStartDate();
		if (null != date) {
			String pattern = NLFormats.getPattern("NLDATMWZ", Locale.US);
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
			processObj.setStartDate(sdf.format(date));
		}

		date = process.getEndDate();
		if (null != date) {
			String pattern = NLFormats.getPattern("NLDATMWZ", Locale.US);
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
			processObj.setEndDate(sdf.format(date));
		}

		processObj.setMetadata(createMetadata(process));
		processObj.setAttributes(createAttributes(process));
		processObj.setTimers(createTimers(process.getTimers()));
		processObj.setTimerIds(createTimerIds(process.getTimerIds()));
		processObj.setState(createState(process.getState()));
		processObj.setCurrentStatuses(createCurrentStatuses(process
				.getCurrentStatuses()));

		// These two calls append to lists on processObj instead of setting a value, so they add
		// nothing when their sets are null or empty.
		addPreconditions(processObj, process.getPreconditions());
		addChangeConditions(processObj, process.getChangeConditions());

		processObj.setOperands(createOperands(process.getOperands()));
		processObj.setStatuses(createStatuses(process.getStatuses()));
		processObj.setPolicies(createPolicies(process.getPolicies()));
		// The parent, definition and root references are always set, as empty objects when the
		// process has none.
		processObj.setSuperprocess(createSuperprocess(process.getParent()));
		processObj.setDefinition(createDefinitionRef(process
				.getProcessDefinition()));
		processObj.setProcessRoot(createRoot(process.getRootProcess()));
		processObj.setSubprocesses(createSubprocesses(process.getSubprocesses()));
		processObj.setTags(createTags(process.getTags()));

		return processObj;
	}

	/**
	 * Creates an element in the process namespace; a null value gives an empty element with no
	 * text content.
	 */
	protected Element createElement(String name, String value) {
		Element e = new Element(name, WorkflowNamespaces.PROCESS);
		if (null != value) {
			e.addContent(value);
		}
		return e;
	}

	/**
	 * A new TimerSpecOutputter, sharing this outputter's xmlVersion and mapper, converts each
	 * timer in list order. Null or empty input returns an empty TimersObject.
	 */
	protected TimersObject createTimers(List<TimerSpec> timers) {
		TimersObject t = obFactory.createTimersObject();
		TimerSpecOutputter timerOutputter = new TimerSpecOutputter(xmlVersion);
		timerOutputter.setMapper(getMapper());

		if (null != timers && !timers.isEmpty()) {
			for (TimerSpec timer : timers) {
				t.getTimerSpec().add(timerOutputter.outputObject(timer));
			}
		}

		return t;
	}

	/**
	 * Copies timer ids in list order. The raw list must hold Strings, because any other element
	 * fails the cast with ClassCastException.
	 */
	protected TimerIdsObject createTimerIds(List timerIds) {
		TimerIdsObject t = obFactory.createTimerIdsObject();

		if (null != timerIds && !timerIds.isEmpty()) {
			for (Iterator iterator = timerIds.iterator(); iterator.hasNext();) {
				String timerId = (String) iterator.next();
				t.getTimerId().add(timerId);
			}
		}

		return t;
	}

	/**
	 * Each element of the raw set must be a WorkflowObjectId; references are added in the set's
	 * iteration order.
	 */
	protected CurrentStatusesObject createCurrentStatuses(Set currentStatuses) {
		CurrentStatusesObject c = obFactory.createCurrentStatusesObject();

		if (null != currentStatuses && !currentStatuses.isEmpty()) {
			for (Iterator iterator = currentStatuses.iterator(); iterator
					.hasNext();) {
				WorkflowObjectId statusID = (WorkflowObjectId) iterator.next();
				c.getObjectReference().add(createIdReference(statusID));
			}
		}

		return c;
	}

	/**
	 * A single precondition has nothing to order and is converted directly. With two or more, all
	 * of them go into a TreeSet with ChangeAndPreconditionComparator and are converted in that
	 * sorted order. That comparator casts each entry to ProcessConditionalChange, so every entry
	 * must be of that type. It also never returns 0, so preconditions that compare as equal are
	 * all kept rather than dropped by the TreeSet.
	 */
	protected void addPreconditions(ProcessObject process, Set preconditions) {
		if ((null != preconditions) && !preconditions.isEmpty()) {
			ProcessPreconditionOutputter outputter = new ProcessPreconditionOutputter(
					xmlVersion);
			outputter.setMapper(getMapper());
			Iterator iterator = null;
			ProcessPrecondition ppc = null;

			if (preconditions.size() > 1) {
				Set<ProcessPrecondition> sortedList = new TreeSet<ProcessPrecondition>(
						new ChangeAndPreconditionComparator(getMapper()));
				for (iterator = preconditions.iterator(); iterator.hasNext();) {
					ppc = (ProcessPrecondition) iterator.next();
					sortedList.add(ppc);
				}
				for (Iterator<ProcessPrecondition> sortedIterator = sortedList.iterator(); sortedIterator.hasNext();) {
					ppc = sortedIterator.next();
					process.getPrecondition().add(outputter.outputObject(ppc));
				}
			} else {
				for (iterator = preconditions.iterator(); iterator.hasNext();) {
					ppc = (ProcessPrecondition) iterator.next();
					process.getPrecondition().add(
							outputter.outputObject(ppc));
				}
			}
		}
	}

	/**
	 * Follows the same steps as addPreconditions: one change condition is converted directly, two
	 * or more are sorted with ChangeAndPreconditionComparator first, and null or empty input adds
	 * nothing.
	 */
	protected void addChangeConditions(ProcessObject processObj,
			Set changeConditions) {
		if ((null != changeConditions) && !changeConditions.isEmpty()) {
			ProcessChangeConditionOutputter outputter = new ProcessChangeConditionOutputter(
					xmlVersion);
			outputter.setMapper(getMapper());
			Iterator iterator = null;
			ProcessChangeCondition pcc = null;

			if (changeConditions.size() > 1) {
				Set<ProcessChangeCondition> sortedList = new TreeSet<ProcessChangeCondition>(
						new ChangeAndPreconditionComparator(getMapper()));
				for (iterator = changeConditions.iterator(); iterator.hasNext();) {
					pcc = (ProcessChangeCondition) iterator.next();
					sortedList.add(pcc);
				}
				for (Iterator<ProcessChangeCondition> sortedIterator = sortedList.iterator(); sortedIterator.hasNext();) {
					pcc = sortedIterator.next();
					processObj.getChangeCondition().add(outputter.outputObject(pcc));
				}
			} else {
				for (iterator = changeConditions.iterator(); iterator.hasNext();) {
					pcc = (ProcessChangeCondition) iterator.next();
					processObj.getChangeCondition().add(
							outputter.outputObject(pcc));
				}
			}
		}
	}

	/**
	 * Operands, statuses, policies and subprocesses follow one pattern. A container is always
	 * returned, and it gets one id reference per set element only when the set is non-empty.
	 */
	protected OperandsObject createOperands(Set operands) {
		OperandsObject o = obFactory.createOperandsObject();
		
		if ((null != operands) && !operands.isEmpty()) {
			sortAndAddReferences(operands, o);				
		}
		
		return o;
	}
	
	/**
	 * Adds one id reference per element in the set's own iteration order, and each element must be
	 * a WorkflowObjectId. The overloads below do the same for the statuses, policies and
	 * subprocesses containers.
	 */
	private void sortAndAddReferences(Set objects, OperandsObject o) {
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			o.getObjectReference().add(createIdReference((WorkflowObjectId) iterator.next()));
		}
	}

	private void sortAndAddReferences(Set objects, StatusesObject o) {
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			o.getObjectReference().add(createIdReference((WorkflowObjectId) iterator.next()));
		}
	}
	
	private void sortAndAddReferences(Set objects, PoliciesObject o) {
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			o.getObjectReference().add(createIdReference((WorkflowObjectId) iterator.next()));
		}
	}

	private void sortAndAddReferences(Set objects, SubprocessesObject o) {
		for (Iterator iterator = objects.iterator(); iterator.hasNext();) {
			o.getObjectReference().add(createIdReference((WorkflowObjectId) iterator.next()));
		}
	}

	protected StatusesObject createStatuses(Set statuses) {
		StatusesObject s = obFactory.createStatusesObject();
		
		if ((null != statuses) && (!statuses.isEmpty())) {
			sortAndAddReferences(statuses, s);						
		}
		
		return s;
	}

	protected PoliciesObject createPolicies(Set policies) {
		PoliciesObject p = obFactory.createPoliciesObject();
		
		if ((null != policies) && !policies.isEmpty()) {
			sortAndAddReferences(policies, p);			
		}
		
		return p;
	}

	/**
	 * A null id gives a DefinitionObject with no reference rather than no object;
	 * createSuperprocess and createRoot behave the same way.
	 */
	protected DefinitionObject createDefinitionRef(WorkflowObjectId definition) {
		DefinitionObject d = obFactory.createDefinitionObject();
		
		if (null != definition) {
			d.setObjectReference(createIdReference(definition));
		}
		
		return d;
	}

	protected SuperprocessObject createSuperprocess(WorkflowObjectId superprocess) {
		SuperprocessObject s = obFactory.createSuperprocessObject();
		
		if (null != superprocess) {
			s.setObjectReference(createIdReference(superprocess));
		}
		
		return s;
	}

	protected ProcessRootObject createRoot(WorkflowObjectId root) {
		ProcessRootObject p = obFactory.createProcessRootObject();
		
		if (null != root) {
			p.setObjectReference(createIdReference(root));
		}
		
		return p;
	}

	protected SubprocessesObject createSubprocesses(Set subprocesses) {
		SubprocessesObject s = obFactory.createSubprocessesObject();
		
		if ((null != subprocesses) && !subprocesses.isEmpty()) {
			sortAndAddReferences(subprocesses, s);						
		}
		
		return s;
	}

	/**
	 * Copies each tag into the id list in the set's iteration order.
	 */
	protected TagsObject createTags(Set<String> tags) {
		TagsObject t = obFactory.createTagsObject();

		if (null != tags && !tags.isEmpty()) {
			for (String tag : tags) {
				t.getId().add(tag);
			}
		}

		return t;
	}

	/**
	 * Orders reference elements by the text of the label children under each element's label_path
	 * child, in the common namespace. The labels are joined with no separator and compared as
	 * plain strings. For example ["a","bc"] gives "abc", which sorts before "abd", while
	 * ["ab","c"] and ["a","bc"] compare as equal. Both elements must have a label_path child.
	 */
	class ReferenceComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Element e1 = (Element) o1;
			Element e2 = (Element) o2;
			String lp1 = null;
			String lp2 = null;

			Element lp1Element = e1.getChild("label_path", WorkflowNamespaces.SASWORKFLOW_COMMON);
			Element lp2Element = e2.getChild("label_path", WorkflowNamespaces.SASWORKFLOW_COMMON);

			lp1 = getLabels(lp1Element);
			lp2 = getLabels(lp2Element);

			return lp1.compareTo(lp2);
		}

		private String getLabels(Element e) {
			List<Element> labels = e.getChildren("label", WorkflowNamespaces.SASWORKFLOW_COMMON);
			StringBuffer buf = new StringBuffer(20);
			for (Element label : labels) {
				buf.append(label.getText());
			}

			return buf.toString();
		}
	}

	/**
	 * Orders conditional changes for output: first by the condition's class name, then by the
	 * condition's content, then by the resulting change. compare never returns 0 and returns 1
	 * when a pair can't be ranked. TreeSet therefore keeps every entry and places ties after the
	 * entries already in the set.
	 */
	class ChangeAndPreconditionComparator implements Comparator {
		private static final String RETURNING_COMPARE_VALUE_OF_1_MSG = "Returning compare value of 1.";
		private IdToLabelPathMapper mapper = null;
		private Logger logger = Logger.getLogger(ProcessOutputter.class);

		public ChangeAndPreconditionComparator(IdToLabelPathMapper mapper) {
			super();
			this.mapper = mapper;
		}

		/**
		 * Copies the members of the compound condition into a TreeSet ordered by
		 * ConditionComparator. Two compounds can then be compared member by member in sorted
		 * order, whatever order their members were stored in. orderDisjunction does the same for
		 * disjunctions.
		 */
		private Set<ProcessCondition> orderConjunction(ProcessConditionConjunction condition) {
			Set<ProcessCondition> sortedList = new TreeSet<ProcessCondition>(
					new ConditionComparator(mapper));
			for (Iterator iterator = condition.getConditions().iterator(); iterator.hasNext();) {
				ProcessCondition pc = (ProcessCondition) iterator.next();
				sortedList.add(pc);
			}
			return sortedList;
		}

		private Set<ProcessCondition> orderDisjunction(ProcessConditionDisjunction condition) {
			Set<ProcessCondition> sortedList = new TreeSet<ProcessCondition>(
					new ConditionComparator(mapper));
			for (Iterator iterator = condition.getConditions().iterator(); iterator.hasNext();) {
				ProcessCondition pc = (ProcessCondition) iterator.next();
				sortedList.add(pc);
			}
			return sortedList;
		}

		/**
		 * Both conditions must be of the same class, because condition2 is cast to condition1's
		 * type; compare and the member loops below check class names first to ensure this. Status
		 * conditions rank by the sort key of the process id, then by that of the status id. State
		 * conditions rank by the process sort key, then by the state number. An inversion or any
		 * unlisted type returns 1.
		 */
		private int compareCondition(ProcessCondition condition1, ProcessCondition condition2) {
			if (condition1 instanceof ProcessHasStatusCondition) {
				ProcessHasStatusCondition cond1 = (ProcessHasStatusCondition) condition1;
				ProcessHasStatusCondition cond2 = (ProcessHasStatusCondition) condition2;
				try {
					String lp1 = ConditionComparator.getSortKey(mapper, cond1.getProcessId());
					String lp2 = ConditionComparator.getSortKey(mapper, cond2.getProcessId());
					int compareVal = lp1.compareTo(lp2);

					if (0 == compareVal) {
						lp1 = ConditionComparator.getSortKey(mapper, cond1.getStatusId());
						lp2 = ConditionComparator.getSortKey(mapper, cond2.getStatusId());
						compareVal = lp1.compareTo(lp2);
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
					String lp1 = ConditionComparator.getSortKey(mapper, cond1.getProcessId());
					String lp2 = ConditionComparator.getSortKey(mapper, cond2.getProcessId());
					int compareVal = lp1.compareTo(lp2);

					if (0 == compareVal) {
						// States compare as numbers, so state 2 sorts before state 10.
						compareVal = Integer.valueOf(cond1.getState()).compareTo(Integer.valueOf(cond2.getState()));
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
				if (logger.isDebugEnabled()) {
					logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
				}
				return 1;
			} else if (condition1 instanceof ProcessConditionConjunction) {
				// Conjunctions with fewer members sort first; for example a two-member conjunction
				// comes before a three-member one, before any member is looked at. With equal
				// sizes, the sorted members are walked in step, and the first pair that differs in
				// class name or content decides. If every pair matches, 0 is returned and compare
				// moves on to the resulting change.
				ProcessConditionConjunction conj1 = (ProcessConditionConjunction) condition1;
				ProcessConditionConjunction conj2 = (ProcessConditionConjunction) condition2;

				int size1 = conj1.getConditions().size();
				int size2 = conj2.getConditions().size();

				if (size1 != size2) {
					return Integer.valueOf(size1).compareTo(Integer.valueOf(size2));
				}
				Set<ProcessCondition> orderedConditions1 = orderConjunction(conj1);
				Set<ProcessCondition> orderedConditions2 = orderConjunction(conj2);
				ProcessCondition cond1;
				ProcessCondition cond2;
				int compareVal = 0;

				Iterator<ProcessCondition> it1 = orderedConditions1.iterator();
				Iterator<ProcessCondition> it2 = orderedConditions2.iterator();
				while (it1.hasNext()) {
					cond1 = it1.next();
					cond2 = it2.next();

					String class1 = cond1.getClass().getName();
					String class2 = cond2.getClass().getName();

					compareVal = class1.compareTo(class2);
					if (0 != compareVal)
						return compareVal;

					compareVal = compareCondition(cond1, cond2);
					if (0 != compareVal)
						return compareVal;
				}
				return compareVal;
			} else if (condition1 instanceof ProcessConditionDisjunction) {
				// Disjunctions are ranked the same way as conjunctions: member count first, then
				// the sorted members pair by pair.
				ProcessConditionDisjunction disj1 = (ProcessConditionDisjunction) condition1;
				ProcessConditionDisjunction disj2 = (ProcessConditionDisjunction) condition2;

				int size1 = disj1.getConditions().size();
				int size2 = disj2.getConditions().size();

				if (size1 != size2) {
					return Integer.valueOf(size1).compareTo(Integer.valueOf(size2));
				}
				Set<ProcessCondition> orderedConditions1 = orderDisjunction(disj1);
				Set<ProcessCondition> orderedConditions2 = orderDisjunction(disj2);
				ProcessCondition cond1;
				ProcessCondition cond2;
				int compareVal = 0;

				Iterator<ProcessCondition> it1 = orderedConditions1.iterator();
				Iterator<ProcessCondition> it2 = orderedConditions2.iterator();
				while (it1.hasNext()) {
					cond1 = it1.next();
					cond2 = it2.next();

					String class1 = cond1.getClass().getName();
					String class2 = cond2.getClass().getName();

					compareVal = class1.compareTo(class2);
					if (0 != compareVal)
						return compareVal;

					compareVal = compareCondition(cond1, cond2);
					if (0 != compareVal)
						return compareVal;
				}
				return compareVal;
			}
			if (logger.isDebugEnabled()) {
				logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
			}
			return 1;
		}

		/**
		 * Changes of different classes order by class name. Status additions rank by the sort key
		 * of the new status id, status removals by that of the old status id, and state changes by
		 * the new state number. Other change types return 1, and so does a mapping failure, which
		 * is logged at info level.
		 */
		public int compareResultingChange(ProcessChange change1, ProcessChange change2) {
			try {
				String class1 = change1.getClass().getName();
				String class2 = change2.getClass().getName();
				int compareVal = class1.compareTo(class2);

				if (0 != compareVal) {
					return compareVal;
				}
					
				if (change1 instanceof ProcessStatusAddition) {
					ProcessStatusAddition psa1 = (ProcessStatusAddition) change1;
					ProcessStatusAddition psa2 = (ProcessStatusAddition) change2;

					String lp1 = ConditionComparator.getSortKey(mapper, psa1.getNewStatusId());
					String lp2 = ConditionComparator.getSortKey(mapper, psa2.getNewStatusId());
					return lp1.compareTo(lp2);
				} else if (change1 instanceof ProcessStatusRemoval) {
					ProcessStatusRemoval psr1 = (ProcessStatusRemoval) change1;
					ProcessStatusRemoval psr2 = (ProcessStatusRemoval) change2;

					String lp1 = ConditionComparator.getSortKey(mapper, psr1.getOldStatusId());
					String lp2 = ConditionComparator.getSortKey(mapper, psr2.getOldStatusId());
					return lp1.compareTo(lp2);
				} else if (change1 instanceof ProcessStateChange) {
					ProcessStateChange psc1 = (ProcessStateChange) change1;
					ProcessStateChange psc2 = (ProcessStateChange) change2;

					return Integer.valueOf(psc1.getNewState()).compareTo(Integer.valueOf(psc2.getNewState()));
				} 
			} catch (IdentifierMappingException e) {
				logger.info(e);
			}
			if (logger.isDebugEnabled()) {
				logger.debug(RETURNING_COMPARE_VALUE_OF_1_MSG);
			}
			return 1;
		}

		/**
		 * The condition's class name is compared first, so compareCondition only ever gets two
		 * conditions of the same class.
		 */
		public int compare(Object o1, Object o2) {
			ProcessConditionalChange pcc1 = (ProcessConditionalChange) o1;
			ProcessConditionalChange pcc2 = (ProcessConditionalChange) o2;

			ProcessCondition condition1 = pcc1.getCondition();
			ProcessCondition condition2 = pcc2.getCondition();
			String class1 = condition1.getClass().getName();
			String class2 = condition2.getClass().getName();

			ProcessChange change1 = pcc1.getResultingChange();
			ProcessChange change2 = pcc2.getResultingChange();

			int compareVal = class1.compareTo(class2);
			if (0 != compareVal) {
				return compareVal;
			}

			compareVal = compareCondition(condition1, condition2);
			if (0 != compareVal) {
				return compareVal;
			}

			compareVal = compareResultingChange(change1, change2);
			// Never report equality, so that the sorted set keeps both entries.
			if (0 == compareVal) {
				return 1;
			}
			
			return compareVal;
		}
	}
}
