/*
 * Builds one ParamNode for each param element, adds it to the container node that is on top of the
 * parser's node stack, and then collects the element's content into it. The node takes its value
 * from the value attribute as an EvalNode child when that attribute is present. Otherwise it takes
 * the body text as a TextNode. Child message and eval elements are parsed while the param node is
 * on top of the stack.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.EvalNode;
import com.ralnoro.solutions.cpb.def.ParamNode;
import com.ralnoro.solutions.cpb.def.ParamNodeContainer;
import com.ralnoro.solutions.cpb.def.TextNode;
import com.ralnoro.solutions.cpb.expr.Expression;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class ParamParser extends AbstractXmlElementParser<CPBXmlParser>
{
    private static final String TAG_NAME         = "param";
    private static final QName  ATTR_NAME        = QName.valueOf("name");
    private static final QName  ATTR_VALUE       = QName.valueOf("value");

    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    protected Map<String,XmlElementParser> createChildrenElementParsers(CPBXmlParser parser) {
        return toMap(new XmlElementParser[] {
            CPBXmlElementParsers.MESSAGE_PARSER,
            CPBXmlElementParsers.EVAL_PARSER
        });
    }

    @Override
    public QName[] createExpectedAttributes(CPBXmlParser parser) {
        return toArray(new QName[] {
            ATTR_NAME,
            ATTR_VALUE
        });
    }

    @Override
    public void parseElement(StartElement element, CPBXmlParser parser) {
        
        String     name  = parser.getAttributeStringValue(ATTR_NAME, true, element);
        Expression value = parser.getAttributeExpressionValue(ATTR_VALUE, false, element);
        
        ParamNode           paramNode          = new ParamNode(name);
        if (value != null) {
            paramNode.addChildNode(new EvalNode(value));
        }
        // The peek happens before the push, so it returns the enclosing node, and the cast
        // requires that node to be a ParamNodeContainer.
        ParamNodeContainer  paramContainerNode = (ParamNodeContainer)parser.peekNode();
        
        paramContainerNode.addParamNode(paramNode);
        // Pushing before parseChildren lets the child parsers and parseCharacters find this node
        // by peeking, and popping afterwards restores the container for its next sibling.
        parser.pushNode(paramNode);
        parser.parseChildren();
        parser.popNode();
    }

    @Override
    public void parseCharacters(Characters characters, CPBXmlParser parser) {
        ParamNode paramNode = (ParamNode)parser.peekNode();
        // Text is kept only while the node is still empty. For example, value="x" with body "abc"
        // keeps just the EvalNode, and after a first text chunk any later chunks are dropped.
        if (!paramNode.hasChildren()) {
            String data = characters.getData();
            paramNode.addChildNode(new TextNode(data));
        }
    }
    
}
