/*
 * Declares a TextPart that additionally exposes a key string.
 */
package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.screendefs.xml.TextPart;

public interface Message extends TextPart {
    String getKey();
}
