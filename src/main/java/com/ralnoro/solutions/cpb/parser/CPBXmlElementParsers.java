/*
 * Holds one shared instance of each element parser, so parent parsers can name their allowed
 * children in toMap calls; for example, FunctionParser lists ARGUMENT_PARSER and SCRIPT_PARSER.
 * The parser classes shown keep only static constants as fields and receive all working state
 * through the pull-parser argument, which is why one instance per element type can serve every
 * parse.
 */
package com.ralnoro.solutions.cpb.parser;

public class CPBXmlElementParsers {
	
	/**
	 * Each instance is created once, when this class is first initialized, and is shared by every
	 * parent that lists it.
	 */
	public static final InitializeParser INITIALIZE_PARSER = new InitializeParser();
	
	public static final InitializeSetParser INITIALIZE_SET_PARSER = new InitializeSetParser();
	
	public static final LabelParser LABEL_PARSER = new LabelParser();
	
	public static final ImageParser IMAGE_PARSER = new ImageParser();
	
	public static final MessageParser MESSAGE_PARSER = new MessageParser();
	
	public static final ScriptParser SCRIPT_PARSER = new ScriptParser();

	public static final UrlParser URL_PARSER = new UrlParser();

	public static final ParamParser PARAM_PARSER = new ParamParser();

	public static final EvalParser EVAL_PARSER = new EvalParser();

	public static final FunctionParser FUNCTION_PARSER = new FunctionParser();

	public static final ArgumentParser ARGUMENT_PARSER = new ArgumentParser();

	public static final GroovyParser GROOVY_PARSER = new GroovyParser();

	public static final ScriptPrefixParser SCRIPT_PREFIX_PARSER = new ScriptPrefixParser();

}
