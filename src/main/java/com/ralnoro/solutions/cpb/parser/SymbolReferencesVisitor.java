/*
 * Walks an expression's syntax tree depth-first and reports each variable and function reference
 * to the listener held by this visitor. Binary operators visit left then right, and unary
 * operators visit their operand. Function calls report the name and then visit each argument in
 * order, and literals end their branch. Every visit returns null, so results arrive only through
 * the listener callbacks. A name used twice is reported twice.
 */
package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.solutions.cpb.expr.ASTNode;
import com.ralnoro.solutions.cpb.expr.ASTVisitor;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;

public class SymbolReferencesVisitor implements ASTVisitor
{
    private final SymbolReferenceListener listener;
    
    public SymbolReferencesVisitor(SymbolReferenceListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the walk at the root of the expression's tree and sends the reports to the listener
     * given to the constructor. Any ExpressionException from building or walking the tree
     * propagates to the caller.
     */
    public void findSymbolReferences(Expression expression, SymbolReferenceListener listener)
        throws ExpressionException
    {
        ASTNode ast = expression.getAbstractSyntaxTree();
        ast.accept(this);
    }

    @Override
    public Object visit(ASTNode.ASTAddNode node) throws ExpressionException {
        // Visiting left before right makes references in the left operand report first, so a + b
        // reports a and then b.
        node.left.accept(this);
        node.right.
             accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTAndNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTDivideNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTDotNode node) throws ExpressionException {
        // The whole dotted node is reported as a single variable reference under its fully
        // qualified name, and its inner nodes are not walked.
        listener.onVariableReference(node.getFullyQualifiedVariableName(), node);
        return null;
    }

    /**
     * Literals hold no symbols, so nothing is reported.
     */
    @Override
    public Object visit(ASTNode.ASTDoubleLiteralNode node) {
        return null;
    }


    @Override
    public Object visit(ASTNode.ASTEqualNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;    }

    @Override
    public Object visit(ASTNode.ASTFunctionCallNode node) throws ExpressionException {
        // The name is reported before the arguments are visited, so f(x, g(y)) reports f, x, g, y
        // in that order.
        listener.onFunctionReference(node.function, node);
        for (ASTNode paramNode : node.parameterList) {
            paramNode.accept(this);
        }
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTGreaterThanNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;    }

    @Override
    public Object visit(ASTNode.ASTGreaterThanOrEqualToNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTLessThanNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTLessThanOrEqualToNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTLongLiteralNode node) {
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTMultiplyNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;    }

    @Override
    public Object visit(ASTNode.ASTNegativeNode node) throws ExpressionException {
        // Unary nodes only forward to their single operand.
        node.operand.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTNotEqualNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTNotNode node) throws ExpressionException {
        node.operand.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTOrNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;    }

    @Override
    public Object visit(ASTNode.ASTPositiveNode node) throws ExpressionException {
        node.operand.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTStringLiteralNode node) {
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTSubtractNode node) throws ExpressionException {
        node.left.accept(this);
        node.right.accept(this);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTVariableNode node) {
        // A plain variable is reported by its bare name.
        listener.onVariableReference(node.variable, node);
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTBooleanLiteralNode node) {
        return null;
    }

    @Override
    public Object visit(ASTNode.ASTNullLiteralNode node) {
        return null;
    }

}
