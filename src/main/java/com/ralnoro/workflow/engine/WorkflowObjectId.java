package com.ralnoro.workflow.engine;

import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.util.ObjectDereferencingException;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Element;

/**
 * Workflow objects can refer to each other by storing the ids of the objects
 * that they reference.
 *
 * When an object's id has to be de-referenced in order to obtain the object
 * that the id refers to, an appropriate class type for the expected referent
 * can be specified.  Use of the class type parameter is to allow some
 * sanity-checking on the referent after de-referencing succeeds.
 *
 * When a mapping of WorkflowObjectId => object is available, an attempt will
 * be made to dereference the reference by using the map.  If the referent is
 * not in the map, then the ProcessObjectService may be asked to return the
 * object.  In that case, the caller can request that the returned referent be
 * added to the map, so that further de-referencings can be more efficient.
 *
 * NOTE:  You can create two separate WorkflowObjectId instances that represent
 *        the same workflow object.  For example, WorkflowObjectId wo1 equals
 *        WorkflowObjectId wo2 if wo1 and wo2 both contains the same string
 *        value for its id.  Therefore, when counting objects, care must be
 *        taken to ensure that each unique object is counted only once
 *        regardless of how the object is referenced.
 */
public class WorkflowObjectId
    implements Serializable
{

    /**
     * Changing this value makes previously serialized WorkflowObjectId instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 45807607861286218L;

    /** The id for some workflow object. */
    protected String id = null;

    /** No arg constructor is private. */
    private WorkflowObjectId()
    {

    }

    /**
     * Construct a new WorkflowObjectId instance.
     *
     * @param id The id for some workflow object.
     */
    public WorkflowObjectId(final String id)
    {
        // Rejecting null here is what lets equals, hashCode and toString use the id without their
        // own null checks.
        if (null == id)
            throw new IllegalArgumentException("Workflow object id is null.");
        this.id = id;
    }

    /**
     * Obtain by id the object that this WorkflowObjectId refers to.
     *
     * @param type The expected class of the referent object.
     *
     * @return The object that is referred to by this id in the context of the
     *         workflow engine.
     *
     * @throws ObjectDereferencingException When the object that is referred to
     *         by this id could not be returned for any reason.
     */
    public Object dereference(final Class<?> type)
        throws ObjectDereferencingException
    {
        if (null == type) throw new IllegalArgumentException("type was null");

        ProcessMediationObject o = null;
        try
        {
            // Both the id and the expected type go to the service. A ServiceRequestException is
            // rethrown as an ObjectDereferencingException that carries only its message.
            o = WorkflowServiceUtil.getProcessObjectService().get(this.id,type);
        }
        catch (ServiceRequestException e)
        {
            throw new ObjectDereferencingException(e.getMessage());
        }

        // A null result is turned into an exception, so this method never returns null to its
        // caller.
        if (null == o)
        {
            // shouldn't ever get here
            final String msg =
                "ProcessObjectService responded ok but didn't " +
                "return the object";
            throw new ObjectDereferencingException(msg);
        }

        // The type is checked here again, whatever the service did, so the caller can cast the
        // result to type.
        if (!type.isInstance(o))
        {
            final String msg =
                "The referent is not of the specified class."   +
                Constants.LINESEP                               +
                "Expected: "                                    +
                type                                            +
                Constants.LINESEP                               +
                "Got: "                                         +
                o.getClass();
            throw new ObjectDereferencingException(msg);
        }

        return o;
    }

    /**
     * Obtain from the provided map the object that this WorkflowObjectId
     * refers to.  If this id is not used as a key in the map, the referent is
     * obtained through dereference(Class).
     *
     * @param type The expected class of the referent object.
     *
     * @param map  Map that maps ids to referent objects.
     *
     * @param addToMap Whether or not to add the referent to the map if not
     *        already in it.
     *
     * @return If the referent exists in the map, the referent object is
     *         returned.  Otherwise the result of dereference(Class) is
     *         returned, and stored in the provided map if addToMap is set.
     *
     * @throws ObjectDereferencingException When the object that is referred to
     *         by this id could not be returned for any reason.
     */
    public Object
        dereference(final Class<?> type,
                    final Map<String,Object> map,
                    final boolean addToMap)
        throws ObjectDereferencingException
    {
        if (null == map) throw new IllegalArgumentException("map was null");
        if (null == type) throw new IllegalArgumentException("type was null");

        Object o = null;
        // The String id is tried as a key first and this WorkflowObjectId second, because a map
        // may be keyed either way. containsKey is used, so a key mapped to null counts as found.
        if (map.containsKey(this.id))
            o = map.get(this.id);
        else if (map.containsKey(this))
            o = map.get(this);
        else
        {
            // Only on a map miss is the process object service contacted. A map hit never reaches
            // it.
            o = dereference(type);
            if (addToMap && type.isInstance(o))
            {
                // The referent is stored under the String id, never under this object, so the next
                // lookup takes the first branch.
                map.put(this.id, o);
            }
        }

        // A referent taken from the map is checked against type as well. A map entry of the wrong
        // class throws even though the map holds it.
        if (!type.isInstance(o))
        {
            final String msg =
                "The referent is not of the specified class."   +
                Constants.LINESEP                               +
                "Expected: "                                    +
                type                                            +
                Constants.LINESEP                               +
                "Got: "                                         +
                o.getClass();
            throw new ObjectDereferencingException(msg);
        }

        return o;
    }

    /**
     * Obtain from the provided map the object that this WorkflowObjectId
     * refers to.
     *
     * @param map The map used for dereferencing this WorkflowObjectId.
     *
     * @return The object that is referred to by this WorkflowObjectId.
     *
     * @throws ObjectDereferencingException When the object that is referred to
     *         by this id could not be returned for any reason.
     */
    public Object dereference(final Map map)
        throws ObjectDereferencingException
    {
        if (null == map)
            throw new IllegalArgumentException("No map to dereference.");

        // This overload does no type check and has no service fallback. A key present with a null
        // value returns null instead of throwing.
        if (map.containsKey(this.id))
            return map.get(this.id);
        else if (map.containsKey(this))
            return map.get(this);
        else
            throw new ObjectDereferencingException("no Object with id '" +
                                                   this.id              +
                                                   "' existed in the map");
    }

    /**
     * Obtain from the provided map the object that this WorkflowObjectId
     * refers to.
     *
     * @param type The expected class of the referent object.
     * @param map  Map that maps ids to objects & provides the referent.
     *
     * @return The object that is referred to by this WorkflowObjectId.
     *
     * @throws ObjectDereferencingException When the object that is referred to
     *         by this id could not be returned for any reason.
     */
    public Object dereference(final Class type, final Map map)
        throws ObjectDereferencingException
    {
        if (null == map)
            throw new IllegalArgumentException("Argument map was null");
        if (null == type)
            throw new IllegalArgumentException("Argument type was null");

        Object o = null;

        // get is used here rather than containsKey, so a key mapped to null is treated the same as
        // an absent key.
        o = map.get(this.id);
        // Fall back to a lookup keyed by this WorkflowObjectId itself.
        if (null == o) o = map.get(this);

        if (null == o)
            throw
                new ObjectDereferencingException("no Object with id '" +
                                                 this.id              +
                                                 "' existed in the map");

        if (!type.isInstance(o))
        {
            final String msg =
                "The referent is not of the specified class."   +
                Constants.LINESEP                               +
                "Expected: "                                    +
                type                                            +
                Constants.LINESEP                               +
                "Got: "                                         +
                o.getClass();
            throw new ObjectDereferencingException(msg);
        }

        return o;
    }

    /**
     * Convenience method: equals() for another WorkflowObjectId returns true
     * if and only if other.id equals(this.id).
     *
     * @param otherRef Another WorkflowObjectId.
     *
     * @return true if otherRef represents the same workflow object that this
     *         WorkflowId represents, otherwise false.
     */
    public boolean equals(final Object otherRef)
    {
        if (this == otherRef) return true;
        if (!(otherRef instanceof WorkflowObjectId))
            return false;
        // Only the ids are compared. Two distinct instances with the same id are equal, which
        // matches hashCode.
        return this.id.equals(((WorkflowObjectId)otherRef).id);
    }

    /**
     *  The hash code is the hash code of the id of this WorkflowObjectiD.
     *
     * @return The hash code of the id of this WorkflowObjectId.
     */
    public int hashCode()
    {
        // This must stay consistent with equals. It equals the hash of the id String, yet a
        // WorkflowObjectId is never equal to that String, so map lookups still need the right key
        // type.
        return this.id.hashCode();
    }

    /**
     * Access to the actual id.
     *
     * @return The actual id.
     */
    public String getId() { return this.id;}

    /**
     * Builds an <id> element in the SASWORKFLOW_COMMON namespace, with the raw id as its text.
     */
    public Element toElement()
    {
        Element e = new Element("id",WorkflowNamespaces.SASWORKFLOW_COMMON);
        e.setText(this.id);
        return e;
    }

    public String toString()
    {
        // This returns the bare id. WorkflowObjects uses it as the String key of its map.
        return this.id;
    }
}
