/*
 * A value-node child that holds an expression and reports its kind as EVAL, with no id. When built
 * with the no-argument constructor, the expression stays null until the setter is called.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.solutions.cpb.expr.Expression;

import java.io.Serializable;

public class EvalNode implements ValueNodeChild, Serializable {
    private static final long serialVersionUID = 1L;

    private Expression expression;

    public EvalNode() {
    }

    public EvalNode(Expression expression) {
        this.expression = expression;
    }

    public Expression getExpression() {
        return expression;
    }

    public void setExpression(Expression expression) {
        this.expression = expression;
    }

    public ValueNodeChildType getValudeNodeChildType() {
        return ValueNodeChildType.EVAL;
    }

    public String getId() {
        return null;
    }
}
