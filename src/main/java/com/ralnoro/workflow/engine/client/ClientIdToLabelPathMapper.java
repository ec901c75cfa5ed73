package com.ralnoro.workflow.engine.client;

import com.ralnoro.workflow.engine.IdToLabelPathMapper;
import com.ralnoro.workflow.engine.IdentifierMappingException;
import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessAssociatedObject;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.util.ObjectDereferencingException;

import java.util.HashMap;
import java.util.Map;

/**
 * This implementation of IdToLabelPathMapper builds LabelPaths by following Process.getParent() and
 * ProcessAssociatedObject.getProcess() through an objectMap that holds all objects involved.
 */
@Deprecated
public class ClientIdToLabelPathMapper implements IdToLabelPathMapper {
  private Map objectMap = null;
  private Map cache = new HashMap(); // keys will be instances of WorkflowObjectId
  private boolean useCaching = true;

  public ClientIdToLabelPathMapper() {
    super();
  }

  public ClientIdToLabelPathMapper(Map objectMap) {
    super();
    this.objectMap = objectMap;
  }

  public void setObjectMap(Map objectMap) {
    // Setting a new map does not clear the cache, so paths cached from the previous map are still
    // returned until emptyCache() is called.
    this.objectMap = objectMap;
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

  public void emptyCache() {
    this.cache.clear();
  }

  @Override
  public LabelPath getLabelPath(String id) throws IdentifierMappingException {
    return getLabelPath(new WorkflowObjectId(id));
  }

  @Override
  public LabelPath getLabelPath(WorkflowObjectId id) throws IdentifierMappingException {

    // argument error checking
    if (null == id) {
      throw new IllegalArgumentException("null is an illegal argument to getLabelPath()");
    }

    // if present in cache, return from cache
    if (this.useCaching && this.cache.containsKey(id)) {
      // A copy is returned so that callers who append to the path cannot change the cached entry.
      return ((LabelPath) this.cache.get(id)).copy();
    }

    // without an objectMap nothing can be mapped
    if (null == objectMap) {
      throw new IdentifierMappingException(
          "Mapper had no source from which to retrieve objects for use in constructing LabelPaths");
    }

    // declare variables used in the flow
    LabelPath path = null;
    ProcessMediationObject pmo = null;
    WorkflowObjectId prevId = null;

    // get the target object
    Object o = null;
    try {
      o = id.dereference(this.objectMap);
    } catch (ObjectDereferencingException e) {
      throw new IdentifierMappingException("IdToLabelMapper couldn't get the object for id " + id.toString());
    }

    // error checking: only ProcessMediationObjects can be mapped.
    if (!(o instanceof ProcessMediationObject)) {
      throw new IdentifierMappingException(
          "This createMapper can only map identifiers of objects of type ProcessMeditaionObject.  Id'"
              + id.toString() + "' does not " + "refer to a ProcessMediationObject.");
    }

    // we now know the target instance implements ProcessMediationObject
    pmo = (ProcessMediationObject) o;

    // determine the next link in the chain
    if (pmo instanceof Process) {
      // A Process links upward through its parent and any other object through its owning process.
      // The recursion below ends at the first object whose link is null.
      prevId = ((Process) pmo).getParent();
    } else if (pmo instanceof ProcessAssociatedObject) {
      prevId = ((ProcessAssociatedObject) pmo).getProcess();
    } else {
      throw new IdentifierMappingException("Unrecognized implementation of ProcessMediationObject: "
          + pmo.getClass().getName());
    }

    // if prevId is null, this is the fixed point. otherwise recurse to the next level.
    path = null == prevId ? new LabelPath() : getLabelPath(prevId);

    // appending the label depends on the defaultRoot property
    if (null == prevId && pmo instanceof Process && !((Process) pmo).isDefinition()) {
      // this process must be set to this object's id if it's a top-level process
      // note that the default root behavior is to start at the top level process instead of having to start
      // from the parent process, hence the appending of a "." so that it will work this way.
      path.setDefaultRoot(new WorkflowObjectId(pmo.getId()));
      // A top-level process that is not a definition becomes the path's default root, and "."
      // stands in for its label. A resolver that starts at the default root and skips "." tokens
      // then lands on this process.
      path.append(".");
    } else {
      // When caching is on, the recursive call returned a copy, so appending here never alters the
      // parent's cached path.
      path.append(pmo.getLabel());
    }

    // cache and return
    if (this.useCaching) {
      // The cache keeps the uncopied path, and every read copies it, so no caller ever holds the
      // stored instance.
      cache.put(id, path);
      // return a copy so that the cached path isn't actually given out
      path = path.copy();
    }
    return path;
  }
}
