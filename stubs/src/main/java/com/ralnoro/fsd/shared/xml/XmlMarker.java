/*
 * Stand-in for com.ralnoro.fsd.shared.xml.XmlMarker of the maker's shared XML pull-parser framework, which is not available.
 * An error found while parsing, with the place in the document where it was found.
 */
package com.ralnoro.fsd.shared.xml;

import java.util.Locale;

import javax.xml.stream.Location;

public abstract class XmlMarker {

    protected Location location;

    public XmlMarker(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public abstract String getDescription(Locale locale);
}
