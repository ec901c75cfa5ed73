package com.ralnoro.solutions.cpb.expr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.runtime.EvaluationException;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExpressionTest {

    private final Map<String, Object> ctx = new HashMap<String, Object>();

    ExpressionTest() {
        ctx.put("A", 1L);
        ctx.put("B", 3L);
        ctx.put("FLAG", Boolean.FALSE);
        ctx.put("NAME", "World");
        ctx.put("CUSTOMER.NAME", "Smith");
        ctx.put("START", new Date(1000L));
        ctx.put("END", new Date(2000L));
    }

    private Object eval(String text) throws EvaluationException {
        return new Expression(text).evaluate(ctx, Function.getGlobalFunctionRegistry());
    }

    @Test
    void arithmeticFollowsPrecedence() throws Exception {
        assertEquals(7L, eval("A + B * 2"));
        assertEquals(8L, eval("(a + b) * 2"));
        assertEquals(-5L, eval("-A * 2 - B"));
        assertEquals(2.5, eval("10 / 4"));
    }

    @Test
    void comparisonsAndLogic() throws Exception {
        assertEquals(true, eval("A < B"));
        assertEquals(false, eval("A >= B"));
        assertEquals(true, eval("A = 1 AND B <> A"));
        assertEquals(true, eval("A > B OR NOT FLAG"));
        assertEquals(true, eval("TRUE OR FALSE AND FALSE"));
    }

    @Test
    void stringsDatesAndDottedVariables() throws Exception {
        assertEquals("Hello, World", eval("'Hello, ' + name"));
        assertEquals(true, eval("NAME = \"World\""));
        assertEquals("Smith", eval("Customer.Name"));
        assertEquals(true, eval("START < END"));
        assertEquals(false, eval("START = END"));
    }

    @Test
    void functionCallWithParameters() throws Exception {
        FunctionRegistry scoped = new FunctionRegistryImpl();
        scoped.registerFunction("MAX2", new Function("MAX2") {
            @Override
            public int getArgumentCount() {
                return 2;
            }

            @Override
            public Object evaluate(Map<String, Object> uiContext, Object[] args) {
                return Math.max((Long) args[0], (Long) args[1]);
            }
        });
        ChainedFunctionRegistry registry = new ChainedFunctionRegistry();
        registry.addFunctionRegistry(scoped);
        registry.addFunctionRegistry(Function.getGlobalFunctionRegistry());

        assertEquals(5L, new Expression("max2(A, B + 2) * 1").evaluate(ctx, registry));
    }

    @Test
    void syntaxErrorsAreMarkedAtTheirPosition() {
        assertSyntaxError("A + * B", SyntaxError.MISSING_OPERAND, 4, 4);
        assertSyntaxError("(A + B", SyntaxError.UNMATCHED_PARENTHESES, 0, 5);
        assertSyntaxError("MAX2(A, )", SyntaxError.MISSING_FUNCTION_CALL_PARAMETER, 8, 8);
        assertSyntaxError("", SyntaxError.MISSING_OPERAND, 0, 0);
    }

    @Test
    void dataTypeErrorIsMarkedOnTheOperator() {
        ExpressionException e = assertThrows(ExpressionException.class,
                () -> new Expression("'abc' * 2").getAbstractSyntaxTree());
        BinaryOperatorDataTypeErrorMarker marker =
                assertInstanceOf(BinaryOperatorDataTypeErrorMarker.class, e.getErrorMarkers().get(0));
        assertEquals(DataType.STRING, marker.leftDataType);
        assertEquals(DataType.LONG, marker.rightDataType);
        assertEquals(0, marker.startPosition);
        assertEquals(8, marker.endPosition);
    }

    private static void assertSyntaxError(String text, SyntaxError error, int start, int end) {
        ExpressionException e = assertThrows(ExpressionException.class,
                () -> new Expression(text).getAbstractSyntaxTree());
        assertEquals(1, e.getErrorMarkers().size(), text);
        SyntaxErrorMarker marker = assertInstanceOf(SyntaxErrorMarker.class, e.getErrorMarkers().get(0), text);
        assertEquals(error, marker.syntaxError, text);
        assertEquals(start, marker.startPosition, text);
        assertEquals(end, marker.endPosition, text);
    }
}
