/*
 * Parses a "function" element into a FunctionNode, lets the argument and script child parsers fill
 * it, then compiles the script into a Function and registers it under its name. The node is pushed
 * but never added to a container, so it serves only as input to compilation. A ScriptException
 * becomes a script error marker at the element's location, and parsing continues.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.AbstractXmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.solutions.cpb.def.FunctionNode;
import com.ralnoro.solutions.cpb.def.ScriptException;
import com.ralnoro.solutions.cpb.def.ScriptNode;
import com.ralnoro.solutions.cpb.expr.function.Function;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;

public class FunctionParser extends AbstractXmlElementParser<CPBXmlParser> {

	private static final String TAG_NAME = "function";
	private static final QName ATTR_NAME = QName.valueOf("name");
	private static final QName ATTR_UNLIMITED_ARGUMENTS = QName.valueOf("unlimited-arguments");

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	protected Map<String, XmlElementParser> createChildrenElementParsers(CPBXmlParser xmlPullParser) {

		return toMap(
				CPBXmlElementParsers.ARGUMENT_PARSER,
				CPBXmlElementParsers.SCRIPT_PARSER);
	}

	@Override
	public QName[] createExpectedAttributes(CPBXmlParser xmlPullParser) {

		return toArray(ATTR_NAME, ATTR_UNLIMITED_ARGUMENTS);
	}

	@Override
	public void parseElement(StartElement xmlEvent, CPBXmlParser xmlPullParser) {

		String name = xmlPullParser.getAttributeStringValue(ATTR_NAME, true, xmlEvent);
		boolean unlimitedArguments = xmlPullParser.getAttributeBooleanValue(ATTR_UNLIMITED_ARGUMENTS, false, xmlEvent, true);

		FunctionNode functionNode = new FunctionNode(name);
		functionNode.setUnlimitedArguments(unlimitedArguments);

		// Children must be parsed before compiling, because ArgumentParser and the script parser
		// attach to this node only while it is on top of the stack.
		xmlPullParser.pushNode(functionNode);
		xmlPullParser.parseChildren();
		xmlPullParser.popNode();

		// With no script child, or when compileFunction returns null, nothing is registered.
		ScriptNode scriptNode = functionNode.getScriptNode();
		if(scriptNode != null) {
			try {
				// Registration happens after the whole element is read, so expressions earlier in
				// the document that call this name have already been flagged undefined.
				Function function = scriptNode.compileFunction(xmlPullParser, functionNode);
				if(function != null) {
					xmlPullParser.registerFunction(function);
				}
			}
			catch (ScriptException e) {
				// The marker wraps the exception's cause and points at the function's start tag.
				xmlPullParser.addErrorMarker(new ScriptErrorXmlMarker(e.getCause(), xmlEvent.getLocation()));
			}
		}
	}

	@Override
	public void parseCharacters(Characters characters, CPBXmlParser xmlPullParser) {}

}
