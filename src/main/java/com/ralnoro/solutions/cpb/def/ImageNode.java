/*
 * Holds the settings of an image element: its source, an optional width and height, at most one
 * URL node and a list of parameter nodes. It has no id.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.XmlNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageNode implements XmlNode, UrlNodeContainer, ParamNodeContainer, Serializable {
    private static final long serialVersionUID = 1L;

    private String src;
    private Integer width;
    private Integer height;
    private UrlNode urlNode;
    private List<ParamNode> paramNodeList;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void addUrlNode(UrlNode urlNode) {
        // Despite the add name, a second call replaces the earlier URL node rather than keeping
        // both.
        this.urlNode = urlNode;
    }

    public UrlNode getUrlNode() {
        return urlNode;
    }

    public void addParamNode(ParamNode paramNode) {
        // The list is created on the first add, so getParamNodeList returns null, not an empty
        // list, when no parameter was added.
        if (paramNodeList == null) {
            paramNodeList = new ArrayList<ParamNode>(10);
        }
        paramNodeList.add(paramNode);
    }

    public List<ParamNode> getParamNodeList() {
        return paramNodeList;
    }

    public String getId() {
        return null;
    }
}
