package com.ralnoro.workflow.engine.mediation;

import com.google.common.collect.Iterators;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;

/**
 * Provides a {@link Set} implementation of {@link Attribute}s that uses
 * internal {@link HashMap}s (one for attributes, one for metadata values and
 * one for event attributes), making it more efficient to retrieve attributes
 * or corresponding metadata via a named key. The order of the attributes in
 * the set is not guaranteed, and there is no support for duplicates, or
 * performing {@link #toArray(Object[])} (although the
 * {@link #toArray()} method is supported).
 * <p>
 * This implementation is not internally synchronized.
 * <p>
 * Iterators for this class are 'fail-fast'. If a map is modified while an
 * iterator has been created, any future access of the next(),
 * hasNext(), or remove() will fail (typically with a
 * {@link ConcurrentModificationException}).
 * 
 */
public class AttributeMapBackedSet implements Set<Attribute>, Serializable {
    /**
     * Changing this breaks deserialization of previously serialized sets.
     */
    private static final long serialVersionUID = 6400595708205453967L;

    /**
     * Each map is keyed by attribute name, so one name can appear at most once per map. The same
     * name may still exist in all three maps at once.
     */
    private Map<String, Attribute> attributesMap;
    private Map<String, Attribute> metadataMap;
    /**
     * The three event types share this one map keyed by name only. Adding an event attribute
     * therefore replaces an event attribute of a different event type with the same name.
     */
    private Map<String, Attribute> eventAttributesMap;

    /**
     * Creates an empty {@link AttributeMapBackedSet}.
     */
    public AttributeMapBackedSet() {
        attributesMap = new HashMap<String, Attribute>();
        metadataMap = new HashMap<String, Attribute>();
        eventAttributesMap = new HashMap<String, Attribute>();
    }

    /**
     * Creates an {@link AttributeMapBackedSet} containing the specified
     * elements. This constructor will throw a
     * {@link NullPointerException} if the specified set is <code>null</code>.
     * 
     * @param attributes
     *            The other set of {@link Attribute}s whose elements are to be
     *            placed into this set.
     */
    public AttributeMapBackedSet(final Set<Attribute> attributes) {
        attributesMap = new HashMap<String, Attribute>();
        metadataMap = new HashMap<String, Attribute>();
        eventAttributesMap = new HashMap<String, Attribute>();
        // A null set throws NullPointerException here. Later elements equal to earlier ones (same
        // name and type) overwrite the earlier value through add().
        for (Iterator<Attribute> i = attributes.iterator(); i.hasNext();) {
            this.add(i.next());
        }
    }

    /* (non-Javadoc)
     * @see java.util.Set#size()
     */
    public int size() {
        // Every element lives in exactly one map, so the sum counts each once.
        return attributesMap.size() + metadataMap.size() + eventAttributesMap.size();
    }

    /* (non-Javadoc)
     * @see java.util.Set#isEmpty()
     */
    public boolean isEmpty() {
        return attributesMap.isEmpty() && metadataMap.isEmpty() && eventAttributesMap.isEmpty();
    }

    /* (non-Javadoc)
     * @see java.util.Set#contains(java.lang.Object)
     */
    public boolean contains(final Object o) {
        // This is a linear scan of the values using Attribute.equals (name and type), not a key
        // lookup. It runs in O(n) per call, and non-Attribute objects always give false.
        return (attributesMap.values().contains(o) || metadataMap.values()
                .contains(o) || eventAttributesMap.values().contains(o));
    }

    /**
     * This method supports 'fail-fast' iterators.
     * 
     * @see java.util.Set#iterator()
     */
    public Iterator<Attribute> iterator() {
        // The order is attributes, then metadata, then event attributes. Within each group the
        // order is that of the HashMap.
        return Iterators.concat(
                attributesMap.values().iterator(),
                metadataMap.values().iterator(),
                eventAttributesMap.values().iterator()
            );
    }

    /* (non-Javadoc)
     * @see java.util.Set#toArray()
     */
    public Object[] toArray() {
        // The array order matches iterator() order.
        Object[] attrMeta =
                ArrayUtils.addAll(attributesMap.values().toArray(), metadataMap
                        .values().toArray());
        return ArrayUtils.addAll(attrMeta, eventAttributesMap.values().toArray());
    }

    /**
     * Not supported.
     * 
     * @see java.util.Set#toArray(T[])
     */
    public <T> T[] toArray(final T[] a) {
        throw new UnsupportedOperationException();
    }

    /**
     * @param e The attribute to manage in this collection.
     */
    public boolean add(final Attribute e) {
        // contains() must be computed before any map changes, because its result both chooses
        // update versus insert and becomes the return value.
        boolean contains = contains(e);
        switch (e.getType()) {
            case METADATA:
                // The already stored instance is kept and only its value is replaced. Callers
                // holding that instance see the new value, and the instance passed in is not
                // stored.
                if (contains) {
                    Attribute foundAttribute = metadataMap.get(e.getName());
                    foundAttribute.setValue(e.getValue());
                    metadataMap.put(e.getName(), foundAttribute);
                } else {
                    metadataMap.put(e.getName(), e);
                }
                break;
            case ATTRIBUTE:
                if (contains) {
                    Attribute foundAttribute = attributesMap.get(e.getName());
                    foundAttribute.setValue(e.getValue());
                    // realId and id are copied only into a stored ATTRIBUTE that lacks them, never
                    // overwriting. Other types keep whatever ids the stored instance has.
                    if (null == foundAttribute.getRealId()) {
                        foundAttribute.setRealId(e.getRealId());
                    }
                    if (null == foundAttribute.getId()) {
                        foundAttribute.setId(e.getId());
                    }
                    attributesMap.put(e.getName(), foundAttribute);
                } else {
                    attributesMap.put(e.getName(), e);
                }
                break;
            case LABEL_PATH_EVENT_ATTRIBUTE:
            case STRING_EVENT_ATTRIBUTE:
            case AUDIT:
                if (contains) {
                    Attribute foundAttribute =
                            eventAttributesMap.get(e.getName());
                    foundAttribute.setValue(e.getValue());
                    eventAttributesMap.put(e.getName(), foundAttribute);
                } else {
                    eventAttributesMap.put(e.getName(), e);
                }
                break;
            // Every current constant is handled above, so this only triggers for a newly added
            // type.
            default:
                throw new IllegalArgumentException("Invalid attribute type: "
                        + e.getType());
        }
        // The method returns true only on insertion. Updating an existing element's value returns
        // false, as Set.add does when an equal element is present.
        return !contains;
    }

    /* (non-Javadoc)
     * @see java.util.Set#remove(java.lang.Object)
     */
    public boolean remove(final Object o) {
        // Once contains() has found an equal attribute, removing by name from that type's map
        // removes exactly that element.
        if (contains(o) && o instanceof Attribute) {
            Attribute attribute = (Attribute) o;
            switch (attribute.getType()) {
                case ATTRIBUTE:
                    attributesMap.remove(attribute.getName());
                    break;
                case LABEL_PATH_EVENT_ATTRIBUTE:
                case STRING_EVENT_ATTRIBUTE:
                case AUDIT:
                    eventAttributesMap.remove(attribute.getName());
                    break;
                case METADATA:
                    metadataMap.remove(attribute.getName());
                    break;
                default:
                    throw new IllegalArgumentException(
                            "This set can only contain attributes, metadata, and event attributes");
            }
            return true;
        }
        return false;
    }

    /* (non-Javadoc)
     * @see java.util.Set#containsAll(java.util.Collection)
     */
    public boolean containsAll(final Collection<?> c) {
        // An empty collection yields true.
        boolean containsAll = true;
        for (Object o : c) {
            if (!contains(o)) {
                containsAll = false;
                break;
            }
        }
        return containsAll;
    }

    /* (non-Javadoc)
     * @see java.util.Set#addAll(java.util.Collection)
     */
    public boolean addAll(final Collection<? extends Attribute> c) {
        boolean setChanged = false;
        for (Attribute attribute : c) {
            boolean added = add(attribute);
            if (!setChanged && added) {
                setChanged = true;
            }
        }
        return setChanged;
    }

    /* (non-Javadoc)
     * @see java.util.Set#retainAll(java.util.Collection)
     */
    public boolean retainAll(final Collection<?> c) {
        // Elements are collected first and removed afterwards, because removing through the
        // fail-fast iterators mid-loop would throw ConcurrentModificationException.
        Set<Attribute> toRemove = new HashSet<Attribute>();
        for (Attribute attribute : this) {
            if (!c.contains(attribute)) {
                toRemove.add(attribute);
            }
        }
        removeAll(toRemove);
        // The result is true if at least one element was removed.
        return 0 != toRemove.size();
    }

    /* (non-Javadoc)
     * @see java.util.Set#removeAll(java.util.Collection)
     */
    public boolean removeAll(final Collection<?> c) {
        boolean changed = false;
        for (Object o : c) {
            if (remove(o)) {
                changed = true;
            }
        }
        return changed;
    }

    /* (non-Javadoc)
     * @see java.util.Set#clear()
     */
    public void clear() {
        attributesMap.clear();
        metadataMap.clear();
        eventAttributesMap.clear();
    }

    /**
     * Removes all {@link Attribute}s from this set. The {@link Attribute}
     * type will be {@link Attribute.AttributeType#ATTRIBUTE}.<br>The set will still
     * contain event attributes and metadata (if any).
     */
    public void clearAttributes() {
        attributesMap.clear();
    }

    /**
     * Removes all metadata from this set. The metadata type will be
     * {@link Attribute.AttributeType#METADATA}.<br>The set will still contain event
     * attributes and attributes (if any).
     */
    public void clearMetadata() {
        metadataMap.clear();
    }

    /**
     * Removes all event attributes from this set (types
     * {@link Attribute.AttributeType#STRING_EVENT_ATTRIBUTE},
     * {@link Attribute.AttributeType#LABEL_PATH_EVENT_ATTRIBUTE} and
     * {@link Attribute.AttributeType#AUDIT}).<br>The set will still
     * contain metadata and attributes (if any).
     */
    public void clearEventAttributes() {
        eventAttributesMap.clear();
    }

    /**
     * Creates and adds an {@link Attribute} to this set. If an
     * {@link Attribute} with the same name already exists in the set, its value
     * will be changed to the supplied value.
     * 
     * @param key
     *            The name of the {@link Attribute} to add to this set.
     * @param value
     *            The value of the {@link Attribute} to add to this set.
     * @param type
     *            The type of {@link Attribute} to add.
     */
    public void put(final String key, final Object value, final Attribute.AttributeType type) {
        // The Attribute constructor validates the value against the type. An existing name and
        // type keeps its stored instance and takes only the new value.
        add(new Attribute(key, value, type));
    }

    /**
     * Removes an {@link Attribute} from this set. If it fails to find the
     * specified <code>name</code> in the set, no exception will be thrown.
     * 
     * @param key
     *            The name of the {@link Attribute} to remove from this set.
     * @param type
     *            The type of {@link Attribute} to remove.
     */
    public void remove(final String key, final Attribute.AttributeType type) {
        // setValue accepts null for every type, and equality ignores the value, so this probe
        // matches any stored attribute with the same name and type.
        remove(new Attribute(key, null, type));
    }

    /**
     * Retrieves the value stored with the given <code>key</code> in this cache.
     * 
     * @param key
     *            The <code>key</code> pointing to the desired value.
     * @param type
     *            The type of {@link Attribute} to retrieve.
     * @return The value stored in the internal Map with the given
     *         <code>key</code>, or <code>null</code> if there is no value for
     *         that <code>key</code>.
     */
    public Object get(final String key, final Attribute.AttributeType type) {
        // The result is null both when the key is absent and when the stored value is null. Use
        // getAttribute to tell these apart.
        Attribute attr;
        switch (type) {
            case ATTRIBUTE:
                attr = attributesMap.get(key);
                return null == attr ? null : attr.getValue();
            case STRING_EVENT_ATTRIBUTE:
            case LABEL_PATH_EVENT_ATTRIBUTE:
            case AUDIT:
                attr = eventAttributesMap.get(key);
                return null == attr ? null : attr.getValue();
            case METADATA:
                attr = metadataMap.get(key);
                return null == attr ? null : attr.getValue();
            default:
                throw new IllegalArgumentException(
                        "This set can only contain attributes, metadata, and event attributes");
        }
    }

    /**
     * Retrieves all {@link Attribute}s stored in this {@link Set} as an
     * unmodifiable {@link Map} whose key set matches the set of unique
     * attribute names in this {@link Set} and whose values are the
     * {@link Attribute} values (casted as Strings).
     * <p>
     * To ensure faithful reflection of the attributes in the {@link Set}, no
     * caching will be done on the returned collection.
     * 
     * @return An unmodifiable {@link Map} of currently stored {@link Attribute}s.
     */
    public Map<String, String> getAttributes() {
        Map<String, String> attributes = new HashMap<String, String>();
        Iterator<String> i = attributesMap.keySet().iterator();
        while (i.hasNext()) {
            String name = i.next();
            attributes.put(name, attributesMap.get(name).getValueAsString());
        }
        // Each call builds a fresh snapshot. The returned map does not follow later changes to
        // this set.
        return Collections.unmodifiableMap(attributes);
    }

    /**
     * Retrieves all metadata items stored in this {@link Set} as an
     * unmodifiable {@link Map} whose key set matches the set of unique metadata
     * names in this {@link Set} and whose values are the {@link Attribute}
     * metadata values (casted as Strings).
     * <p>
     * To ensure faithful reflection of the metadata in the {@link Set}, no
     * caching will be done on the returned collection.
     * 
     * @return An unmodifiable {@link Map} of currently stored metadata.
     */
    public Map<String, String> getMetadata() {
        Map<String, String> metadata = new HashMap<String, String>();
        Iterator<String> i = metadataMap.keySet().iterator();
        while (i.hasNext()) {
            String name = i.next();
            metadata.put(name, metadataMap.get(name).getValueAsString());
        }
        return Collections.unmodifiableMap(metadata);
    }

    /**
     * Retrieves all event attributes stored in this {@link Set} as an
     * unmodifiable {@link Map} whose key set matches the set of unique event
     * attribute names in this {@link Set} and whose values are the
     * {@link Attribute} values (cast as Objects).
     * <p>
     * To ensure faithful reflection of the event attributes in the {@link Set},
     * no caching will be done on the returned collection.
     * 
     * @return An unmodifiable {@link Map} of currently stored event attributes.
     */
    public Map<String, Object> getEventAttributes() {
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        Iterator<String> i = eventAttributesMap.keySet().iterator();
        while (i.hasNext()) {
            String name = i.next();
            // Event values are returned raw, so a label-path attribute yields a LabelPath, not a
            // String.
            eventAttributes.put(name, eventAttributesMap.get(name).getValue());
        }
        return Collections.unmodifiableMap(eventAttributes);
    }

    /**
     * @param key The key for the Attribute or Metadata to be found.
     * @param type
     *            The {@link Attribute.AttributeType} of the desired {@link Attribute}.
     * @return <code>null</code> if key does not exist in this set.
     */
    public Attribute getAttribute(final String key, final Attribute.AttributeType type) {
        // For event types, the type only selects the map. Asking for AUDIT can therefore return a
        // STRING_EVENT_ATTRIBUTE with the same name.
        switch (type) {
            case ATTRIBUTE:
                return attributesMap.get(key);
            case STRING_EVENT_ATTRIBUTE:
                return eventAttributesMap.get(key);
            case LABEL_PATH_EVENT_ATTRIBUTE:
                return eventAttributesMap.get(key);
            case AUDIT:
                return eventAttributesMap.get(key);
            case METADATA:
                return metadataMap.get(key);
            default:
                throw new IllegalArgumentException(
                        "Unsupported AttributeType: " + type);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (null == obj) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj.getClass() != getClass()) {
                return false;
        } else {
            final AttributeMapBackedSet ambs = (AttributeMapBackedSet) obj;
            // Element equality ignores values, so sets holding the same names and types with
            // different values compare equal.
            return ambs.size() == this.size() && ambs.containsAll(this);
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Map hash codes combine key and Attribute hashes, and neither includes the value. This
        // keeps hashCode() consistent with equals().
        result = prime * result + ((attributesMap == null)
            ? 0
            : attributesMap.hashCode());
        result = prime * result + ((eventAttributesMap == null)
            ? 0
            : eventAttributesMap.hashCode());
        result = prime * result + ((metadataMap == null)
            ? 0
            : metadataMap.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        string.append('[');
        for (Attribute attribute : this) {
            // The builder reads "[" only before the first element, so commas appear only between
            // entries, as in "[a=1,b=2]".
            if (!string.toString().equals("[")) {
                string.append(',');
            }
            string.append(attribute.toString());
        }
        string.append(']');
        return string.toString();
    }
}
