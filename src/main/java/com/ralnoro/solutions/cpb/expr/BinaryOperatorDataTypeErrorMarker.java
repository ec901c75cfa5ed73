/*
 * Reports an error in the data types of a binary operator's two operands, marking the whole
 * operator node in the expression text. The description fills a localized pattern taken from the
 * runtime bundle.
 */
package com.ralnoro.solutions.cpb.expr;

import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class BinaryOperatorDataTypeErrorMarker extends ErrorMarker {

    private static final long serialVersionUID = 1L;

    public final ASTNode.ASTBinaryOperatorExpressionNode astNode;

    public final DataType leftDataType;

    public final DataType rightDataType;


    public BinaryOperatorDataTypeErrorMarker(
            ASTNode.ASTBinaryOperatorExpressionNode astNode,
            DataType leftDataType,
            DataType rightDataType) {

        super(astNode.getStartPosition(), astNode.getEndPosition());

        this.astNode = astNode;
        this.leftDataType = leftDataType;
        this.rightDataType = rightDataType;
    }

    @Override
    public String getDescription(Locale locale) {
        ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getResourceBundle(locale);

        String operatorDescription = astNode.getOperator().getSymbol();
        String leftDataTypeDescription = leftDataType.getDescription(locale);
        String rightDataTypeDescription = rightDataType.getDescription(locale);

        // The pattern receives the operator symbol as {0}, the left and right type descriptions as
        // {1} and {2}, and the start position as {3}; the end position is not passed.
        Object[] arguments = {
            operatorDescription, leftDataTypeDescription, rightDataTypeDescription, startPosition
        };

        String pattern = bundle.getString("cpb.BinaryOperatorDataTypeErrorMarker.fmt");
        return MessageFormat.format(pattern, arguments);
    }
}
