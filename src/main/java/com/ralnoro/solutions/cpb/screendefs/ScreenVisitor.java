package com.ralnoro.solutions.cpb.screendefs;

/**
 * A callback applied to each object of a screen. It may throw any exception, and callers must
 * handle it.
 */
public interface ScreenVisitor
{
    /**
     * This method is called for each object in a given screen.
     * The visitor should perform whatever action on the object it wants to.
     *
     * @param obj the object being iterated over.
     * @throws Exception allowed to be thrown.
     */
    void visit(final Object obj)
        throws Exception;
}
