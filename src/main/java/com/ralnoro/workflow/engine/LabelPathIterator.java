/*
 * Cursor over a LabelPath's labels, split once at construction, so later changes to the path are
 * not seen. next returns a label and advances; peek reads without advancing.
 */
package com.ralnoro.workflow.engine;

public class LabelPathIterator {
    protected String labels[];
    protected int next;

    public LabelPathIterator(LabelPath path) {
        labels = path.getLabelArray();
        next = 0;
    }

    public boolean hasNext() {
        return next < labels.length;
    }

    public int remaining() {
        return labels.length - next;
    }

    public String next() {
        return labels[next++];
    }

    public String peek() {
        return labels[next];
    }

    public String toString() {
        StringBuilder buf = new StringBuilder(100);
        buf.append("LabelPathIterator[");
        for (int i = 0; i < labels.length; i++) {
            if (0 != i) {
                buf.append(',');
            }
            // '*' marks the label next() will return; no mark appears once every label is used.
            if ( i == next ) {
                buf.append('*');
            }
            buf.append(labels[i]);
        }
        buf.append(']');
        return buf.toString();
    }
}
