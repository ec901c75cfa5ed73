/*
 * A mutable holder for one menu entry: its display text, state flags, link target and URL, an
 * optional image with its size, and an optional nested menu. It has no logic beyond its accessors.
 */
package com.ralnoro.solutions.cpb.menu;

import com.ralnoro.fsd.shared.util.MutableURL;

/**
 * An item of a menu.
 */
public class MenuItem {
    private String id;
    private String label;
    private boolean disabled;
    /**
     * A new item starts hidden and enabled, since both flags default to false, so visible must be
     * set explicitly.
     */
    private boolean visible;
    private String target;
    private boolean embed;
    private boolean sasSingleSignOn;
    private MutableURL url;
    private String imageSrc;
    /**
     * The image sizes are nullable Integers, so null means no size was given, which is distinct
     * from 0.
     */
    private Integer imageWidth;
    private Integer imageHeight;
    /**
     * Null until a submenu is set.
     */
    private Menu submenu;

    public MenuItem() {
    }

    /**
     * A plain item always returns false.
     */
    public boolean isSeparator() {
        return false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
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

    public MutableURL getURL() {
        return url;
    }

    public void setURL(MutableURL url) {
        this.url = url;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public Menu getSubmenu() {
        return submenu;
    }

    public void setSubmenu(Menu submenu) {
        this.submenu = submenu;
    }
}
