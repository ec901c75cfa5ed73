/*
 * Error marker for a unary operator applied to an operand type it does not accept; its span is
 * taken from the operator node's start and end positions.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class UnaryOperatorDataTypeErrorMarker extends ErrorMarker {

    private static final long serialVersionUID = -2454078723684022031L;

    public final ASTNode.ASTUnaryOperatorExpressionNode astNode;

    public final DataType operandDataType;


    public UnaryOperatorDataTypeErrorMarker(
            ASTNode.ASTUnaryOperatorExpressionNode astNode,
            DataType operandDataType) {

        super(astNode.getStartPosition(), astNode.getEndPosition());

        this.astNode = astNode;
        this.operandDataType = operandDataType;
    }

    /**
     * Fills the localized pattern under key cpb.UnaryOperatorDataTypeErrorMarker.fmt with {0} the
     * operator symbol, {1} the operand type described in the given locale and {2} the start
     * position, which MessageFormat formats as a number, so large positions may show grouping
     * separators.
     */
    @Override
    public String getDescription(Locale locale) {
        ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);

        String operatorDescription = astNode.getOperator().getSymbol();
        String operandDataTypeDescription = operandDataType.getDescription(locale);

        Object[] arguments = {
            operatorDescription, operandDataTypeDescription, startPosition
        };

        String pattern = bundle.getString("cpb.UnaryOperatorDataTypeErrorMarker.fmt");
        return MessageFormat.format(pattern, arguments);
    }
}
