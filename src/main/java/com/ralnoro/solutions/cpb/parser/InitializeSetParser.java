/*
 * Turns each "set" element into a SetNode on the enclosing InitializeNode, and declares the named
 * variable in the active registry so that later expressions using it are not flagged undefined.
 * The value can come from the optional value attribute, which becomes a leading EvalNode child,
 * and from body content. Message and eval child elements, plus non-empty text runs, become further
 * children of the set node in document order.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.ObjectVariableDefinition;
import com.ralnoro.solutions.cpb.def.EvalNode;
import com.ralnoro.solutions.cpb.def.InitializeNode;
import com.ralnoro.solutions.cpb.def.SetNode;
import com.ralnoro.solutions.cpb.def.TextNode;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.VariableRegistry;
import com.ralnoro.solutions.cpb.runtime.VariableDefinition;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class InitializeSetParser extends AbstractXmlElementParser<CPBXmlParser> {

    private static final String TAG_NAME = "set";
    private static final QName ATTR_NAME = QName.valueOf("name");
    private static final QName ATTR_VALUE = QName.valueOf("value");

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected Map<String, XmlElementParser> createChildrenElementParsers(CPBXmlParser xmlPullParser) {

        return toMap(
                CPBXmlElementParsers.MESSAGE_PARSER,
                CPBXmlElementParsers.EVAL_PARSER);
    }

    @Override
    public QName[] createExpectedAttributes(CPBXmlParser xmlPullParser) {
        return toArray(ATTR_NAME, ATTR_VALUE);
    }

    @Override
    public void parseElement(StartElement xmlEvent, CPBXmlParser xmlPullParser) {

        // The value attribute is parsed before the variable is registered below; so on the first
        // set of x, value="x" reports x as undefined, while expressions in the body, parsed later,
        // see it as defined.
        String name = xmlPullParser.getAttributeStringValue(ATTR_NAME, true, xmlEvent);
        Expression valueExpression = xmlPullParser.getAttributeExpressionValue(ATTR_VALUE, false, xmlEvent);

        VariableRegistry variableRegistry = xmlPullParser.getActiveVariableRegistry();
        VariableDefinition variableDefinition = variableRegistry.getVariable(name);
        // Registers only when getVariable finds nothing, so a second set of the same name keeps
        // the existing definition.
        if(variableDefinition == null) {
            variableRegistry.registerVariable(new ObjectVariableDefinition(name));
        }

        SetNode setNode = new SetNode(name);

        // The attribute and body content may both be present; the attribute's EvalNode is added
        // first, so it precedes any body children.
        if(valueExpression != null) {
            setNode.addChildNode(new EvalNode(valueExpression));
        }

        // The enclosing element must have pushed an InitializeNode, as InitializeParser does, or
        // this cast throws.
        InitializeNode initializeNode = (InitializeNode) xmlPullParser.peekNode();
        initializeNode.addSetNode(setNode);

        xmlPullParser.pushNode(setNode);
        xmlPullParser.parseChildren();
        xmlPullParser.popNode();
    }

    @Override
    public void parseCharacters(Characters characters, CPBXmlParser xmlPullParser) {
        // Only zero-length runs are dropped, so whitespace-only text is kept as a TextNode.
        String text = characters.getData();
        if (text.length() > 0) {
            ((SetNode) xmlPullParser.peekNode()).addChildNode(new TextNode(text));
        }
    }

}
