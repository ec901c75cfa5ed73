/*
 * Fixed set of literal kinds, each holding a factory that turns a token into the matching literal
 * tree node. The private constructor limits instances to the six constants, so they can be
 * compared by identity.
 */
package com.ralnoro.solutions.cpb.expr;

public class Literal {
  public static final Literal STRING = new Literal(new LiteralASTNodeFactory() {
    @Override
    public ASTNode createASTNode(Token token) {
      return new ASTNode.ASTStringLiteralNode(token);
    }
  });

  public static final Literal LONG = new Literal(new LiteralASTNodeFactory() {
    @Override
    public ASTNode createASTNode(Token token) {
      return new ASTNode.ASTLongLiteralNode(token);
    }
  });

  public static final Literal DOUBLE = new Literal(new LiteralASTNodeFactory() {
    @Override
    public ASTNode createASTNode(Token token) {
      return new ASTNode.ASTDoubleLiteralNode(token);
    }
  });

  /**
   * TRUE and FALSE share one node class; the boolean value comes from which constant is used, not
   * from the token.
   */
  public static final Literal TRUE = new Literal(new LiteralASTNodeFactory() {
    @Override
    public ASTNode createASTNode(Token token) {
      return new ASTNode.ASTBooleanLiteralNode(token, true);
    }
  });

  public static final Literal FALSE = new Literal(new LiteralASTNodeFactory() {
    @Override
    public ASTNode createASTNode(Token token) {
      return new ASTNode.ASTBooleanLiteralNode(token, false);
    }
  });

  /**
   * The evaluator turns the node built here into a plain null.
   */
  public static final Literal NULL = new Literal(new LiteralASTNodeFactory() {
    @Override
    public ASTNode createASTNode(Token token) {
      return new ASTNode.ASTNullLiteralNode(token);
    }
  });

  public final LiteralASTNodeFactory astNodeFactory;

  private Literal(LiteralASTNodeFactory astNodeFactory) {
    this.astNodeFactory = astNodeFactory;
  }

  /**
   * Callback each constant supplies; it takes the token and returns a new node for it.
   */
  public interface LiteralASTNodeFactory {
    public ASTNode createASTNode(Token token);
  }
}
