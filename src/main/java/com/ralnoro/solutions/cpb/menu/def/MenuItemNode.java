/*
 * A single clickable menu entry, filled in through setters and add methods as its parts are read.
 * It holds an id, label, visibility and disabled expressions, a URL with its parameters, an
 * optional image, target and flags. It may also hold one nested MenuNode as its submenu. Its kind
 * is reported as ITEM so it can sit beside separators and conditionals in one menu.
 */
package com.ralnoro.solutions.cpb.menu.def;

import com.ralnoro.fsd.shared.xml.XmlNodeContainer;
import com.ralnoro.solutions.cpb.def.ImageNode;
import com.ralnoro.solutions.cpb.def.ImageNodeContainer;
import com.ralnoro.solutions.cpb.def.LabelNode;
import com.ralnoro.solutions.cpb.def.LabeledNode;
import com.ralnoro.solutions.cpb.def.ParamNode;
import com.ralnoro.solutions.cpb.def.ParamNodeContainer;
import com.ralnoro.solutions.cpb.def.UrlNode;
import com.ralnoro.solutions.cpb.def.UrlNodeContainer;
import com.ralnoro.solutions.cpb.expr.Expression;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuItemNode implements XmlNodeContainer<MenuNode>, LabeledNode, UrlNodeContainer, ParamNodeContainer,
        MenuNodeChild, ImageNodeContainer, Serializable {
    private static final long serialVersionUID = 511333505391513579L;

    /**
     * Read back through getId; MenuDefinitionNode.getMenuNode matches menus by comparing ids with
     * equals.
     */
    private String id;
    private LabelNode labelNode;
    /**
     * Stays null until setVisible is called, so readers must treat null as unset.
     */
    private Expression visible;
    private Expression disabled;
    private UrlNode urlNode;
    /**
     * Stays null until the first parameter is added, so getParamNodeList returns null rather than
     * an empty list when there are no parameters.
     */
    private List<ParamNode> paramNodeList;
    /**
     * The submenu slot holds at most one menu.
     */
    private MenuNode menuNode;

    private ImageNode imageNode;

    private String target;

    private boolean embed;

    private boolean sasSingleSignOn;

    public MenuItemNode() {
    }

    /**
     * Replaces rather than appends: a second call drops the first submenu, so an item never has
     * more than one nested menu.
     */
    public void addChildNode(final MenuNode childNode) {
        this.menuNode = childNode;
    }

    public MenuNode getMenuNode() {
        return menuNode;
    }

    public void setLabelNode(final LabelNode labelNode) {
        this.labelNode = labelNode;
    }

    public LabelNode getLabelNode() {
        return labelNode;
    }

    public void addParamNode(final ParamNode paramNode) {
        if (paramNodeList == null) {
            // The list keeps parameters in the order they were added, including duplicates.
            paramNodeList = new ArrayList<ParamNode>(10);
        }
        paramNodeList.add(paramNode);
    }

    public List<ParamNode> getParamNodeList() {
        return paramNodeList;
    }

    /**
     * Does the same as setUrlNode, so whichever of the two is called last decides the URL.
     */
    public void addUrlNode(final UrlNode urlNode) {
        this.urlNode = urlNode;
    }

    public UrlNode getUrlNode() {
        return urlNode;
    }

    public void setUrlNode(final UrlNode urlNode) {
        this.urlNode = urlNode;
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public Expression getVisible() {
        return visible;
    }

    public void setVisible(final Expression visible) {
        this.visible = visible;
    }

    public Expression getDisabled() {
        return disabled;
    }

    public void setDisabled(final Expression disabled) {
        this.disabled = disabled;
    }

    public MenuNodeChildType getMenuNodeChildType() {
        return MenuNodeChildType.ITEM;
    }

    /**
     * Replaces any earlier image, so only the last one added is kept.
     */
    public void addImageNode(final ImageNode imageNode) {
        this.imageNode = imageNode;
    }

    public ImageNode getImageNode() {
        return imageNode;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    public boolean isEmbed() {
        return embed;
    }

    public void setEmbed(boolean embed) {
        this.embed = embed;
    }

    public boolean isSasSingleSignOn() {
        return sasSingleSignOn;
    }

    public void setSasSingleSignOn(boolean sasSingleSignOn) {
        this.sasSingleSignOn = sasSingleSignOn;
    }
}
