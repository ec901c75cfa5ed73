package com.ralnoro.solutions.cpb.screendefs;

/** The parent interface for objects that represent a flex layout in a UI definition. */
public interface FlexLayout extends Widget, ContentObjectContainer {}
