/*
 * Parses a script-prefix element by collecting its character data into a ScriptPrefixNode and
 * storing the resulting script on the parser. ScriptParser reads it with getGroovyScriptPrefix and
 * prepends it to each Groovy script it creates afterwards. Scripts parsed before this element
 * completes get no prefix.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.ScriptPrefixNode;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

/**
 * The script prefix element holds code that is placed in front of Groovy scripts.
 */
public class ScriptPrefixParser extends AbstractXmlElementParser<CPBXmlParser>
{
    private static final String TAG_NAME         = "script-prefix";

    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected Map<String,XmlElementParser> createChildrenElementParsers(CPBXmlParser parser) {
        return null;
    }

    @Override
    public QName[] createExpectedAttributes(CPBXmlParser parser) {
        return null;
    }

    @Override
    public void parseElement(StartElement element, CPBXmlParser parser) {
        
        ScriptPrefixNode scriptPrefixNode = new ScriptPrefixNode();
        // The node is pushed so parseCharacters can reach it by peeking. With no child parsers,
        // only text ever reaches it.
        parser.pushNode(scriptPrefixNode);
        parser.parseChildren();
        parser.popNode();
        
        // Tell the parser about the script prefix.
        parser.setGroovyScriptPrefix(scriptPrefixNode.getScript());
    }

    @Override
    public void parseCharacters(Characters characters, CPBXmlParser parser) {
        // The cast holds only while parseElement has the prefix node pushed.
        ScriptPrefixNode scriptPrefixNode = (ScriptPrefixNode)parser.peekNode();
        scriptPrefixNode.addCode(characters.getData());
    }

}
