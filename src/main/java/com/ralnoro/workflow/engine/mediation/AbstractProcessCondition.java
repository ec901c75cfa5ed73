/*
 * Holds the object map used by process conditions through a plain setter and getter, and leaves
 * copy and comparison to subclasses.
 */
package com.ralnoro.workflow.engine.mediation;

import java.util.Map;

/**
 * Basic ProcessCondition implementation.
 */
abstract public class AbstractProcessCondition implements ProcessCondition {

    /**
     * Protected so subclasses can read it directly; it stays null until setObjectMap is called.
     */
    protected Map objectMap;
    
    /* (non-Javadoc)
     * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#setObjectMap(java.util.Map)
     */
    public void setObjectMap(final Map objectMap) {
        // Keeps the caller's map reference itself, so later changes the caller makes to that map
        // show through getObjectMap.
        this.objectMap = objectMap;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#getObjectMap()
     */
    public Map getObjectMap() {
        // Returns null if setObjectMap was never called or was given null.
        return objectMap;
    }

    /* (non-Javadoc)
     * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#copy()
     */
    abstract public ProcessCondition copy();
    /* (non-Javadoc)
     * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#isSameAs(java.lang.Object)
     */
    abstract public boolean isSameAs(final Object obj);
    /**
     * @see com.ralnoro.workflow.engine.mediation.ProcessCondition#sameAs(java.lang.Object)
     * @deprecated Use {@link #isSameAs(Object)}.
     */
    @Deprecated
    abstract public boolean sameAs(final Object obj);
}
