package com.ralnoro.solutions.cpb.screendefs.xml.validator;

/**
 * SymbolReferenceImpl implements this here; it sorts its line numbers and lists each one once.
 */
public interface SymbolReference 
{
	/**
	 * Return the name of the symbol being referenced.
	 * @return The name of the symbol.
	 */
	public String getName();

	/**
	 * Returns the line numbers of the symbol references.
	 * @return The line numbers of the symbol references.
	 */
	public int[] getLineNumbers();


	/**
	 * Returns the line numbers of the symbol references as comma separated text.
	 * @return The comma separated line numbers.
	 */
	public String getCommaSeperatedLinesNumbers();

}
