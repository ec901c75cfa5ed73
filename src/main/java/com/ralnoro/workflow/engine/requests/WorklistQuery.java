/*
 * Carries a worklist query to the workflow engine and turns the reply into a
 * WorklistQueryResponse, and back again. The constructor tags the request with its type and sets
 * default options, which callers then change through the QueryOptionsInterface setters. No request
 * parameters go out as XML. On the reply side, createRtnValXML writes a response's process list
 * and its title, id and label maps into a return_values element. parseReturnValues rebuilds a
 * response from such an element, using ProcessBuilder for each process and key/value child pairs
 * for each map.
 */
package com.ralnoro.workflow.engine.requests;

import com.ralnoro.workflow.engine.Constants;
import com.ralnoro.workflow.engine.FailedRequestException;
import com.ralnoro.workflow.engine.IdToLabelPathMapper;
import com.ralnoro.workflow.engine.LabelPathToIdMapper;
import com.ralnoro.workflow.engine.Responses;
import com.ralnoro.workflow.engine.WorkflowResponse;
import com.ralnoro.workflow.engine.client.query.QueryOptionsInterface;
import com.ralnoro.workflow.engine.mediation.ACE;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder;
import com.ralnoro.workflow.engine.mediation.xml.ProcessOutputter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class WorklistQuery extends WorkflowRequest implements
		QueryOptionsInterface {

	private static final long serialVersionUID = 4251166361687444232L;
	/**
	 * Child element names for one map entry; createRtnValXML writes them and parseReturnValues
	 * reads them, so the two must stay equal.
	 */
	private static final String VALUE_STR = "value";
	private static final String KEY_STR = "key";

	public static final String TYPE_PARM_NAME = "type";

	/**
	 * Value stored under TYPE_PARM_NAME by the constructor, so the request carries its kind as a
	 * plain parameter.
	 */
	public static final String WORKLIST_QUERY = "worklist_query";
	/**
	 * The filter, include flags, paging and sort fields below are only stored and exposed through
	 * accessors here; paramsToXML sends none of them.
	 */
	QueryFilter queryFilter;
	boolean includeTitles;
	boolean includeDefIds;
	boolean includeDefLabels;
	boolean includeOperands;
	boolean includeOperandValues;
	boolean includeCurrentStatuses;
	boolean onlyIds;
	int firstItem;
	int maxItems;
	SortOrder sortOrder;
	SortDirection sortDirection;
	boolean expandUser;
	/**
	 * Starts as an empty array rather than null, so readers can iterate it without a check unless
	 * setACEs is given null.
	 */
	ACE[] aces;
	/**
	 * Starts empty; setOperandLabels replaces the held reference with the caller's set.
	 */
	Set<String> operandLabels;

	/**
	 * Set the ACEs to use for filtering the query.
	 * 
	 * @param aces
	 *            the ACEs to use for filtering.
	 */
	public void setACEs(ACE[] aces) {
		this.aces = aces;
	}

	/**
	 * Gets the set of ACEs to use for filtering.
	 * 
	 * @return an ACE array.
	 */
	public ACE[] getACEs() {
		return this.aces;
	}

	/**
	 * Creates a new WorklistQuery command, setting the default
	 * QueryOptionsInterface parameters to these values:
	 * <ul>
	 * <li>QueryFilter is QueryFilter.LEAF_ACTIVITIES</li>
	 * <li>includeTitles is set to true</li>
	 * <li>includeDefIds is set to true</li>
	 * <li>includeDefLabels is set to true</li>
	 * <li>firstItem is set to 0</li>
	 * <li>maxItems is set to 100</li>
	 * <li>sortOrder is set to SortOrder.START_DATE</li>
	 * <li>sortDirection is set to SortDirection.ASCENDING</li>
	 * </ul>
	 */
	public WorklistQuery() {

		this.setParameter(TYPE_PARM_NAME, WORKLIST_QUERY);
		this.queryFilter = QueryFilter.LEAF_ACTIVITIES;
		this.includeTitles = true;
		this.includeDefIds = true;
		this.includeDefLabels = true;
		this.includeOperands = false;
		this.includeOperandValues = false;
		this.includeCurrentStatuses = false;
		this.onlyIds = false;
		this.firstItem = 0;
		// The page size comes from Constants, so changing that constant changes every new query's
		// default.
		this.maxItems = Constants.QUERY_DEFAULT_MAXITEMS;
		this.sortOrder = SortOrder.START_DATE;
		this.sortDirection = SortDirection.ASCENDING;
		this.expandUser = true;
		this.operandLabels = new HashSet<String>();
		this.aces = new ACE[0];
	}

	/**
	 * Returns a fresh empty list on each call, so callers may add to it without affecting later
	 * calls.
	 */
	protected List paramsToXML() throws FailedRequestException {
		/*
		 * There are no parameters that need to be converted to XML.
		 */
		List parms = new ArrayList();
		return parms;
	}

	protected void parseParameters(Element params, LabelPathToIdMapper mapper)
			throws FailedRequestException {
		// There are no input parameters to parse for this request.
	}

	/**
	 * Builds a response from a return_values element, reading process_list first and then
	 * title_map and label_map; id_map is not read here, so DEF_IDS_MAP stays unset on the parsed
	 * response.
	 */
	protected WorkflowResponse parseReturnValues(Element returnValues)
			throws FailedRequestException {
		WorklistQueryResponse resp = new WorklistQueryResponse();
		// With no element, the response has no return values, and its getters fall back to empty
		// collections.
		if (null == returnValues) {
			return resp;
		}

		Element processListElem = returnValues.getChild("process_list");
		Element titleMapElem = returnValues.getChild("title_map");
		Element labelMapElem = returnValues.getChild("label_map");

		ProcessBuilder pBuilder = new ProcessBuilder();

		// Returns before the title and label maps are read, so a reply without a process list
		// yields a response with none of the three values set.
		if (null == processListElem) {
			return resp;
		}

		Iterator pIter = processListElem.getChildren().iterator();
		List<Process> pList = new ArrayList<Process>();
		while (pIter.hasNext()) {
			Element pElem = (Element) pIter.next();
			try {
				// The first process that fails to build aborts the whole parse: the exception is
				// wrapped with code 407 and the offending element's XML text, and no partial list
				// is stored.
				pList.add(pBuilder.build(pElem));
			} catch (Exception e) {
				throw new FailedRequestException(
						Responses.CODE407_COULD_NOT_PARSE_REQUEST,
						"Unable to parse process: "
								+ new XMLOutputter().outputString(pElem), e);
			}
		}

		resp.setReturnValue(WorklistQueryResponse.PROCESS_LIST, pList);

		// TITLES
		Map<String, String> titles = new HashMap<String, String>();
		Iterator titleIter = titleMapElem.getChildren().iterator();
		while (titleIter.hasNext()) {
			Element titleElem = (Element) titleIter.next();
			String key = titleElem.getChildText(KEY_STR);
			String value = titleElem.getChildText(VALUE_STR);
			// An entry missing its key or value child fails the parse. Duplicate keys keep the
			// last value: entries p1→"A" then p1→"B" leave p1 mapped to "B".
			if (null == key || null == value) {
				throw new FailedRequestException(
						Responses.CODE407_COULD_NOT_PARSE_REQUEST,
						"Unable to parse process title.");
			}
			titles.put(key, value);
		}
		resp.setReturnValue(WorklistQueryResponse.TITLES_MAP, titles);

		// DEFS
		Map<String, String> defs = new HashMap<String, String>();
		// Reads the label_map element, whose entries createRtnValXML names "label", into
		// DEF_LABELS_MAP.
		Iterator dIter = labelMapElem.getChildren().iterator();
		while (dIter.hasNext()) {
			Element defElem = (Element) dIter.next();
			String key = defElem.getChildText(KEY_STR);
			String value = defElem.getChildText(VALUE_STR);
			if (null == key || null == value) {
				throw new FailedRequestException(
						Responses.CODE407_COULD_NOT_PARSE_REQUEST,
						"Unable to parse definition title.");
			}
			defs.put(key, value);
		}
		resp.setReturnValue(WorklistQueryResponse.DEF_LABELS_MAP, defs);

		return resp;
	}

	/**
	 * Writes four children in a fixed order: process_list, title_map, id_map and label_map. Each
	 * map entry becomes an element holding a key child (the process id) and a value child.
	 */
	protected Element createRtnValXML(WorkflowResponse response,
			IdToLabelPathMapper mapper) throws FailedRequestException {
		Element values = new Element("return_values");

		// PROCESSES
		Element processList = new Element("process_list");
		values.addContent(processList);

		List processes = (List) response.getReturnValue(
				WorklistQueryResponse.PROCESS_LIST, List.class);
		// The single outputter is reused for every process in the list.
		ProcessOutputter pOut = new ProcessOutputter(true);
		int size = processes.size();
		// Indexed loop, so the XML keeps the list's order, and parseReturnValues rebuilds the list
		// in that same order.
		for (int x = 0; x < size; x++) {
			Process p = (Process) processes.get(x);
			Element pElem = pOut.outputElement(p);
			processList.addContent(pElem);
		}

		// TITLES
		Element titleMap = new Element("title_map");
		values.addContent(titleMap);
		Map titles = (Map) response.getReturnValue(
				WorklistQueryResponse.TITLES_MAP, Map.class);
		// Entry order follows the map's own iteration order, which for a HashMap such as the one
		// parseReturnValues builds is not insertion order.
		Iterator mapIter = titles.keySet().iterator();
		while (mapIter.hasNext()) {
			Element mapItem = new Element("title");
			titleMap.addContent(mapItem);
			String pid = (String) mapIter.next();
			String title = (String) titles.get(pid);
			mapItem.addContent(new Element(KEY_STR).setText(pid));
			mapItem.addContent(new Element(VALUE_STR).setText(title));
		}

		// IDS
		Map ids = (Map) response.getReturnValue(
				WorklistQueryResponse.DEF_IDS_MAP, Map.class);
		Element idMapElement = new Element("id_map");
		values.addContent(idMapElement);
		// The id map is written in the same key/value shape as the title map, under "id" elements.
		Iterator idIter = ids.keySet().iterator();
		while (idIter.hasNext()) {
			Element idElement = new Element("id");
			idMapElement.addContent(idElement);
			String pid = (String) idIter.next();
			String did = (String) ids.get(pid);
			idElement.addContent(new Element(KEY_STR).setText(pid));
			idElement.addContent(new Element(VALUE_STR).setText(did));
		}

		// LABELS
		Map labels = (Map) response.getReturnValue(
				WorklistQueryResponse.DEF_LABELS_MAP, Map.class);
		Element labelMap = new Element("label_map");
		values.addContent(labelMap);
		Iterator labelIter = labels.keySet().iterator();
		while (labelIter.hasNext()) {
			Element labelItem = new Element("label");
			labelMap.addContent(labelItem);
			String pid = (String) labelIter.next();
			String label = (String) labels.get(pid);
			labelItem.addContent(new Element(KEY_STR).setText(pid));
			labelItem.addContent(new Element(VALUE_STR).setText(label));
		}

		// The guard skips serializing the whole tree to a string when debug logging is off.
		if (logger.isDebugEnabled()) {
			logger.debug("Created return xml: "
					+ new XMLOutputter().outputString(values));
		}

		return values;
	}

	/**
	 * {@inheritDoc}
	 */
	public QueryFilter getQueryFilter() {
		return queryFilter;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setQueryFilter(QueryFilter queryFilter) {
		this.queryFilter = queryFilter;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isIncludeDefIds() {
		return includeDefIds;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setIncludeDefIds(boolean includeDefIds) {
		this.includeDefIds = includeDefIds;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getFirstItem() {
		return firstItem;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setFirstItem(int firstItem) {
		this.firstItem = firstItem;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMaxItems() {
		return maxItems;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setMaxItems(int maxItems) {
		this.maxItems = maxItems;
	}

	/**
	 * {@inheritDoc}
	 */
	public SortOrder getSortOrder() {
		return sortOrder;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSortOrder(SortOrder sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * {@inheritDoc}
	 */
	public SortDirection getSortDirection() {
		return sortDirection;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSortDirection(SortDirection sortDirection) {
		this.sortDirection = sortDirection;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isExpandUser() {
		return expandUser;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setExpandUser(boolean expandUser) {
		this.expandUser = expandUser;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isIncludeTitles() {
		return includeTitles;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setIncludeTitles(boolean includeTitles) {
		this.includeTitles = includeTitles;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isIncludeDefLabels() {
		return includeDefLabels;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setIncludeDefLabels(boolean includeDefLabels) {
		this.includeDefLabels = includeDefLabels;
	}

	public boolean isIncludeOperands() {
		return includeOperands;
	}

	public void setIncludeOperands(boolean includeOperands) {
		this.includeOperands = includeOperands;
	}

	public boolean isIncludeCurrentStatuses() {
		return includeCurrentStatuses;
	}

	public void setIncludeCurrentStatuses(boolean includeCurrentStatuses) {
		this.includeCurrentStatuses = includeCurrentStatuses;
	}

	public boolean isOnlyIds() {
		return onlyIds;
	}

	public void setOnlyIds(boolean onlyIds) {
		this.onlyIds = onlyIds;
	}

	/**
	 * Returns the held set itself, so changes made through it change this query.
	 */
	public Set<String> getOperandLabels() {
		return operandLabels;
	}

	public void setOperandLabels(Set<String> operands) {
		this.operandLabels = operands;
	}

	public boolean isIncludeOperandValues() {
		return includeOperandValues;
	}

	public void setIncludeOperandValues(boolean includeOperandValues) {
		this.includeOperandValues = includeOperandValues;
	}
}
