/*
 * Exercises Expression parsing and evaluation against a fixed context map: precedence, comparisons
 * and logic, strings, dates, dotted names, calls through function registries, and Groovy-defined
 * functions. Error cases call getAbstractSyntaxTree and inspect the markers of the
 * ExpressionException, which carry a kind and inclusive start and end character positions.
 * Evaluation cases call evaluate with a function registry. JUnit creates a fresh instance per test
 * by default, so each test gets its own context map from the constructor.
 */
package com.ralnoro.solutions.cpb.expr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.solutions.cpb.ObjectVariableDefinition;
import com.ralnoro.solutions.cpb.def.ArgumentNode;
import com.ralnoro.solutions.cpb.def.FunctionNode;
import com.ralnoro.solutions.cpb.def.GroovyScriptNode;
import com.ralnoro.solutions.cpb.def.GroovyScriptRefNode;
import com.ralnoro.solutions.cpb.expr.function.Function;
import com.ralnoro.solutions.cpb.expr.operation.GreaterThanOrEqualToOperation;
import com.ralnoro.solutions.cpb.expr.operation.LessThanOrEqualToOperation;
import com.ralnoro.solutions.cpb.menu.parser.MenuDefinitionXmlParser;
import com.ralnoro.solutions.cpb.runtime.EvaluationException;
import com.ralnoro.solutions.cpb.runtime.VariableDefinition;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExpressionTest {

    /**
     * Keys are stored upper-case, yet expressions below write them as "a", "name" or
     * "Customer.Name" and still resolve, so lookups in these tests do not depend on how the name
     * is cased.
     */
    private final Map<String, Object> ctx = new HashMap<String, Object>();

    ExpressionTest() {
        ctx.put("A", 1L);
        ctx.put("B", 3L);
        ctx.put("FLAG", Boolean.FALSE);
        ctx.put("NAME", "World");
        ctx.put("CUSTOMER.NAME", "Smith");
        // START and END are 1000 and 2000 milliseconds after the epoch, so START is earlier and
        // one-millisecond shifts are easy to check.
        ctx.put("START", new Date(1000L));
        ctx.put("END", new Date(2000L));
    }

    /**
     * Evaluates against the global function registry only; tests that need custom functions build
     * their own registry.
     */
    private Object eval(String text) throws EvaluationException {
        return new Expression(text).evaluate(ctx, Function.getGlobalFunctionRegistry());
    }

    @Test
    void arithmeticFollowsPrecedence() throws Exception {
        // Multiplication binds tighter: 1 + 3 * 2 = 7, while the parenthesized form gives (1 + 3)
        // * 2 = 8; -1 * 2 - 3 = -5.
        assertEquals(7L, eval("A + B * 2"));
        assertEquals(8L, eval("(a + b) * 2"));
        assertEquals(-5L, eval("-A * 2 - B"));
        // Dividing two whole numbers yields a Double, so 10 / 4 is 2.5 rather than 2.
        assertEquals(2.5, eval("10 / 4"));
    }

    @Test
    void comparisonsAndLogic() throws Exception {
        assertEquals(true, eval("A < B"));
        assertEquals(false, eval("A >= B"));
        assertEquals(true, eval("A = 1 AND B <> A"));
        assertEquals(true, eval("A > B OR NOT FLAG"));
        // AND binds tighter than OR: TRUE OR (FALSE AND FALSE) is true, whereas (TRUE OR FALSE)
        // AND FALSE would be false.
        assertEquals(true, eval("TRUE OR FALSE AND FALSE"));
    }

    @Test
    void stringsDatesAndDottedVariables() throws Exception {
        // Single and double quotes both delimit strings, and + concatenates when the left operand
        // is a string.
        assertEquals("Hello, World", eval("'Hello, ' + name"));
        assertEquals(true, eval("NAME = \"World\""));
        assertEquals("Smith", eval("Customer.Name"));
        assertEquals(true, eval("START < END"));
        assertEquals(false, eval("START = END"));
    }

    @Test
    void functionCallWithParameters() throws Exception {
        // The scoped registry is added to the chain before the global one; the call is written
        // "max2" but finds "MAX2".
        FunctionRegistry scoped = new FunctionRegistryImpl();
        scoped.registerFunction("MAX2", new Function("MAX2") {
            @Override
            public int getArgumentCount() {
                return 2;
            }

            @Override
            public Object evaluate(Map<String, Object> uiContext, Object[] args) {
                // Both arguments are cast to Long, which holds here because A and B + 2 are Long
                // values.
                return Math.max((Long) args[0], (Long) args[1]);
            }
        });
        ChainedFunctionRegistry registry = new ChainedFunctionRegistry();
        registry.addFunctionRegistry(scoped);
        registry.addFunctionRegistry(Function.getGlobalFunctionRegistry());

        // max(1, 3 + 2) is 5, and multiplying by 1 keeps the Long type.
        assertEquals(5L, new Expression("max2(A, B + 2) * 1").evaluate(ctx, registry));
    }

    @Test
    void syntaxErrorsAreMarkedAtTheirPosition() {
        // Positions are character indexes: the stray "*" sits at index 4; the unclosed group spans
        // from "(" at 0 to the last character at 5; the empty argument is reported at the ")" at
        // index 8; empty text is reported at 0..0.
        assertSyntaxError("A + * B", SyntaxError.MISSING_OPERAND, 4, 4);
        assertSyntaxError("(A + B", SyntaxError.UNMATCHED_PARENTHESES, 0, 5);
        assertSyntaxError("MAX2(A, )", SyntaxError.MISSING_FUNCTION_CALL_PARAMETER, 8, 8);
        assertSyntaxError("", SyntaxError.MISSING_OPERAND, 0, 0);
    }

    @Test
    void dataTypeErrorIsMarkedOnTheOperator() {
        // The type mismatch is found while building the tree, with no evaluation. The marker spans
        // the whole binary expression: "'abc' * 2" runs from index 0 to the "2" at index 8.
        ExpressionException e = assertThrows(ExpressionException.class,
                () -> new Expression("'abc' * 2").getAbstractSyntaxTree());
        BinaryOperatorDataTypeErrorMarker marker =
                assertInstanceOf(BinaryOperatorDataTypeErrorMarker.class, e.getErrorMarkers().get(0));
        assertEquals(DataType.STRING, marker.leftDataType);
        assertEquals(DataType.LONG, marker.rightDataType);
        assertEquals(0, marker.startPosition);
        assertEquals(8, marker.endPosition);
    }

    @Test
    void keywordFollowedByParenthesisIsAnOperator() throws Exception {
        // A keyword directly followed by "(" is parsed as the operator applied to a group, not as
        // a call to a function named NOT or AND.
        assertEquals(true, eval("NOT(FLAG)"));
        assertEquals(true, eval("A = 1 AND(B = 3)"));
    }

    @Test
    void dynamicRightOperandIsCheckedLikeADynamicLeftOne() {
        // A variable operand has type VARIABLE at parse time, yet a string on the left of "-" or a
        // boolean on the left of "+" is still rejected then.
        assertDataTypeError("'abc' - A", DataType.STRING, DataType.VARIABLE);
        assertDataTypeError("TRUE + A", DataType.BOOLEAN, DataType.VARIABLE);
    }

    @Test
    void dotAfterAnInvalidDotIsMarked() {
        // The member access applied to a function result is reported as a binary data type error
        // starting at the beginning of the text.
        ExpressionException e = assertThrows(ExpressionException.class,
                () -> new Expression("F(A).B.C").getAbstractSyntaxTree());
        assertInstanceOf(BinaryOperatorDataTypeErrorMarker.class, e.getErrorMarkers().get(0));
        assertEquals(0, e.getErrorMarkers().get(0).startPosition);
    }

    @Test
    void dateArithmeticLeavesTheContextDateAlone() throws Exception {
        // Adding or subtracting a number shifts the date by that many milliseconds in either
        // operand order: 1000 + 1 = 1001 and 1000 - 1 = 999.
        assertEquals(new Date(1001L), eval("START + 1"));
        assertEquals(new Date(1001L), eval("1 + START"));
        assertEquals(new Date(999L), eval("START - 1"));
        // The context still holds Date(1000), so the arithmetic produced new Date objects instead
        // of changing the one in the map.
        assertEquals(new Date(1000L), ctx.get("START"));
    }

    @Test
    void functionErrorIsRethrownAsItsCause() {
        EvaluationException cause = new EvaluationException("no stock");
        FunctionRegistry registry = new FunctionRegistryImpl();
        registry.registerFunction("STOCK", new Function("STOCK") {
            @Override
            public int getArgumentCount() {
                return 0;
            }

            @Override
            public Object evaluate(Map<String, Object> uiContext, Object[] args) throws EvaluationException {
                throw cause;
            }
        });
        // The EvaluationException thrown inside the function reaches the caller as the same
        // instance, not wrapped in another exception.
        assertSame(cause, assertThrows(EvaluationException.class,
                () -> new Expression("STOCK() + 1").evaluate(ctx, registry)));
    }

    @Test
    void orEqualOperationsReportTheirOwnOperator() {
        // Applying >= or <= to an OBJECT and a LONG is unsupported, and each exception's operator
        // field names its own operator, GE or LE.
        assertSame(Operator.GE, assertThrows(UnsupportedBinaryOperatorOperationException.class,
                () -> GreaterThanOrEqualToOperation.perform(ctx, DataType.OBJECT, 1L, DataType.LONG)).operator);
        assertSame(Operator.LE, assertThrows(UnsupportedBinaryOperatorOperationException.class,
                () -> LessThanOrEqualToOperation.perform(ctx, DataType.OBJECT, 1L, DataType.LONG)).operator);
    }

    @Test
    void dottedVariableIsFoundByItsQualifiedName() {
        // The definition is made from the qualified name "Customer.Name" while getName returns
        // only "Name".
        VariableDefinition field = new ObjectVariableDefinition("Customer.Name") {
            @Override
            public String getName() {
                return "Name";
            }
        };
        VariableRegistry global = new VariableRegistryImpl();
        global.registerVariable(field);
        // The scoped registry is built over the global one and finds the variable registered only
        // in the global registry by the upper-cased qualified name.
        VariableRegistry scoped = new VariableRegistryImpl(global);
        assertTrue(scoped.isVariableRegistered("CUSTOMER.NAME"));
        assertSame(field, scoped.getVariable("CUSTOMER.NAME"));
    }

    @Test
    void groovyFunctionsSeeTheUiContext() throws Exception {
        // The parser both compiles the Groovy functions and owns the function registry used for
        // evaluation below.
        MenuDefinitionXmlParser parser = new MenuDefinitionXmlParser(Function.getGlobalFunctionRegistry(),
                new VariableRegistryImpl());
        GroovyScriptNode script = new GroovyScriptNode();
        // Inside the script, "greeting" is the declared argument and "context" is the UI context
        // map, so GREET('Hello') gives "Hello, World".
        script.addCode("greeting + ', ' + context.NAME");
        FunctionNode greet = new FunctionNode("GREET");
        greet.addArgumentNode(new ArgumentNode("greeting"));
        parser.registerFunction(script.compileFunction(parser, greet));

        GroovyScriptNode shared = new GroovyScriptNode();
        // A shared script defines SHOUT; it is compiled on its own, then a reference node builds
        // the SHOUT function from it.
        shared.addCode("def SHOUT() { context.NAME.toUpperCase() }");
        shared.compileScript(parser);
        parser.registerFunction(new GroovyScriptRefNode(shared).compileFunction(parser, new FunctionNode("SHOUT")));

        // GREET yields "Hello, World" and SHOUT upper-cases NAME to "WORLD", joined by " - ".
        assertEquals("Hello, World - WORLD",
                new Expression("greet('Hello') + ' - ' + shout()").evaluate(ctx, parser.getFunctionRegistry()));
    }

    /**
     * Checks only the first marker: it must be a data type error with the given left and right
     * operand types; the text is the failure message.
     */
    private static void assertDataTypeError(String text, DataType left, DataType right) {
        ExpressionException e = assertThrows(ExpressionException.class,
                () -> new Expression(text).getAbstractSyntaxTree());
        BinaryOperatorDataTypeErrorMarker marker =
                assertInstanceOf(BinaryOperatorDataTypeErrorMarker.class, e.getErrorMarkers().get(0), text);
        assertEquals(left, marker.leftDataType, text);
        assertEquals(right, marker.rightDataType, text);
    }

    /**
     * Requires exactly one marker, of the given syntax error kind, at the given inclusive start
     * and end positions.
     */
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
