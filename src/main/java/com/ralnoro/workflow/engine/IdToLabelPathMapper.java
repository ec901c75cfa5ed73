package com.ralnoro.workflow.engine;

/**
 * A class implementing ID to LabelPath lookup methods.
 * The access is always read-only, returning LabelPath objects
 * that are in-memory modifiable, but are not persisted back into the database.
 * 
 */
public interface IdToLabelPathMapper {
	/**
	 * Look up labelPath associated with the ID. Return null when no resolution occurs.
	 */
	public LabelPath getLabelPath(String id) throws IdentifierMappingException;
	/**
	 * Overload of the String lookup that takes a WorkflowObjectId.
	 */
	public LabelPath getLabelPath(WorkflowObjectId id) throws IdentifierMappingException;
	 
}
