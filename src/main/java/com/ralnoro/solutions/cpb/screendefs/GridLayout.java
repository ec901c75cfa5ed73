package com.ralnoro.solutions.cpb.screendefs;

/** The parent interface for objects that represent a grid layout in a UI definition. */
public interface GridLayout extends Widget, ContentObjectContainer {}
