/*
 * Turns a raw number pattern into an ICU DecimalFormat by removing every '%' and '$' character and
 * recording whether each one appeared. The flags, the raw pattern, the stripped pattern and the
 * compiled formatter are all fixed in the constructor and only read afterwards.
 */
package com.ralnoro.solutions.cpb.screendefs.xml;

import com.ibm.icu.text.DecimalFormat;

public class CPBDecimalFormat{
	
	private final boolean dollarAmount;
	private final boolean percentage;
	private final String rawFormatString;
	private final String formatString;
	private final DecimalFormat format;
	
	public CPBDecimalFormat(String rawFormatString){
		this.rawFormatString = rawFormatString;
		boolean dollarAmount = false;
		boolean percentage = false;
		StringBuilder sb = new StringBuilder();
		// Example: "$#,##0.00" sets dollarAmount and leaves "#,##0.00". A '%' anywhere is removed,
		// so ICU never applies its percent scaling to the value.
		for (int i = 0, n = rawFormatString.length(); i < n; i ++){
			char ch = rawFormatString.charAt(i);
			if(ch == '%'){
				percentage = true;
			}
			else if(ch == '$'){
				dollarAmount = true;
			}
			else {
				sb.append(ch);
			}
		}
		formatString = sb.toString();
		this.dollarAmount = dollarAmount;
		this.percentage = percentage;
		// The pattern is compiled once here, so a stripped pattern that DecimalFormat rejects
		// makes the constructor throw.
		this.format = new DecimalFormat(formatString);
	}
	
	public boolean isDollarAmount(){
		return dollarAmount;
	}
	
	public boolean isPercentage(){
		return percentage;
	}
	
	public String getFormatString(){
		return formatString;
	}
	
	public DecimalFormat getFormat(){
		return format;
	}
	
	public String getRawFormatString(){
		return rawFormatString;
	}
	

}
