/*
 * Builds an ImageNode from an "image" element's src, width and height attributes and adds it to
 * the enclosing node, which must be an ImageNodeContainer. It then parses url and param children
 * with the image node on top of the stack, so they attach to it. Text inside the element is
 * ignored.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.ImageNode;
import com.ralnoro.solutions.cpb.def.ImageNodeContainer;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class ImageParser extends AbstractXmlElementParser<CPBXmlParser> {

    private static final String TAG_NAME = "image";
    private static final QName ATTR_SRC = QName.valueOf("src");
    private static final QName ATTR_WIDTH = QName.valueOf("width");
    private static final QName ATTR_HEIGHT = QName.valueOf("height");

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(CPBXmlParser xmlPullParser) {
        
        return toMap(
        		CPBXmlElementParsers.URL_PARSER,
        		CPBXmlElementParsers.PARAM_PARSER);
    }

    @Override
    public QName[] createExpectedAttributes(CPBXmlParser xmlPullParser) {
        return toArray(ATTR_SRC, ATTR_WIDTH, ATTR_HEIGHT);
    }

    @Override
    public void parseElement(StartElement xmlEvent, CPBXmlParser xmlPullParser) {

        // All three attributes are read with required set to false. Width and height are Integer
        // objects, so a missing one can be stored as null rather than as zero.
        String src = xmlPullParser.getAttributeStringValue(ATTR_SRC, false, xmlEvent);
        Integer width = xmlPullParser.getAttributeIntegerValue(ATTR_WIDTH, false, xmlEvent);
        Integer height = xmlPullParser.getAttributeIntegerValue(ATTR_HEIGHT, false, xmlEvent);

        ImageNode imageNode = new ImageNode();
        imageNode.setWidth(width);
        imageNode.setHeight(height);
        imageNode.setSrc(src);
        ((ImageNodeContainer) xmlPullParser.peekNode()).addImageNode(imageNode);
        // The image goes through addImageNode on an ImageNodeContainer rather than the generic
        // node container, so the parent must implement that interface or the cast above throws.
        xmlPullParser.pushNode(imageNode);
        xmlPullParser.parseChildren();
        xmlPullParser.popNode();
    }

    @Override
    public void parseCharacters(Characters characters, CPBXmlParser xmlPullParser) {

    }

}
