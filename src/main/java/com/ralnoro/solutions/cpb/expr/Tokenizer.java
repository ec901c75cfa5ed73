/*
 * Splits an expression string into Token objects with a character-driven state machine: the static
 * entry builds a fresh instance, feeds each character to the current state, then gives that state
 * one end-of-input call. All states share this instance's text buffer, token lists, read position
 * and token start, and each hands the text it gathered to a create method, which appends a token
 * and empties the buffer. Positions are character indexes, and a token's end index is inclusive.
 * Invalid characters and unterminated strings are collected rather than stopping the scan, so one
 * TokenizerException reports every bad token at once.
 */
package com.ralnoro.solutions.cpb.expr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tokenizer {

    private static final char SINGLE_QUOTE = '\'';

    private static final char DOUBLE_QUOTE = '"';

    /**
     * Words that become keyword tokens instead of identifiers; lookups use the upper-cased text,
     * so "and", "And" and "AND" all give AND. Symbolic forms such as ">=" are handled separately
     * in NormalState.
     */
    private static final Map<String, TokenType> KEYWORDS = new HashMap<String, TokenType>();
    static {
        KEYWORDS.put("OR", TokenType.OR);
        KEYWORDS.put("GT", TokenType.GT);
        KEYWORDS.put("LT", TokenType.LT);
        KEYWORDS.put("EQ", TokenType.EQ);
        KEYWORDS.put("GE", TokenType.GE);
        KEYWORDS.put("LE", TokenType.LE);
        KEYWORDS.put("NE", TokenType.NE);
        KEYWORDS.put("AND", TokenType.AND);
        KEYWORDS.put("NOT", TokenType.NOT);
        KEYWORDS.put("NULL", TokenType.NULL);
        KEYWORDS.put("TRUE", TokenType.TRUE);
        KEYWORDS.put("FALSE", TokenType.FALSE);
    }

    /**
     * One state object of each kind per tokenizer; IdentifierState keeps its own flags, which its
     * onEnterState resets every time it is entered.
     */
    private final TokenizerState stateNormal = new NormalState(this);

    private final TokenizerState stateIdentifier = new IdentifierState(this);

    private final TokenizerState stateNumber = new NumberState(this);

    private final TokenizerState stateDouble = new DoubleState(this);

    private final TokenizerState stateDoubleQuoatedString = new DoubleQuotedStringState(this);

    private final TokenizerState stateSingleQuoatedString = new SingleQuotedStringState(this);

    private final String expression;

    /**
     * Every token produced, invalid ones included; it is returned only when invalidTokenList is
     * empty.
     */
    private final List<Token> tokenList = new ArrayList<Token>();

    /**
     * Invalid tokens only; any entry makes tokenize throw after the whole expression has been
     * scanned.
     */
    private final List<Token> invalidTokenList = new ArrayList<Token>();

    /**
     * Text of the token being built; each create method reads it and then sets its length back to
     * zero, so a state must call one before the next token starts.
     */
    private final StringBuilder token = new StringBuilder();

    private TokenizerState state;

    /**
     * Index of the character being read; operator lookahead and string escapes advance it
     * themselves to consume a second character, and the main loop then steps past that character.
     */
    private int position = 0;

    /**
     * Index of the current token's first character, set by the entered state's onEnterState or,
     * for operators, by NormalState just before the token is made.
     */
    private int startPosition = 0;


    private Tokenizer(String expression) {
        this.expression = expression;
        setState(this.stateNormal);
    }

    /**
     * Builds a new tokenizer per call, so nothing carries over between expressions.
     */
    public static Token[] tokenize(String expression) throws TokenizerException {
        Tokenizer tokenizer = new Tokenizer(expression);
        return tokenizer.tokenize();
    }

    private Token[] tokenize() throws TokenizerException {
        while (position < expression.length()) {
            char ch = expression.charAt(position);
            state.onReadCharacter(ch);
            position++;
        }
        // Steps back to the last character so end-of-input handlers can use position as an
        // inclusive end index; for "ab" it goes from 2 to 1 and the identifier spans 0 to 1. For
        // an empty expression it becomes -1, but NormalState ignores the end call and an empty
        // array is returned.
        position--;
        state.onReachEndOfExpression();

        if (invalidTokenList.size() > 0) {
            throw new TokenizerException(expression, invalidTokenList);
        }

        return tokenList.toArray(new Token[tokenList.size()]);
    }

    private void setState(TokenizerState state) {
        this.state = state;
        this.state.onEnterState();
    }

    /**
     * Invalid tokens go into both lists, so they keep their place in the sequence and are also
     * gathered for the exception.
     */
    private void createInvalidCharacterToken() {
        Token token = new Token(TokenType.INVALID_CHARACTER, this.token.toString(), startPosition, position);
        tokenList.add(token);
        invalidTokenList.add(token);
        this.token.setLength(0);
    }

    private void createInvalidStringToken() {
        Token token = new Token(TokenType.INVALID_STRING_LITERAL, this.token.toString(), startPosition, position);
        tokenList.add(token);
        invalidTokenList.add(token);
        this.token.setLength(0);
    }

    /**
     * Used for operators, whose value is null and whose span ends at position; for two-character
     * operators position already points at the second character.
     */
    private void createToken(TokenType type) {
        tokenList.add(new Token(type, null, startPosition, position));
        token.setLength(0);
    }

    /**
     * The value keeps both surrounding quotes, because the string states buffer the opening and
     * closing quote; escaped characters appear without their backslash.
     */
    private void createStringToken() {
        tokenList.add(new Token(TokenType.STRING_LITERAL, token.toString(), startPosition, position));
        token.setLength(0);
    }

    /**
     * A digit run right after a DOT becomes an identifier instead, so in "a.1" the part after the
     * dot is an IDENTIFIER with value "1".
     */
    private void createLongToken(int endPosition) {
        if (isLastTokenDot()) {
            createIdentifierToken(endPosition);
        } else {
            tokenList.add(new Token(TokenType.LONG_LITERAL, token.toString(), startPosition, endPosition));
            token.setLength(0);
        }
    }

    private void createDoubleToken(int endPosition) {
        tokenList.add(new Token(TokenType.DOUBLE_LITERAL, token.toString(), startPosition, endPosition));
        token.setLength(0);
    }

    /**
     * False for the first token, as nothing comes before it.
     */
    private boolean isLastTokenDot() {
        if (tokenList.size() == 0) {
            return false;
        }
        Token lastToken = tokenList.get(tokenList.size() - 1);
        return lastToken.type == TokenType.DOT;
    }

    /**
     * Identifier values are upper-cased, so "total" is stored as "TOTAL".
     */
    private void createIdentifierToken(int endPosition) {
        String value = token.toString().toUpperCase();
        TokenType type = null;

        // Keywords are not recognized after a DOT: in "x.or" the last part is IDENTIFIER "OR", not
        // the OR operator.
        if (!isLastTokenDot()) {
            type = KEYWORDS.get(value);
        }

        if (type == null) {
            type = TokenType.IDENTIFIER;
            tokenList.add(new Token(type, value, startPosition, endPosition));
            token.setLength(0);
        } else {
            createKeywordToken(type, endPosition);
        }
    }

    private void createKeywordToken(TokenType type, int endPosition) {
        tokenList.add(new Token(type, null, startPosition, endPosition));
        token.setLength(0);
    }

    /**
     * The name is upper-cased and the span ends at the '(' itself; the parenthesis is consumed
     * here, so no LEFT_PARENTHESIS token follows a function name.
     */
    private void createFunctionCallToken() {
        String functionName = token.toString().toUpperCase();
        tokenList.add(new Token(TokenType.FUNCTION_CALL, functionName, startPosition, position));
        token.setLength(0);
    }

    /**
     * Hands the character that ended a token back to NormalState, so in "a+b" the '+' that closed
     * "a" still becomes an ADD token.
     */
    private void switchToNormalState(char ch) {
        setState(stateNormal);
        state.onReadCharacter(ch);
    }


    /**
     * Each state gets one call on entry, one per character read while it is current, and one when
     * the input ends.
     */
    private static interface TokenizerState {

        public void onEnterState();

        public void onReadCharacter(char ch);

        public void onReachEndOfExpression();
    }

    /**
     * Starting state between tokens: it skips whitespace and dispatches on the first character of
     * the next token.
     */
    private static class NormalState implements TokenizerState {

        private final Tokenizer tokenizer;


        public NormalState(Tokenizer tokenizer) {
            this.tokenizer = tokenizer;
        }

        @Override
        public void onEnterState() {

        }

        /**
         * Nothing is pending between tokens, so end of input here adds no token.
         */
        @Override
        public void onReachEndOfExpression() {
        }

        @Override
        public void onReadCharacter(char ch) {

            if (Character.isWhitespace(ch)) {
                return;
            }
            // The first character is buffered before the switch; the new state's onEnterState then
            // records the current position as the token start.
            if (Character.isLetter(ch) || ch == '_') {
                tokenizer.token.append(ch);
                tokenizer.setState(tokenizer.stateIdentifier);
                return;
            }
            if (Character.isDigit(ch)) {
                tokenizer.token.append(ch);
                tokenizer.setState(tokenizer.stateNumber);
                return;
            }
            // The opening quote stays in the buffer and becomes part of the string token's value.
            if (ch == DOUBLE_QUOTE) {
                tokenizer.token.append(ch);
                tokenizer.setState(tokenizer.stateDoubleQuoatedString);
                return;
            }
            if (ch == SINGLE_QUOTE) {
                tokenizer.token.append(ch);
                tokenizer.setState(tokenizer.stateSingleQuoatedString);
                return;
            }
            // Only single operators and invalid characters reach this point, so their start is set
            // here rather than in an onEnterState.
            tokenizer.startPosition = tokenizer.position;
            switch (ch) {
                case '+':
                    tokenizer.createToken(TokenType.ADD);
                    return;
                case '-':
                    tokenizer.createToken(TokenType.SUBTRACT);
                    return;
                case '/':
                    tokenizer.createToken(TokenType.DIVIDE);
                    return;
                case '*':
                    tokenizer.createToken(TokenType.MULTIPLY);
                    return;
                case '(':
                    tokenizer.createToken(TokenType.LEFT_PARENTHESIS);
                    return;
                case ')':
                    tokenizer.createToken(TokenType.RIGHT_PARENTHESIS);
                    return;
                case '.':
                    tokenizer.createToken(TokenType.DOT);
                    return;
                case ',':
                    tokenizer.createToken(TokenType.COMMA);
                    return;
                // A lone '=' is equality; "==" yields two EQ tokens.
                case '=':
                    tokenizer.createToken(TokenType.EQ);
                    return;
                // Looks one character ahead after checking the bound; on a match position advances
                // so the '=' is consumed, and in "a >= b" GE spans 2 to 3.
                case '>':
                    if (tokenizer.position + 1 < tokenizer.expression.length()) {
                        char nextChar = tokenizer.expression.charAt(tokenizer.position + 1);
                        if (nextChar == '=') {
                            tokenizer.position++;
                            tokenizer.createToken(TokenType.GE);
                            return;
                        }
                    }
                    tokenizer.createToken(TokenType.GT);
                    return;
                // "<>" and "<=" are checked before falling back to LT, so each gives one token
                // instead of LT followed by another operator.
                case '<':
                    if (tokenizer.position + 1 < tokenizer.expression.length()) {
                        char nextChar = tokenizer.expression.charAt(tokenizer.position + 1);
                        if (nextChar == '>') {
                            tokenizer.position++;
                            tokenizer.createToken(TokenType.NE);
                            return;
                        } else if (nextChar == '=') {
                            tokenizer.position++;
                            tokenizer.createToken(TokenType.LE);
                            return;
                        }
                    }
                    tokenizer.createToken(TokenType.LT);
                    return;
                // "!=" gives NE like "<>"; a lone '!' gives NOT, the same type the NOT keyword
                // gives.
                case '!':
                    if (tokenizer.position + 1 < tokenizer.expression.length()) {
                        char nextChar = tokenizer.expression.charAt(tokenizer.position + 1);
                        if (nextChar == '=') {
                            tokenizer.position++;
                            tokenizer.createToken(TokenType.NE);
                            return;
                        }
                    }
                    tokenizer.createToken(TokenType.NOT);
                    return;
                // Any other character, such as '#', becomes a one-character INVALID_CHARACTER
                // token and scanning goes on.
                default:
                    tokenizer.token.append(ch);
                    tokenizer.createInvalidCharacterToken();
            }
        }
    }

    /**
     * Collects a run of letters, digits, underscores or '|' and, once the run ends, decides
     * whether it is a keyword, an identifier or a function call.
     */
    private static class IdentifierState implements TokenizerState {

        private final Tokenizer tokenizer;

        /**
         * Inclusive index of the last word character read, used as the token end when a later
         * character closes the word.
         */
        private int endPosition;

        /**
         * Set once whitespace follows a non-keyword word; the word is held until the next
         * non-whitespace character shows how it ends.
         */
        private boolean encounteredWhitespace;

        public IdentifierState(Tokenizer tokenizer) {
            this.tokenizer = tokenizer;
        }

        /**
         * Clears flags left from the previous word; position is still on the word's first
         * character here.
         */
        @Override
        public void onEnterState() {
            encounteredWhitespace = false;
            endPosition = tokenizer.position;
            tokenizer.startPosition = tokenizer.position;
        }

        @Override
        public void onReachEndOfExpression() {
            tokenizer.createIdentifierToken(tokenizer.position);
        }

        @Override
        public void onReadCharacter(char ch) {
            if (Character.isWhitespace(ch)) {
                String value = tokenizer.token.toString().toUpperCase();
                TokenType type = KEYWORDS.get(value);
                // A keyword is emitted as soon as whitespace follows it, ending at the character
                // before the whitespace; in "AND x" that is AND from 0 to 2, and scanning returns
                // to NormalState.
                if (type != null) {
                    tokenizer.createKeywordToken(type, tokenizer.position - 1);
                    tokenizer.setState(tokenizer.stateNormal);
                }
                // Other words are not emitted yet, because a following '(' after the whitespace
                // still makes a function call.
                endPosition = tokenizer.position - 1;
                encounteredWhitespace = true;
            } else if (Character.isLetterOrDigit(ch) || ch == '_' || ch == '|') {
                // A letter or digit after whitespace starts a new word, so the held word is
                // emitted with its recorded end and the character is passed to NormalState; "a b"
                // gives two identifiers.
                if (encounteredWhitespace) {
                    tokenizer.createIdentifierToken(endPosition);
                    tokenizer.switchToNormalState(ch);
                } else {
                    endPosition = tokenizer.position;
                    tokenizer.token.append(ch);
                }
            } else if (ch == '(' && !KEYWORDS.containsKey(tokenizer.token.toString().toUpperCase())) {
                tokenizer.createFunctionCallToken();
                tokenizer.setState(tokenizer.stateNormal);
            } else {
                tokenizer.createIdentifierToken(endPosition);
                tokenizer.switchToNormalState(ch);
            }
        }
    }

    /**
     * Reads a digit run as a LONG_LITERAL, switching to DoubleState at the first '.'.
     */
    private static class NumberState implements TokenizerState {

        private final Tokenizer tokenizer;

        public NumberState(Tokenizer tokenizer) {
            this.tokenizer = tokenizer;
        }

        @Override
        public void onEnterState() {
            tokenizer.startPosition = tokenizer.position;
        }

        @Override
        public void onReachEndOfExpression() {
            tokenizer.createLongToken(tokenizer.position);
        }

        @Override
        public void onReadCharacter(char ch) {
            if (Character.isWhitespace(ch)) {
                tokenizer.createLongToken(tokenizer.position - 1);
                tokenizer.setState(tokenizer.stateNormal);
            } else if (Character.isDigit(ch)) {
                tokenizer.token.append(ch);
            } else if (ch == '.') {
                tokenizer.token.append(ch);
                tokenizer.setState(tokenizer.stateDouble);
            } else {
                tokenizer.createLongToken(tokenizer.position - 1);
                tokenizer.switchToNormalState(ch);
            }
        }
    }

    /**
     * Reads the digits after the decimal point; a second '.' ends the literal, so "1.2.3" gives
     * DOUBLE_LITERAL "1.2", then a DOT, and the rest is rescanned.
     */
    private static class DoubleState implements TokenizerState {

        private final Tokenizer tokenizer;

        public DoubleState(Tokenizer tokenizer) {
            this.tokenizer = tokenizer;
        }

        @Override
        public void onEnterState() {
        }

        @Override
        public void onReachEndOfExpression() {
            // A trailing dot with no digits, as in "1.", still gives a DOUBLE_LITERAL with value
            // "1.".
            tokenizer.createDoubleToken(tokenizer.position);
        }

        @Override
        public void onReadCharacter(char ch) {
            if (Character.isWhitespace(ch)) {
                tokenizer.createDoubleToken(tokenizer.position - 1);
                tokenizer.setState(tokenizer.stateNormal);
            } else if (Character.isDigit(ch)) {
                tokenizer.token.append(ch);
            } else {
                tokenizer.createDoubleToken(tokenizer.position - 1);
                tokenizer.switchToNormalState(ch);
            }
        }
    }

    /**
     * Reads a double-quoted literal up to the next unescaped double quote; single quotes inside it
     * are ordinary characters.
     */
    private static class DoubleQuotedStringState implements TokenizerState {

        private final Tokenizer tokenizer;

        public DoubleQuotedStringState(Tokenizer tokenizer) {
            this.tokenizer = tokenizer;
        }

        @Override
        public void onEnterState() {
            tokenizer.startPosition = tokenizer.position;
        }

        @Override
        public void onReachEndOfExpression() {
            // Input ended before the closing quote, so the gathered text becomes an
            // INVALID_STRING_LITERAL and tokenize throws.
            tokenizer.createInvalidStringToken();
        }

        @Override
        public void onReadCharacter(char ch) {
            if (ch == DOUBLE_QUOTE) {
                tokenizer.token.append(ch);
                tokenizer.createStringToken();
                tokenizer.setState(tokenizer.stateNormal);
            } else if (ch == '\\') {
                // A backslash as the last character adds nothing, and the string then ends
                // unterminated.
                if (tokenizer.position + 1 < tokenizer.expression.length()) {
                    char nextChar = tokenizer.expression.charAt(tokenizer.position + 1);
                    tokenizer.position++;
                    tokenizer.token.append(nextChar);
                }
            } else {
                tokenizer.token.append(ch);
            }
        }
    }

    /**
     * Same rules as DoubleQuotedStringState, with the single quote as the delimiter.
     */
    private static class SingleQuotedStringState implements TokenizerState {

        private final Tokenizer tokenizer;

        public SingleQuotedStringState(Tokenizer tokenizer) {
            this.tokenizer = tokenizer;
        }

        @Override
        public void onEnterState() {
            tokenizer.startPosition = tokenizer.position;
        }

        @Override
        public void onReachEndOfExpression() {
            tokenizer.createInvalidStringToken();
        }

        @Override
        public void onReadCharacter(char ch) {
            if (ch == SINGLE_QUOTE) {
                tokenizer.token.append(ch);
                tokenizer.createStringToken();
                tokenizer.setState(tokenizer.stateNormal);
            } else if (ch == '\\') {
                if (tokenizer.position + 1 < tokenizer.expression.length()) {
                    char nextChar = tokenizer.expression.charAt(tokenizer.position + 1);
                    tokenizer.position++;
                    tokenizer.token.append(nextChar);
                }
            } else {
                tokenizer.token.append(ch);
            }
        }
    }
}
