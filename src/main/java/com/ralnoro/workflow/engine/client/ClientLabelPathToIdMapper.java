package com.ralnoro.workflow.engine.client;

import com.ralnoro.workflow.engine.IdentifierMappingException;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.LabelPathToIdMapper;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.Policy;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessMediationException;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.ProcessNode;
import com.ralnoro.workflow.engine.mediation.RootNode;
import com.ralnoro.workflow.engine.mediation.Status;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This implementation of LabelPathToIdMapper is intended for use in a client. It builds a RootNode holding the top
 * level processes, operands, statuses and policies of an objectMap and resolves LabelPaths by walking the subprocess
 * hierarchy from there, or from the LabelPath's default root.
 * <p>
 * The objectMap is assumed to contain all relevant objects, keyed by their ids, such that the ids contained in those
 * objects always reference another object already represented in that map.
 * <p>
 * "." tokens are skipped and ".." tokens move to the parent process. Results are cached per LabelPath and filter
 * class.
 */
@Deprecated
public class ClientLabelPathToIdMapper implements LabelPathToIdMapper {
  private Map objectMap;
  private Map cache = new HashMap(); // keys will be of type CacheKey with that types hashCode() and equals()
  private boolean useCaching = true;
  /**
   * This is null whenever objectMap is null. It is rebuilt by the constructor, setObjectMap() and
   * emptyCache().
   */
  private RootNode root;

  private static final String LABEL_PATH_MSG_PREFIX = "LabelPath '";

  public ClientLabelPathToIdMapper() {
    super();
    this.objectMap = null;
    this.root = null;
  }

  public ClientLabelPathToIdMapper(Map objectMap) throws ProcessMediationException {
    super();
    this.objectMap = objectMap;
    initializeRootNode();
  }

  public void setObjectMap(Map objectMap) throws ProcessMediationException {
    this.objectMap = objectMap;
    // Cached results refer to ids of the old map, so the cache is cleared before the root is
    // rebuilt.
    this.cache.clear();
    initializeRootNode();
  }

  public Map getObjectMap() {
    return this.objectMap;
  }

  public void setUseCaching(boolean useCaching) {
    this.useCaching = useCaching;
  }

  public boolean isUseCaching() {
    return this.useCaching;
  }

  public void emptyCache() throws ProcessMediationException {
    this.cache.clear();
    // Rebuilding the root here picks up top-level objects that were added to the map after it was
    // set.
    initializeRootNode();
  }

  /**
   * Collects every object without a parent process as a child of a fresh RootNode. The root is
   * assigned before the loop, so if an exception is thrown, it holds only the entries seen before
   * the bad one.
   */
  private void initializeRootNode() throws ProcessMediationException {
    if (null == objectMap) {
      this.root = null;
      return;
    }
    this.root = new RootNode();
    Iterator i = objectMap.entrySet().iterator();
    while (i.hasNext()) {
      Map.Entry e = (Map.Entry) i.next();
      Object o = e.getValue();
      if (!(o instanceof ProcessMediationObject)) {
        throw new ProcessMediationException(
            "The object Map must only include values that are instances of ProcessMediationObject.  Got: " + o.getClass().getName());
      }
      ProcessMediationObject pmo = (ProcessMediationObject) o;
      if (null == pmo.getId()) {
        throw new ProcessMediationException(
            "The object Map contained a ProcessMediationObject without an Id.  The key of the object was " + e.getKey());
      } else if (!pmo.getId().equals(e.getKey())) {
        throw new ProcessMediationException("The object Map contained a Key/Value id mismatch.  The key of the object was "
            + e.getKey() + ".  The id of the object was " + pmo.getId());
      }
      if (pmo instanceof Process) {
        Process p = (Process) pmo;
        if (null == p.getParent()) {
          root.addSubprocess(new WorkflowObjectId(p.getId()));
        }
      } else if (pmo instanceof Operand) {
        Operand op = (Operand) pmo;
        if (null == op.getProcess()) {
          root.addOperand(new WorkflowObjectId(op.getId()));
        }
      } else if (pmo instanceof Status) {
        Status s = (Status) pmo;
        if (null == s.getProcess()) {
          root.addStatus(new WorkflowObjectId(s.getId()));
        }
      } else if (pmo instanceof Policy) {
        Policy p = (Policy) pmo;
        if (null == p.getProcess()) {
          root.addPolicy(new WorkflowObjectId(p.getId()));
        }
      } else {
        throw new ProcessMediationException(
            "The object Map must only include values that are instances of Process, Operand, Status, or Policy.  Got: "
                + o.getClass().getName());
      }
    }
  }

  /**
   * Creates a (possibly non-existent) starting point from where to resolve a LabelPath.
   * 
   * @param lp the LabelPath to construct a starting point for working with.
   * @param rootIdString The process Id (String) from where to start following the LabelPath. If null, the default root
   *          of the LabelPath is used.
   * @param definitionsOnly if true, only a Process that is a definition is accepted as the starting point.
   * @return the starting point for resolving a LabelPath, or null if the given id doesn't identify an acceptable Process
   */
  private ProcessNode createStartingNode(LabelPath lp, String rootIdString, boolean definitionsOnly) {
    WorkflowObjectId r = lp.getDefaultRoot();
    String lpDefRt = null == r ? null : r.toString();
    // An empty rootIdString selects the root node. A null rootIdString falls back to the default
    // root, and a missing or empty default root also selects the root node.
    if ("".equals(rootIdString) || (null == rootIdString && (null == lpDefRt || "".equals(lpDefRt)))) {
      return this.root;
    }
    String startingId = null;
    if (null != rootIdString) {
      startingId = rootIdString;
    } else {
      startingId = lpDefRt;
    }
    // An absent id or a non-Process value yields null, which getIdSet turns into an empty result.
    Object pmo = this.objectMap.get(startingId);
    if (pmo instanceof Process) {
      Process startingNode = (Process) pmo;
      if (definitionsOnly && !startingNode.isDefinition()) {
        return null;
      }
      return new ProcessNode(startingNode);
    } else {
      // rootIdString or defaultRoot didn't identify an object that's a Process.
      return null;
    }
  }

  /**
   * This class will be used as the key in the cache Map.
   */
  private class CacheKey {
    /**
     * Equality compares the LabelPath and the filter class. The hash uses path.toString(), so
     * paths that are equal must also print the same.
     */
    private LabelPath path;
    private Class c;

    public CacheKey(LabelPath path, Class c) {
      this.path = path;
      this.c = c;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (!(obj instanceof CacheKey)) {
        return false;
      }
      CacheKey that = (CacheKey) obj;
      return this.path.equals(that.path) && this.c.equals(that.c);
    }

    @Override
    public int hashCode() {
      return (path.toString() + c.getName()).hashCode();
    }

    @Override
    public String toString() {
      return "CacheKey(Class: " + c.getName() + " path: " + path + ")";
    }
  }

  @Override
  public Set<WorkflowObjectId> getIdSet(LabelPath pathToMap, Class filterClass) {
    return getIdSet(pathToMap, filterClass, null, false);
  }

  @Override
  public Set getIdSet(LabelPath pathToMap, Class filterClass, boolean definitionsOnly) {
    return getIdSet(pathToMap, filterClass, null, definitionsOnly);
  }

  @Override
  public Set getIdSet(LabelPath pathToMap, Class filterClass, WorkflowObjectId root) {
    return getIdSet(pathToMap, filterClass, root, false);
  }

  public Set<WorkflowObjectId> getIdSet(LabelPath pathToMap, Class filterClass, WorkflowObjectId root,
      boolean definitionsOnly) {

    // error checking
    if (null == pathToMap) {
      throw new IllegalArgumentException("can not map a null LabelPath");
    }
    if (null == filterClass) {
      throw new IllegalArgumentException("filterClass was nulll");
    }

    // reset the defaultRoot if root was provided
    WorkflowObjectId temp = null;
    // This temporarily changes the caller's LabelPath. Every return below puts the saved default
    // root back.
    if (null != root) {
      temp = pathToMap.getDefaultRoot();
      pathToMap.setDefaultRoot(root);
    }

    // check the cache
    CacheKey ck = new CacheKey(pathToMap, filterClass);
    // The key carries no definitionsOnly flag, so lookups with definitionsOnly set never read from
    // the cache.
    if (this.useCaching && !definitionsOnly && cache.containsKey(ck)) {
      if (null != root) {
        pathToMap.setDefaultRoot(temp);
      }
      // The cached Set itself is returned, so changes a caller makes to it change later cached
      // results.
      return (Set) cache.get(ck);
    }

    // declare variables used in the flow
    Set resultSet = new HashSet();
    // StringTokenizer drops empty segments, so "a//b" resolves like "a/b". A path that is empty or
    // contains only slashes returns an empty set.
    StringTokenizer tknizr = new StringTokenizer(pathToMap.getPath(), "/");
    String token = null; // token contains the process token
    if (tknizr.hasMoreTokens()) {
      token = tknizr.nextToken();
    } else {
      // path contained no tokens
      if (null != root) {
        pathToMap.setDefaultRoot(temp);
      }
      return resultSet;
    }
    ProcessNode startingNode = null;
    Set nodesToSearch = new HashSet();
    Set childNodesToSearch = new HashSet();

    // the map the LabelPath will be translated relative to
    if (null == this.objectMap) {
      if (null != root) {
        pathToMap.setDefaultRoot(temp);
      }
      return resultSet;
    }
    // Handle the LabelPath default root feature.
    startingNode = createStartingNode(pathToMap, null, definitionsOnly);
    if (null == startingNode) {
      if (null != root) {
        pathToMap.setDefaultRoot(temp);
      }
      return resultSet;
    }
    childNodesToSearch.add(startingNode);
    // Every token but the last selects processes. For "A/B/x", A is looked up under the start
    // node, B under each A, and then x among the objects and subprocesses of each B.
    while (tknizr.hasMoreTokens()) {
      nodesToSearch.clear();
      // A "." token leaves the set of nodes to search unchanged.
      if (token.equals(".")) {
        // simply consume current directory tokens
        token = tknizr.nextToken();
        continue;
      }
      // copy in the new nodes to be searched, and clear out the old ones
      nodesToSearch.addAll(childNodesToSearch);
      childNodesToSearch.clear();
      // do the search for the current token, populate childNodesToSearch with result
      Iterator i = nodesToSearch.iterator();
      while (i.hasNext()) {
        addChildNodesByLabel((ProcessNode) i.next(), token, childNodesToSearch);
      }
      token = tknizr.nextToken();
    }
    // we're on the last token. search current childNodesToSearch, but objects instead of Processes
    Iterator i = childNodesToSearch.iterator();
    while (i.hasNext()) {
      addAssociatedObjectIdsByLabel((ProcessNode) i.next(), token, filterClass, resultSet);
    }
    // we've arrived
    if (this.useCaching) {
      cache.put(ck, resultSet);
    }
    // if we reset the default root, reset the default root again
    if (null != root) {
      pathToMap.setDefaultRoot(temp);
    }
    return resultSet;
  }

  /**
   * This helper method adds all children Processes whose label exactly matches the passed in label, or the parent node
   * for "..".
   */
  private void addChildNodesByLabel(ProcessNode parentNode, String label, Set results) {
    // ".." moves to the superprocess, or to the root node when the process has none.
    if (label.equals("..")) {
      // without a superprocess the parent is the root node
      WorkflowObjectId parentId = parentNode.getSuperprocess();
      if (null == parentId) {
        results.add(this.root);
      } else {
        results.add(new ProcessNode((Process) (Process) this.objectMap.get(parentId.toString())));
      }
    } else {
      Iterator i = parentNode.getSubprocesses().iterator();
      while (i.hasNext()) {
        WorkflowObjectId id = (WorkflowObjectId) i.next();
        Process p = (Process) this.objectMap.get(id.toString());
        if (null != p && label.equals(p.getLabel())) {
          results.add(new ProcessNode(p));
        }
      }
    }
  }

  /**
   * This helper method adds the ids of all associated objects and subprocesses of the node that are instances of
   * filterClass and whose label exactly matches the passed in label.
   */
  private void addAssociatedObjectIdsByLabel(ProcessNode node, String label, Class filterClass, Set results) {
    // A last token of "." or ".." names a process itself. It is returned only when filterClass is
    // Process or one of its supertypes, such as Object.class.
    if (label.equals(".") && filterClass.isAssignableFrom(Process.class)) {
      results.add(node.getProcess());
      return;
    }
    if (label.equals("..") && filterClass.isAssignableFrom(Process.class)) {
      results.add(node.getSuperprocess());
      return;
    }
    // create the candidates Set
    Set candidates = new HashSet();
    // The node's own process is removed below, so only its objects and its subprocesses remain as
    // candidates.
    candidates.addAll(node.getAssociatedObjects());
    // if getProcess() wasn't null, it was added to getAssociatedObjects(). Haven't need to find a good reason to consider it
    // so take it out.
    candidates.remove(node.getProcess());
    // add all the subprocesses
    candidates.addAll(node.getSubprocesses());
    // now check each candidate to see if it is an instance of filterClass and the label matches
    Iterator i = candidates.iterator();
    while (i.hasNext()) {
      WorkflowObjectId id = (WorkflowObjectId) i.next();
      ProcessMediationObject pmo = (ProcessMediationObject) this.objectMap.get(id.toString());
      // Ids that are absent from the map are skipped instead of failing.
      if (null != pmo && filterClass.isInstance(pmo) && label.equals(pmo.getLabel())) {
        results.add(new WorkflowObjectId(pmo.getId()));
      }
    }
    return;
  }

  @Override
  public Set getIdSet(LabelPath pathToMap) {
    return this.getIdSet(pathToMap, Object.class);
  }

  @Override
  public Set getIdSet(LabelPath pathToMap, WorkflowObjectId root) {
    return this.getIdSet(pathToMap, Object.class, root);
  }

  /**
   * Adds a single-id result for the given LabelPath and filter class to the cache, if caching is on.
   */
  protected void addToCache(LabelPath pathToMap, Class filterClass, WorkflowObjectId id) {
    // Stores a single-id result under the same key that getIdSet would use for this path and
    // class.
    if (!this.useCaching) {
      return;
    }
    // create the key
    CacheKey cacheKey = new CacheKey(pathToMap, filterClass);
    Set resultSet = new HashSet();
    resultSet.add(id);
    cache.put(cacheKey, resultSet);
  }

  @Override
  public WorkflowObjectId getId(LabelPath pathToMap) {
    Set candidates = this.getIdSet(pathToMap);
    if (0 == candidates.size()) {
      return null;
    }
    // With several matches, which one comes first in the HashSet is unspecified.
    return (WorkflowObjectId) candidates.iterator().next();
  }

  @Override
  public WorkflowObjectId getId(LabelPath pathToMap, WorkflowObjectId root) {
    Set candidates = this.getIdSet(pathToMap, root);
    if (0 == candidates.size()) {
      return null;
    }
    return (WorkflowObjectId) candidates.iterator().next();
  }

  @Override
  public WorkflowObjectId getId(LabelPath pathToMap, Class filterClass) {
    Set results = getIdSet(pathToMap, filterClass);
    if (0 != results.size()) {
      return (WorkflowObjectId) results.iterator().next();
    }
    return null;
  }

  @Override
  public WorkflowObjectId getId(LabelPath pathToMap, Class filterClass, WorkflowObjectId root) {
    Set results = getIdSet(pathToMap, filterClass, root);
    if (0 != results.size()) {
      return (WorkflowObjectId) results.iterator().next();
    }
    return null;
  }

  @Override
  public WorkflowObjectId getIdForUniqueLabelPath(LabelPath uniquePathToMap) throws IdentifierMappingException {
    // Object.class accepts every object type. Zero matches return null, and more than one throws.
    Set results = getIdSet(uniquePathToMap, Object.class);
    int size = results.size();
    if (0 == size) {
      return null;
    } else if (size > 1) {
      throw new IdentifierMappingException(LABEL_PATH_MSG_PREFIX + uniquePathToMap + "' was not unique");
    }
    return (WorkflowObjectId) results.iterator().next();
  }

  @Override
  public WorkflowObjectId getIdForUniqueLabelPath(LabelPath uniquePathToMap, WorkflowObjectId root)
      throws IdentifierMappingException {
    Set results = getIdSet(uniquePathToMap, Object.class, root);
    int size = results.size();
    if (0 == size) {
      return null;
    } else if (size > 1) {
      throw new IdentifierMappingException(LABEL_PATH_MSG_PREFIX + uniquePathToMap + "' was not unique");
    }
    return (WorkflowObjectId) results.iterator().next();
  }

  @Override
  public WorkflowObjectId getIdForUniqueLabelPath(LabelPath uniquePathToMap, Class filterClass)
      throws IdentifierMappingException {
    Set<WorkflowObjectId> results = getIdSet(uniquePathToMap, filterClass);
    int size = results.size();
    if (0 == size) {
      return null;
    } else if (size > 1) {
      throw new IdentifierMappingException(LABEL_PATH_MSG_PREFIX + uniquePathToMap.toString()
          + "' maps to more than one instance of " + filterClass.getName());
    }
    return results.iterator().next();
  }
}
