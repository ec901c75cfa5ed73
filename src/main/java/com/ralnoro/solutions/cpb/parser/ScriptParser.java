package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.InvalidAttributeValueXmlMarker;
import com.ralnoro.fsd.shared.xml.TooManyElementOccurrencesXmlMarker;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.GroovyScriptNode;
import com.ralnoro.solutions.cpb.def.GroovyScriptRefNode;
import com.ralnoro.solutions.cpb.def.ScriptException;
import com.ralnoro.solutions.cpb.def.ScriptNode;
import com.ralnoro.solutions.cpb.def.ScriptNodeContainer;
import com.ralnoro.solutions.cpb.def.StubScriptNode;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class ScriptParser extends AbstractXmlElementParser<CPBXmlParser>
{
    private static final String TAG_NAME       = "script";
    private static final QName  ATTR_LANGUAGE  = QName.valueOf("language");
    private static final QName  ATTR_ID        = QName.valueOf("id");
    private static final QName  ATTR_REF_ID    = QName.valueOf("refId");
    /**
     * These are the valid values listed in the marker for an unknown language.
     */
    private static final String LANGUAGES[]    = toArray(new String[] {"groovy"});

    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected Map<String,XmlElementParser> createChildrenElementParsers(CPBXmlParser parser) {
        // There are no child elements. The script body arrives only as character data.
        return null;
    }

    @Override
    public QName[] createExpectedAttributes(CPBXmlParser parser) {
        return toArray(new QName[] {
            ATTR_LANGUAGE,
            ATTR_ID,
            ATTR_REF_ID
        });
    }

    @Override
    public void parseElement(StartElement element, CPBXmlParser parser) {
        ScriptNode scriptNode;
        // When refId is present, the language and id attributes are not read at all.
        final String refId = parser.getAttributeStringValue(ATTR_REF_ID, false, element);
        if (refId == null) {
            final String language = parser.getAttributeStringValue(ATTR_LANGUAGE, true, element);
            final String id       = parser.getAttributeStringValue(ATTR_ID, false, element);
    
            if (language == null) {
                // We require a language attribute to be present. In this case if it is not
                // present , parser in the prior step will have flagged an error. We'll just
                // stub out the script node.
                scriptNode = new StubScriptNode();
            } else {
                // Language does not have to be case exact!
                final String languageLower = language.toLowerCase();
                // Groovy is the only supported language, and the match ignores case, so "Groovy"
                // and "GROOVY" are accepted.
                if ("groovy".equals(languageLower)) {
                    GroovyScriptNode groovyNode = new GroovyScriptNode();
                    
                    // We add any script prefix to the front of the groovy script. This
                    // doesn't happen with other script languages
                    final String scriptPrefix = parser.getGroovyScriptPrefix();
                    // The prefix is added before pushing, so it comes ahead of all body text. A
                    // script only gets a prefix from a script-prefix element parsed before it.
                    if (scriptPrefix != null) {
                        groovyNode.addCode(scriptPrefix);
                    }
                    
                    scriptNode = groovyNode;
                } else {
                    // Unknown language, create a stub that will just bypass the script.
                    scriptNode = new StubScriptNode();
                    
                    // Add an error marker for the invalid language
                    parser.addErrorMarker(new InvalidAttributeValueXmlMarker(
                            languageLower, LANGUAGES, element.getLocation()));
                }
            }
            // The id is set on stub nodes too and may be null. Nodes built from a refId never get
            // an id here.
            scriptNode.setId(id);
        } else {
            // The script has a refId attribute pointing to a previously defined script, so we
            // create a script reference node which is just a thin wrapper around the referenced
            // script node.
            scriptNode = (ScriptNode)parser.getNodeById(refId);
            // An unresolved refId produces a stub, and no error marker is added here.
            if (scriptNode == null) {
                // Reference node could not be found. Just stub it out.
                scriptNode = new StubScriptNode();
            } else {
                // Create appropriate reference node
                final String language = scriptNode.getLanguage();
                // Language does not have to be case exact!
                final String languageLower = language == null ? null : language.toLowerCase();
                if ("groovy".equals(languageLower)) {
                    // This cast relies on every node reporting the groovy language being a
                    // GroovyScriptNode.
                    GroovyScriptNode groovyNode   = (GroovyScriptNode)scriptNode;
                    GroovyScriptRefNode refNode   = new GroovyScriptRefNode(groovyNode);
                    scriptNode = refNode;
                } else {
                    // Unknown language, create a stub that will just bypass the script.
                    scriptNode = new StubScriptNode();
                }
            }
        }
        
        // Parse children if any
        parser.pushNode(scriptNode);
        // While this node is on top of the stack, body text is appended to it. For a refId that
        // means the reference node, not the referenced script.
        parser.parseChildren();
        parser.popNode();
        
        // Make sure the container doesn't hold more script nodes than it allows.
        ScriptNodeContainer scriptNodeContainer = (ScriptNodeContainer)parser.peekNode();
        
        // The +1 counts the node about to be added. For example, with a maximum of 1 and one
        // already present, 2 > 1 adds a marker, yet the node is still added.
        int scriptNodeCount = scriptNodeContainer.getScriptNodeCount() + 1;
        int maxScriptNodeCount = scriptNodeContainer.getScriptNodeMaxCount();
        if (scriptNodeCount > maxScriptNodeCount) {
            // Add an error marker for too many script nodes.
            parser.addErrorMarker(new TooManyElementOccurrencesXmlMarker(element.getName()
                .getLocalPart(), scriptNodeCount, maxScriptNodeCount, element.getLocation()));
        }
        
        // Add the script node to the containing node before compiling the script, so it is
        // kept even if compilation fails.
        scriptNodeContainer.addScriptNode(scriptNode);

        // Only compile when the container reports the script is ready to compile.
        if (scriptNodeContainer.isScriptReadyToCompile(scriptNode)) {
            // Now compile the script node
            try {
                // Only ScriptException becomes a marker. Any other exception propagates out of the
                // parse.
                scriptNode.compileScript(parser);
            } catch (ScriptException e) {
                // Add an error marker for script compilation failure.
                parser.addErrorMarker(new ScriptErrorXmlMarker(e, element.getLocation()));
            }
        }
    }

    @Override
    public void parseCharacters(Characters characters, CPBXmlParser parser) {
        ScriptNode scriptNode = (ScriptNode)parser.peekNode();
        // Each character event is appended in document order.
        scriptNode.addCode(characters.getData());
    }

}
