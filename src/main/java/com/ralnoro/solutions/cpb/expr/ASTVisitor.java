/*
 * Declares one visit overload per node class of an expression's abstract syntax tree, so code that
 * walks a tree gets a separate method for each node kind. Each method returns an Object as that
 * node's result. Any of them may throw ExpressionException, which ends the walk at the failing
 * node.
 */
package com.ralnoro.solutions.cpb.expr;

/**
 * Visitor over the nodes of an expression's abstract syntax tree.
 */
public interface ASTVisitor {
	/**
	 * These are the nodes of the binary arithmetic operators; the parser builds each one with a
	 * left operand and a right operand.
	 */
	public Object visit(ASTNode.ASTAddNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTSubtractNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTMultiplyNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTDivideNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTAndNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTOrNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTNotNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTEqualNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTNotEqualNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTGreaterThanNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTGreaterThanOrEqualToNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTLessThanNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTLessThanOrEqualToNode node) throws ExpressionException;

	/**
	 * These are the nodes of the unary sign operators, each built around the single operand parsed
	 * after the sign.
	 */
	public Object visit(ASTNode.ASTNegativeNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTPositiveNode node) throws ExpressionException;

	/**
	 * Each literal node is created from a single literal token.
	 */
	public Object visit(ASTNode.ASTLongLiteralNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTDoubleLiteralNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTStringLiteralNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTBooleanLiteralNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTNullLiteralNode node) throws ExpressionException;

	/**
	 * The parser creates this node from an identifier token.
	 */
	public Object visit(ASTNode.ASTVariableNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTDotNode node) throws ExpressionException;

	public Object visit(ASTNode.ASTFunctionCallNode node) throws ExpressionException;
}
