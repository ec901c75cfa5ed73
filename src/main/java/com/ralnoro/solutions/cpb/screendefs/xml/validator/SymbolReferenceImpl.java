package com.ralnoro.solutions.cpb.screendefs.xml.validator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * Class to keep track of the symbol references
 *
 */
public class SymbolReferenceImpl implements SymbolReference, Comparable 
{
	/**
	 *  Holds the line numbers where the symbol was referenced
	 */
	private Set lines = new HashSet();
	/**
	 * Built from lines on the first getLineNumbers call and then kept; references added after that
	 * call are not included.
	 */
	private int[] lineNumbers = null;
	private String name;
	/**
	 * Stays null until getLineNumbers has run, unless it is set directly.
	 */
	private String commaSeperatedLinesNumbers; 
	public SymbolReferenceImpl(String name)
	{
		this.name = name;
	}
	/**
	 * Returns the line numbers of the symbol references.
	 * @return The line numbers of the symbol references.
	 */
	public int[] getLineNumbers()
	{
		if (lineNumbers == null)
		{
			int n = lines.size();
			lineNumbers = new int[n];
			int i = 0;
			for (Iterator it = lines.iterator(); it.hasNext(); ) {
				Integer lineNumber = (Integer) it.next();
				lineNumbers[i++] = lineNumber;
			}
			// lines is a set, so repeats collapse: references at 5, 3 and 5 give [3, 5] and the
			// text "3,5". An unknown line, -1, sorts first.
			Arrays.sort(lineNumbers);
			commaSeperatedLinesNumbers = StringUtils.join(ArrayUtils.toObject(lineNumbers), ',');
		}
		return lineNumbers;
	}
	/**
	 * Called so that it can add the line number where this component was referenced
	 * @param lineNumber This was the line number where this component was referenced.
	 */
	public void addReference(int lineNumber)
	{
		lines.add(lineNumber);
	}
	/**
	 * Return the name of the symbol being referenced.
	 * @return The name of the symbol.
	 */
	public String getName()
	{
		return name;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		final int PRIME = 31;
		int result = 1;
		// Hash, equality and ordering all use the name alone, so two references with the same name
		// act as one map key.
		result = PRIME * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final SymbolReferenceImpl other = (SymbolReferenceImpl) obj;
		if (name == null)
		{
			if (other.name != null)
				return false;
		}
		else if (!name.equals(other.name))
			return false;
		return true;
	}
	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) {

		SymbolReferenceImpl that = (SymbolReferenceImpl)o;
		return getName().compareTo(that.getName());
	}
	/**
	 * Returns the comma separated line numbers text.
	 * @return The comma separated line numbers.
	 */
	public String getCommaSeperatedLinesNumbers() {
		
		return commaSeperatedLinesNumbers;
	}
	/**
	 * Sets the comma separated line numbers text.
	 * @param commaSeperatedLinesNumbers The comma separated line numbers.
	 */
	public void setCommaSeperatedLinesNumbers(String commaSeperatedLinesNumbers) {
		this.commaSeperatedLinesNumbers = commaSeperatedLinesNumbers;
	}
	
	

}
