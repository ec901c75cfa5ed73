/*
 * Keeps a value string and parses it into a cached Expression on the first getValueExpression
 * call; setValue clears that cache.
 */
package com.ralnoro.solutions.cpb.screendefs;

import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.expr.ExpressionException;
import com.ralnoro.solutions.cpb.screendefs.xml.InvalidExpressionException;

public class SetValueImpl implements SetValue
{

    private Expression valueExpr;
    private String valueString;
    private String name;

    @Override
    public String getName()
    {
        // The name comes back upper-cased, so a name set as "total" is returned as "TOTAL".
        return (this.name.toUpperCase());
    }

    public void setValue(final String v)
    {
        this.valueString = v;
        // Dropping the cached expression makes the next getValueExpression call parse the new
        // string.
        this.valueExpr = null;
    }

    public void setName(final String n)
    {
        this.name = n;
    }

    public Expression getValueExpression()
    {

        // With no value string set, nothing is parsed and null is returned.
        if ((null == valueExpr) && (null != valueString))
        {
            try
            {
                valueExpr = new Expression(valueString);
                // Builds the syntax tree now, so an ExpressionException from it is wrapped here as
                // InvalidExpressionException.
                valueExpr.getAbstractSyntaxTree();
            }
            catch (ExpressionException e)
            {
                throw new InvalidExpressionException(valueString, e);
            }
        }
        return valueExpr;
    }
}
