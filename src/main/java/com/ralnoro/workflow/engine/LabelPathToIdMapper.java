package com.ralnoro.workflow.engine;

import com.ralnoro.workflow.engine.services.ServiceRequestException;

import java.util.Set;

/**
 * Interface which defines the interface for mapping a label path to a
 * Workflow Object ID (@see WorkflowObjectId).
 */
public interface LabelPathToIdMapper {

    /**
     * Description: Returns the IDs of the WorkflowObjects that match the specified
     * label path within the specified context.
     * 
     * 
     * @param path Label path to map
     * @return Set of IDs of WorkflowObjects that match
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but not found
     */
    public abstract Set<WorkflowObjectId> getIdSet(LabelPath path) throws ServiceRequestException;

    /**
     * Description: Returns the IDs of the WorkflowObjects that match the specified
     * label path within the specified context.
     * 
     * 
     * @param path Label path to map
     * @param root WorkflowObject at which this label path will start
     * @return Set of IDs of WorkflowObjects that match
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but not found
     */
    public abstract Set<WorkflowObjectId> getIdSet(LabelPath path, WorkflowObjectId root) throws ServiceRequestException;

    /**
     * Description: Returns the IDs of the WorkflowObjects that match the specified
     * label path within the specified context.
     * 
     * 
     * @param path Label path to map
     * @param objectClass Java class with which to restrict the results
     * @return Set of IDs of WorkflowObjects that match
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but not found
     */
    public abstract Set<WorkflowObjectId> getIdSet(LabelPath path, Class objectClass) throws ServiceRequestException;

    /**
     * Description: Returns the IDs of the WorkflowObjects that match the specified
     * label path within the specified context.
     * 
     * 
     * @param path Label path to map
     * @param objectClass Java class with which to restrict the results
     * @param isBaseClass Whether class is the base of the class tree
     * specified in "objectClass"; any processObject types returned must inherit
     * from this class
     * @return Set of IDs of WorkflowObjects that match
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but not found
     */
    public abstract Set<WorkflowObjectId> getIdSet(LabelPath path, Class objectClass, boolean isBaseClass) throws ServiceRequestException;

    /**
     * Description: Returns the IDs of the WorkflowObjects that match the specified
     * label path within the specified context.
     * 
     * 
     * @param path Label path to map
     * @param objectClass Java class with which to restrict the results
     * @param root WorkflowObject at which this label path will start
     * @return Set of IDs of WorkflowObjects that match
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but not found
     */
    public abstract Set<WorkflowObjectId> getIdSet(LabelPath path, Class objectClass, WorkflowObjectId root) throws ServiceRequestException;

    /**
     * Description: Returns the ID of the highest WorkflowObject in this label path
     * that matches this label path.
     * 
     * 
     * @param path Label path to map
     * @return ID of the highest WorkflowObject in this label path
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but nothing found on it
     */
    public abstract WorkflowObjectId getId(LabelPath path) throws ServiceRequestException;

    /**
     * Description: Returns the ID of the highest WorkflowObject in this label path
     * that matches this label path.
     * 
     * 
     * @param path Label path to map
     * @param root WorkflowObject at which this label path will start
     * @return ID of the highest WorkflowObject in this label path
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but nothing found on it
     */
    public abstract WorkflowObjectId getId(LabelPath path, WorkflowObjectId root) throws ServiceRequestException;

    /**
     * Description: Returns the ID of the highest WorkflowObject in this label path
     * that matches this label path.
     * 
     * 
     * @param path Label path to map
     * @param objectClass ensure returned object is an instance of this class
     * @return ID of the highest WorkflowObject in this label path
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but nothing found on it
     */
    public abstract WorkflowObjectId getId(LabelPath path, Class objectClass) throws ServiceRequestException;

    /**
     * Description: Returns the ID of the highest WorkflowObject in this label path
     * that matches this label path.
     * 
     * 
     * @param path Label path to map
     * @param clazz ensure returned object is an instance of this class
     * @param root Node to limit query to (just for matching nodes in this tree)
     * @return ID of the highest WorkflowObject in this label path
     * @throws ServiceRequestException expectations:<UL>
     *  <LI>java.util.NoSuchElementException path is invalid
     *  <LI>IdentifierMappingException path valid, but nothing found on it
     */
    public abstract WorkflowObjectId getId(LabelPath path, Class clazz, WorkflowObjectId root) throws ServiceRequestException;

    /**
     * Description: Returns the ID of the WorkflowObject at the leaf node specified 
     * by the Label Path.  
     * 
     * If the label path is not unique and no default value is set, an exception 
     * will be thrown.
     * 
     * @param labelPath Label Path to the object for which an ID is required
     * @throws IdentifierMappingException thrown if LabelPath is not unique
     * @throws ServiceRequestException
     */
    public abstract WorkflowObjectId getIdForUniqueLabelPath(LabelPath labelPath)
            throws IdentifierMappingException, ServiceRequestException;

    /**
     * Description: Returns the ID of the WorkflowObject at the leaf node specified 
     * by the Label Path.  
     * 
     * If the label path is not unique and no default value is set, an exception 
     * will be thrown.
     * 
     * @param labelPath Label Path to the object for which an ID is required
     * @param root WorkflowObject in which the label path should be relative
     * @throws IdentifierMappingException thrown if LabelPath is not unique
     * @throws ServiceRequestException
     */
    public abstract WorkflowObjectId getIdForUniqueLabelPath(LabelPath labelPath, WorkflowObjectId root)
            throws IdentifierMappingException, ServiceRequestException;

    /**
     * Description: Returns the ID of the WorkflowObject at the leaf node specified
     * by the Label Path.  
     * 
     * If the label path is not unique and no default value is set, an exception 
     * will be thrown.
     * 
     * @param labelPath Label Path to the object for which an ID is required
     * @param clazz ensure returned object is an instance of this class
     * @throws IdentifierMappingException thrown if LabelPath is not unique
     * @throws ServiceRequestException
     */
    public abstract WorkflowObjectId getIdForUniqueLabelPath(LabelPath labelPath, Class clazz)
            throws IdentifierMappingException, ServiceRequestException;

}
