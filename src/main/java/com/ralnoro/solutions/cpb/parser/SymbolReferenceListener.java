package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.solutions.cpb.expr.ASTNode;

/**
 * Listener interface for dispatching symbol references found in Expressions
 * via the SymbolReferencesVisitor class.
 *
 * @see SymbolReferencesVisitor
 */
public interface SymbolReferenceListener
{
    /**
     * For a dotted reference this receives the whole dotted name once, not each part.
     */
    void onVariableReference(String fullyQualifiedVariableName, ASTNode node);

    /**
     * Called before the call's arguments are visited.
     */
    void onFunctionReference(String functionName, ASTNode node);
}
