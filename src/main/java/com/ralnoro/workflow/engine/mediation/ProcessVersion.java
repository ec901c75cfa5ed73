package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowNamespaces;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

/**
 * This is an implementation for versions that specify a dotted-decimal number.  This is your typical <br /> version
 * number e.g. 3.14.1.5.9 You can only increment the last number. All versions have floating length.<p> There is no
 * validation for the length of these numbers.
 */
public class ProcessVersion implements Comparable, Serializable {
    private static final long serialVersionUID = -4529318631900562982L;
    static final String ERR1 = "Process version string ";
    static final String ERR2 = " contains an illegal character. ";
    static final String ERR3 = "is empty. ";
    static final String ERR4 = "Version strings must be whole numbers separated by dots, e.g. 3.14.1.5.9";
    static final String ERR5 = "Expecting element with name \"version\"";
    protected static final Pattern DIGITS = Pattern.compile("[0-9]+");
    /**
     * Only isValid uses this pattern. Parsing uses StringTokenizer, which drops empty tokens, so
     * "1..2" parses as 1.2 while isValid("1..2") returns false.
     */
    protected static final Pattern DOTTED_NUM_PATTERN = Pattern.compile("[0-9]+(\\.[0-9]+)*");
    protected ArrayList<Integer> version_nums;

    /**
     * Constructor for a process version. All versions must be supplied as a string.
     * 
     * @param version
     *          A string specifying the Process version. This string must conform to the regular expression
     *          <code>[0-9]+(\\.[0-9]+)*</code>. Versions are not allowed to be null or empty strings.
     */
    public ProcessVersion(String version) {
        version_nums = new ArrayList<Integer>();
        parseStringVersion(version);
    }

    /**
     * Copy constructor for ProcessVersion objects.
     * 
     * @param pv
     *          The ProcessVersion object that needs to be copied.
     */
    public ProcessVersion(ProcessVersion pv) {
        // The list is copied, so incrementing the copy leaves the original unchanged.
        version_nums = new ArrayList<Integer>(pv.version_nums);
    }

    /**
     * Constructor for a ProcessVersion that takes a JDOM element, in order to support our XML formatted workflow
     * processes.
     * 
     * @param e
     *          JDOM.Element that specifies the process version. The element MUST have a name of "version", as in
     *          &lt;version&gt;
     */
    public ProcessVersion(Element e) {
        String name = e.getName();

        // Only the element's name is checked, so a version element in any namespace is accepted,
        // including the one toElement writes. Any other name throws IllegalStateException, not
        // IllegalArgumentException.
        if (name.equals("version")) {
            String s = e.getTextTrim();
            version_nums = new ArrayList<Integer>();
            parseStringVersion(s);
        } else {
            throw new IllegalStateException(ERR5);
        }

    }

    /**
     * Parses a string version, and throws a IllegalArgumentException when it is found malformed.
     * 
     * @param version
     *          The string version to parse.
     */
    private void parseStringVersion(String version) {
        Integer n;

        // Null, empty and whitespace-only strings are rejected here. The string itself is not
        // trimmed, so " 1.2" fails the digit check on the token " 1". The Element constructor
        // trims the text before calling this.
        if (null == StringUtils.trimToNull(version)) {
            throw new IllegalArgumentException(ERR1 + ERR3 + ERR4);
        } else {
            // The version string contains at least one character.
            // It should be of the form x.y.z, and we validate.
            StringTokenizer st = new StringTokenizer(version, ".");

            while (st.hasMoreTokens()) {
                String tok = st.nextToken();
                Matcher m = DIGITS.matcher(tok);

                if (!m.matches())
                    throw new IllegalArgumentException(ERR1 + "\"" + version + "\"" + ERR2 + ERR4);

                // A digit run above Integer.MAX_VALUE, e.g. "3000000000", throws
                // NumberFormatException. Leading zeros are lost: "01.2" prints back as "1.2".
                n = Integer.valueOf(tok);
                version_nums.add(n);
            }

        }
    }

    /**
     * This method is used to increment the version string of a Process.You can only increment the latest number. In
     * other words, if this version is 3.7.0.2.4 it will become version 3.7.0.2.5
     */
    public void increment() {
        // This needs at least one number. A string of only dots, e.g. "...", gets through parsing
        // with an empty list, and get(-1) then throws IndexOutOfBoundsException.
        int l = version_nums.size() - 1;
        int last = version_nums.get(l).intValue();

        // There is no overflow check: a last number of Integer.MAX_VALUE wraps to a negative
        // value.
        version_nums.set(l, last + 1);
    }

    /**
     * This method is used to identify version strings the class can parse.
     * 
     * @param version
     *          A string that will be tested to see if it qualifies as a valid version the class can parse.
     * 
     * @return <code>true</code> The version string follows the rules enforced by this class. <code>false</code> The
     *         version string is incompatible.
     */
    public static boolean isValid(String version) {
        Matcher m = DOTTED_NUM_PATTERN.matcher(version);
        return m.matches();
    }

    /**
     * Returns this version as a string. It is always in dotted-decimal representation.
     * 
     * @return The version as a string.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("");
        int sz = version_nums.size();
        for (int i = 0; i < sz; i++) {
            sb.append(version_nums.get(i));
            if (i < sz - 1) sb.append('.');
        }
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object obj) {
        // Positions missing from the shorter version count as 0, so 1.2 and 1.2.0 compare as 0
        // even though their strings differ. Numbers compare numerically, so 1.10 is greater than
        // 1.9. equals is not overridden, so a result of 0 does not make equals true.
        ArrayList<Integer> v1 = version_nums;
        // An argument of another type throws ClassCastException, and null throws
        // NullPointerException.
        ArrayList<Integer> v2 = ((ProcessVersion) obj).version_nums;
        int sz1 = v1.size();
        int sz2 = v2.size();
        int sz = sz1 >= sz2 ? sz1 : sz2;

        for (int i = 0; i < sz; i++) {
            int ve1 = i < sz1 ? v1.get(i).intValue() : 0;
            int ve2 = i < sz2 ? v2.get(i).intValue() : 0;
            if (ve1 != ve2) {
                return ve1 < ve2 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Creates a JDOM Element to serialize the information this class has. This is used for creating our XML formatted
     * processes out of ProcessVersion objects.
     * 
     * @return A JDOM Element to serialize a ProcessVersion object.
     */
    public Element toElement() {
        Element verElement = new Element("version", WorkflowNamespaces.SASWORKFLOW_COMMON);
        verElement.addContent(this.toString());
        return verElement;
    }

    /**
     * Generates an Element as a string. This avoids the problem of duplicated namespace declarations introduced by JDOM
     * when inserting a JDOM Element into an already created DOM document. This way you get exactly what you asked for.
     * An <code>&lt;sas_workflow_common:version&gt;</code> element with the namespace defined by name rather than by URL
     * or reference that could be duplicated
     * 
     * @return An XML element for this version as a String, e.g.
     *         <code>&lt;sas_workflow_common:version xmlns:sas_workflow_common="..."> 3.2 &lt;/sas_workflow_common:version&gt;</code>
     */
    public String toElementString() {
        String xmlns;

        // The declaration string is inserted as is. The text needs no escaping because it holds
        // only digits and dots.
        xmlns = WorkflowNamespaces.getXmlns("sas_workflow_common");

        StringBuffer buf = new StringBuffer();
        buf.append("<sas_workflow_common:version ");
        buf.append(xmlns);
        buf.append('>');
        buf.append(this.toString());
        buf.append("</sas_workflow_common:version>");

        return buf.toString();
    }

}
