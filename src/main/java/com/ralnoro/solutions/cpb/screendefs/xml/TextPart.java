package com.ralnoro.solutions.cpb.screendefs.xml;

/**
 * Text "part" is a part of an XMLText.
 */

public interface TextPart{

}
