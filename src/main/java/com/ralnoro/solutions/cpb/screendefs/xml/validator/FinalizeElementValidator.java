/*
 * Validates finalize elements with exactly the same rules as initialize elements.
 */
package com.ralnoro.solutions.cpb.screendefs.xml.validator;

public class FinalizeElementValidator extends InitElementValidator
{
}
