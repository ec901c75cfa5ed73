/*
 * Extends the generic pull parser so that attribute values and element text become Expression
 * objects, each walked by SymbolReferencesVisitor. Through the visitor's callbacks, this class
 * records every variable and function name it meets and adds an error marker for each name not
 * currently defined. Function lookups go through a chained registry built from the functions
 * registered during parsing and the global registry. Variable lookups use a stack of registries
 * whose bottom entry wraps the global registry. reset clears the parse-scoped state so that one
 * instance can parse another document, and a Groovy shell is created on first request.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.util.ObjectStack;
import com.ralnoro.fsd.shared.util.StringUtil;
import com.ralnoro.fsd.shared.xml.XmlElementParser;
import com.ralnoro.fsd.shared.xml.XmlPullParser;
import com.ralnoro.solutions.cpb.expr.ASTNode;
import com.ralnoro.solutions.cpb.expr.ChainedFunctionRegistry;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.expr.FunctionRegistry;
import com.ralnoro.solutions.cpb.expr.FunctionRegistryImpl;
import com.ralnoro.solutions.cpb.expr.VariableRegistry;
import com.ralnoro.solutions.cpb.expr.VariableRegistryImpl;
import com.ralnoro.solutions.cpb.expr.function.Function;

import groovy.lang.GroovyShell;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public abstract class CPBXmlParser extends XmlPullParser implements
		SymbolReferenceListener {

	/**
	 * The visitor is given this parser, so its callbacks arrive at onVariableReference and
	 * onFunctionReference below.
	 */
	private final SymbolReferencesVisitor symbolReferencesVisitor = new SymbolReferencesVisitor(
			this);

	private final SymbolReferences symbolReferences = new SymbolReferences();

	/**
	 * Filled in the constructor with scopedFunctionRegistry first, then the global registry; reset
	 * empties only the scoped part.
	 */
	private final ChainedFunctionRegistry functionRegistry = new ChainedFunctionRegistry();

	private final FunctionRegistry scopedFunctionRegistry = new FunctionRegistryImpl();

	/**
	 * The bottom entry is created in the constructor and survives reset; pushNewVariableRegistry
	 * adds scopes built from the current top.
	 */
	private final ObjectStack<VariableRegistry> variableRegistryStack = new ObjectStack<VariableRegistry>();

	/**
	 * Created on the first call to getGroovyShell and reused afterwards.
	 */
	private GroovyShell groovyShell;

	private String groovyScriptPrefix;

	public CPBXmlParser(
			FunctionRegistry globalFunctionRegistry,
			VariableRegistry globalVariableRegistry) {
		functionRegistry.addFunctionRegistry(scopedFunctionRegistry);
		functionRegistry.addFunctionRegistry(globalFunctionRegistry);
		variableRegistryStack.push(new VariableRegistryImpl(
				globalVariableRegistry));
	}

	/**
	 * Truncates the variable stack to size 1, empties that bottom registry and the scoped function
	 * registry, and clears the recorded references, so names declared by the previous document no
	 * longer count as defined.
	 */
	protected void reset() {
		symbolReferences.clear();
		scopedFunctionRegistry.unregisterAllFunctions();
		variableRegistryStack.setSize(1);
		variableRegistryStack.get(0).unregisterAllVariables();
	}

	/**
	 * Zero-length text returns null with no marker; any other text, including whitespace only, is
	 * parsed as an expression.
	 */
	public Expression createExpression(Characters characters) {
		String text = characters.getData();
		if (text.length() == 0) {
			return null;
		}
		return parseExpression(text, characters);
	}

	/**
	 * Returns null when getAttribute yields no attribute, when the value is blank after trimming
	 * (which adds a missing-required-attribute marker), or when parsing fails.
	 */
	public Expression getAttributeExpressionValue(QName name,
			boolean required, StartElement xmlEvent) {

		Attribute attribute = getAttribute(name, required, xmlEvent);
		if (attribute == null) {
			return null;
		}

		String value = attribute.getValue();
		value = StringUtil.trimToNull(value);

		if (value == null) {
			addMissingRequiredAttributeErrorMarker(name, xmlEvent);
			return null;
		}
		return parseExpression(value, xmlEvent);
	}

	/**
	 * The visitor both validates the expression and reports its symbols. An ExpressionException
	 * becomes a marker at the given event's location, and null is returned. Undefined names only
	 * add markers, and the expression is still returned.
	 */
	private Expression parseExpression(String code, XMLEvent xmlEventForErrorReporting) {
		Expression expression = new Expression(code);
		try {
			symbolReferencesVisitor.findSymbolReferences(expression, this);
		} catch (ExpressionException e) {
			addErrorMarker(new InvalidExpressionXmlMarker(e,
                    xmlEventForErrorReporting.getLocation()));
			return null;
		}
		return expression;
	}

	@Override
	protected void parseElement(StartElement xmlEvent,
			XmlElementParser xmlElementParser, int prevDepth) {
		super.parseElement(xmlEvent, xmlElementParser, prevDepth);
	}

	/**
	 * Every variable name is recorded, then checked against the top of the registry stack; the
	 * marker's location is that of the last XML event read, not a position inside the expression
	 * text.
	 */
	@Override
	public void onVariableReference(String name, ASTNode expressionASTNode) {
		symbolReferences.addVariableReference(name);

		if (!variableRegistryStack.peek().isVariableRegistered(name)) {
			addErrorMarker(new UndefinedVariableXmlMarker(name, getLastXMLEvent()
					.getLocation()));
		}
	}

	/**
	 * Because functions are registered only after their element is fully parsed, a call to a
	 * function declared later in the document is flagged undefined at this point, while one
	 * declared earlier passes.
	 */
	@Override
	public void onFunctionReference(String name,
			ASTNode expressionASTNode) {
		symbolReferences.addFunctionReference(name);

		if (!functionRegistry.isFunctionRegistered(name)) {
			addErrorMarker(new UndefinedFunctionXmlMarker(name, getLastXMLEvent()
					.getLocation()));
		}
	}

	public SymbolReferences getSymbolReferences() {
		return symbolReferences;
	}

	public FunctionRegistry getFunctionRegistry() {
		return functionRegistry;
	}

	/**
	 * Keyed by the function's own name in the scoped registry, which reset empties.
	 */
	public void registerFunction(Function function) {
		scopedFunctionRegistry.registerFunction(function.getName(), function);
	}

	/**
	 * The new scope is built from the current top and then becomes the top; each call needs a
	 * matching popVariableRegistry.
	 */
	public void pushNewVariableRegistry() {
		variableRegistryStack.push(new VariableRegistryImpl(getActiveVariableRegistry()));
	}

	/**
	 * Calls should pair with pushNewVariableRegistry, so that the bottom registry created in the
	 * constructor stays in place.
	 */
	public void popVariableRegistry() {
		variableRegistryStack.pop();
	}

	public VariableRegistry getActiveVariableRegistry() {
		return variableRegistryStack.peek();
	}

	/**
	 * One shell per parser instance, created on first use and then reused.
	 */
	public GroovyShell getGroovyShell() {
		if(groovyShell == null) {
			groovyShell = new GroovyShell();
		}
		return groovyShell;
	}

	public String getGroovyScriptPrefix() {
		return groovyScriptPrefix;
	}

	public void setGroovyScriptPrefix(String groovyScriptPrefix) {
		this.groovyScriptPrefix = groovyScriptPrefix;
	}

}
