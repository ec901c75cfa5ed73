/*
 * Contract for nodes that accept image child nodes through addImageNode.
 */
package com.ralnoro.solutions.cpb.def;

public interface ImageNodeContainer {
    public void addImageNode(ImageNode imageNode);
}
