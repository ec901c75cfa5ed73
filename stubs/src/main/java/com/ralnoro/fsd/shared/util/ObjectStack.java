/*
 * Stand-in for com.ralnoro.fsd.shared.util.ObjectStack of the maker's shared utilities, which are not available.
 * A typed stack; java.util.Stack does the work.
 */
package com.ralnoro.fsd.shared.util;

import java.util.Stack;

public class ObjectStack<T> extends Stack<T> {
    private static final long serialVersionUID = 1L;

    public ObjectStack() {
        super();
    }

    public ObjectStack(int initialCapacity) {
        super();
        ensureCapacity(initialCapacity);
    }
}
