package com.ralnoro.solutions.cpb.parser;

import com.ralnoro.fsd.shared.xml.XmlMarker;
import com.ralnoro.solutions.cpb.expr.ExpressionException;

import java.util.Locale;

import javax.xml.stream.Location;

/**
 * This error marker reports an expression error. It gives the line of the XML event that held the
 * expression, followed by the exception's text for the requested locale.
 */
public class InvalidExpressionXmlMarker extends XmlMarker {
	
	private final ExpressionException expressionException;

    public InvalidExpressionXmlMarker(ExpressionException expressionException, Location location) {
        super(location);
        this.expressionException = expressionException;
	}

    @Override
	public String getDescription(Locale locale) {
		StringBuilder out = new StringBuilder();
		out.append("Invalid expression on line ")
				.append(location.getLineNumber())
				.append(".")
				.append("\n");
		out.append(expressionException.toString(locale));
		return out.toString();
	}

}
