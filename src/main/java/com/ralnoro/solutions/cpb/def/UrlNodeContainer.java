/*
 * Contract for nodes that accept URL child nodes through addUrlNode.
 */
package com.ralnoro.solutions.cpb.def;

public interface UrlNodeContainer {
    public void addUrlNode(UrlNode urlNode);
}
