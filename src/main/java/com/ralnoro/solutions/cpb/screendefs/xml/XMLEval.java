package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;

/**
 * A value represented by an evaluated expression in a screen definition.
 */
public class XMLEval
    implements TextPart
{
    /**
     * Element name for an evaluated expression.
     */
    public static final String EVAL_ELEMENT_NAME = "eval";

    // value expression
    protected final Expression valueExpr;
    /**
     * <code>XMLEval</code> constructor.
     *
     * @param exprText Text of the expression for evaluation
     * @throws ExpressionException Occurs if there is a problem during expression parsing
     */
    public XMLEval(String exprText)
        throws ExpressionException
    {
        super();

        // Parsed once here; invalid text throws ExpressionException, so no XMLEval is created for
        // it.
        this.valueExpr = new Expression(exprText);
    }
}
