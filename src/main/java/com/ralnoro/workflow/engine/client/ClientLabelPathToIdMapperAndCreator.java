package com.ralnoro.workflow.engine.client;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.mediation.ProcessMediationException;
import com.ralnoro.workflow.util.UniqueId;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

/**
 * A ClientLabelPathToIdMapper that, instead of returning an empty result for a LabelPath that maps to nothing,
 * generates a new unique id, caches it for that LabelPath and returns it.
 */
@Deprecated
public class ClientLabelPathToIdMapperAndCreator extends ClientLabelPathToIdMapper implements
		Serializable {
	private static final long serialVersionUID = -3656636858916470825L;

	public ClientLabelPathToIdMapperAndCreator() {
		super();
	}

	public ClientLabelPathToIdMapperAndCreator(Map objectMap) throws ProcessMediationException {
		super(objectMap);
	}

	@Override
	public Set getIdSet(LabelPath pathToMap, Class filterClass) {
		Set resultSet = super.getIdSet(pathToMap, filterClass);
		// are there any results? if not, generate an id.

		// Here's the trickiness. If resultSet is empty, first create an ID, second add that id to the
		// cache so this Mapper can use it just as well as a straight ClientLabelPathToIdMapper would,
		// and third, also place the result into the resultsSet.

		if (resultSet.isEmpty()) {
			// A new id is created only when nothing matches. Other methods that reach
			// getIdSet(path, class) also get it, but overloads taking a root or definitionsOnly do
			// not.
			WorkflowObjectId id = new WorkflowObjectId(UniqueId.getId());
			// Once cached, a repeat lookup for the same path and class returns this id. With
			// caching off, every call generates a fresh id.
			addToCache(pathToMap, filterClass, id);
			resultSet.add(id);
		}
		return resultSet;
	}
}
