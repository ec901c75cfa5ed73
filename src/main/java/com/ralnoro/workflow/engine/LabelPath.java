/*
 * Holds a typed path of labels, optionally rooted, and converts it between the text form
 * "type:[//root]/label/label", JDOM elements, JAXB objects and hand-built XML. The string
 * constructor parses that text and toString writes the same form back. Labels live in one mutable
 * buffer joined by '/' with no leading separator. Every method that needs single labels splits
 * that buffer with a StringTokenizer, so empty labels vanish. Equality compares the root, the
 * exact label text and the types through areTypesEquivalent, where the object type matches any
 * valid type.
 */
package com.ralnoro.workflow.engine;

import com.ralnoro.workflow.engine.mediation.xml.objects.LabelPathObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ObjectFactory;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBElement;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;

public class LabelPath implements Serializable {
	private static final long serialVersionUID = -4627348976766816999L;
    /**
     * Separators of the text form: the type name ends at the first ':', '//' opens a root id that
     * runs up to the next '/', and '/' splits labels.
     */
    public static final String TYPE_SEPARATOR = ":";
    public static final String ROOT_SEPARATOR = "//";
    public static final String SEPARATOR = "/";
    public static final String PARENT_NODE = "..";
    /**
     * The string constructor stores '.' as the only label of a rooted process-family path that has
     * no labels.
     */
    public static final String CURRENT_NODE = ".";
    /**
     * Numeric type codes; getTypeForName and getNameForType map them to and from the names below,
     * and isProcessType groups the first three.
     */
    public static final int DEFINITION_TYPE = 1;
    public static final int INSTANCE_TYPE = 2;
    public static final int PROCESS_TYPE = 3;
    public static final int OPERAND_TYPE = 4;
    public static final int STATUS_TYPE = 5;
    public static final int POLICY_TYPE = 6;
    public static final int OBJECT_TYPE = 7;
    /**
     * getTypeForName returns this for an unrecognised name; getNameForType turns any code outside
     * 1-7 into INVALID_TYPE_NAME.
     */
    public static final int INVALID_TYPE = -1;
    public static final String DEFINITION_TYPE_NAME = "def";
    public static final String INSTANCE_TYPE_NAME = "inst";
    public static final String PROCESS_TYPE_NAME = "process";
    public static final String OPERAND_TYPE_NAME = "operand";
    public static final String STATUS_TYPE_NAME = "status";
    public static final String POLICY_TYPE_NAME = "policy";
    public static final String OBJECT_TYPE_NAME = "object";
    public static final String INVALID_TYPE_NAME = "INVALID_TYPE";

    private static final Logger logger = Logger.getLogger(LabelPath.class);
    
    protected StringBuilder path = new StringBuilder(100);
    /**
     * Null means the path has no root; toString, toElement and equals all branch on that.
     */
    protected WorkflowObjectId defaultRoot = null;
    /**
     * Object type is the default, so a path from the no-argument constructor matches every valid
     * type in equals.
     */
    protected int type = OBJECT_TYPE;

    public LabelPath() {
    }

    public LabelPath(String inputString) throws LabelPathFormatException {
        if (null == inputString) {
            throw new LabelPathFormatException("Null string cannot be converted to LabelPath");
        }
        else if (inputString.length() <= 0) {
            throw new LabelPathFormatException("Empty string cannot be converted to LabelPath");
        }

        int inputLength = inputString.length();
        int offset = 0;

        // Only the first ':' counts, so any later colon stays in the root or the labels.
        int n = inputString.indexOf(TYPE_SEPARATOR);
        if (n == -1) {
            throw new LabelPathFormatException("No type specified in label path " + inputString);
        }

        String typeName = inputString.substring(0, n);
        offset = n + TYPE_SEPARATOR.length();

        // Names match case-sensitively, so 'Process' is rejected here.
        type = getTypeForName(typeName);
        if (type == INVALID_TYPE) {
            throw new LabelPathFormatException("No valid type specified in label path " + inputString);
        }

        if (inputString.startsWith(ROOT_SEPARATOR, offset)) {
            offset += ROOT_SEPARATOR.length();
            if (offset >= inputLength) {
                throw new LabelPathFormatException("No root or labels specified in label path " + inputString);
            }

            n = inputString.indexOf(SEPARATOR, offset);
            if (n == -1) {
                throw new LabelPathFormatException("No separator after root object in label path " + inputString);
            }

            defaultRoot = new WorkflowObjectId(inputString.substring(offset, n));
            offset = n;
        }

        // Both forms need '/' here: in 'object:/a' it follows the colon, and in a rooted path it
        // is the '/' that ended the root.
        if (!inputString.startsWith(SEPARATOR, offset)) {
            throw new LabelPathFormatException("No separator before labels in label path " + inputString);
        }

        offset += SEPARATOR.length();
        if (offset >= inputLength) {
            if (null == defaultRoot) {
                throw new LabelPathFormatException("No labels specified in label path " + inputString);
            }
            else if (isProcessType(type)) {
                path.append(CURRENT_NODE);
            }
        }
        else {
            String labels = inputString.substring(offset);
            // Only one trailing '/' is dropped; 'a/b//' keeps 'a/b/', and tokenizing later skips
            // the empty label.
            if (labels.endsWith(SEPARATOR)) {
                labels = labels.substring(0, labels.length() - 1);
            }

            path.append(labels);
        }
    }

    /**
     * The path text is taken without any check, and root may be null.
     */
    public LabelPath(WorkflowObjectId root, String path) {
        this.type = OBJECT_TYPE;
        this.defaultRoot = root;
        this.path.append(path);
    }

    public LabelPath(int type, WorkflowObjectId root, String path) {
        this.type = type;
        this.defaultRoot = root;
        this.path.append(path);
    }

    /**
     * Reads either a label_path element or an object_reference that wraps one in the common
     * namespace. Any other element is logged and rejected with IllegalStateException.
     */
    public LabelPath(Element element) throws IllegalStateException {
        Element pathEl = null;

        String name = element.getName();
        if (name.equals("object_reference")) {
            pathEl = element.getChild("label_path", WorkflowNamespaces.SASWORKFLOW_COMMON);
        }
        else if (name.equals("label_path")) {
            pathEl = element;
        }
        
        if (null == pathEl) {
            String error = new StringBuilder(200)
                .append("Label Path constructor: expected object_reference or label_path element, got ")
                .append(name)
                .toString();
            logger.error(error);
            throw new IllegalStateException(error);
        }

        // A missing or blank type attribute means object type. An unknown name yields INVALID_TYPE
        // here instead of the exception the string constructor throws.
        String typeName = StringUtils.trimToNull(pathEl.getAttributeValue("type"));
        if (null == typeName) {
            typeName = OBJECT_TYPE_NAME;
        }

        type = getTypeForName(typeName);

        // The root text is trimmed; an absent root child leaves defaultRoot null.
        String defaultRootString = pathEl.getChildTextTrim("root", WorkflowNamespaces.SASWORKFLOW_COMMON);
        if (null != defaultRootString) {
            defaultRoot = new WorkflowObjectId(defaultRootString);
        }

        // Each label element's text is appended to the path in document order.
        List children = pathEl.getChildren("label", WorkflowNamespaces.SASWORKFLOW_COMMON);
        Iterator i = children.iterator();
        while (i.hasNext()) {
            Element e = (Element)i.next();
            append(e.getTextTrim());
        }
    }

    /**
     * Null maps to object type, as a missing attribute does; any name other than the seven known
     * ones gives INVALID_TYPE.
     */
    public static int getTypeForName(String name) {
        if (null == name) {
            return OBJECT_TYPE;
        }

        if (name.equals(DEFINITION_TYPE_NAME)) {
            return DEFINITION_TYPE;
        }
        else if (name.equals(INSTANCE_TYPE_NAME)) {
            return INSTANCE_TYPE;
        }
        else if (name.equals(PROCESS_TYPE_NAME)) {
            return PROCESS_TYPE;
        }
        else if (name.equals(OPERAND_TYPE_NAME)) {
            return OPERAND_TYPE;
        }
        else if (name.equals(STATUS_TYPE_NAME)) {
            return STATUS_TYPE;
        }
        else if (name.equals(POLICY_TYPE_NAME)) {
            return POLICY_TYPE;
        }
        else if (name.equals(OBJECT_TYPE_NAME)) {
            return OBJECT_TYPE;
        }
        
        return INVALID_TYPE;
    }

    /**
     * Definition, instance and process form the process family used by the string constructor's
     * '.' rule and by areTypesEquivalent.
     */
    public static boolean isProcessType(int type) {
        if (type == DEFINITION_TYPE) {
            return true;
        }
        else if (type == INSTANCE_TYPE) {
            return true;
        }
        else if (type == PROCESS_TYPE) {
            return true;
        }
        
        return false;
    }

    public static String getNameForType(int type) {
        String name = null;
        switch (type) {
            case DEFINITION_TYPE : {
                name = DEFINITION_TYPE_NAME;
                break;
            }
            case INSTANCE_TYPE : {
                name = INSTANCE_TYPE_NAME;
                break;
            }
            case PROCESS_TYPE : {
                name = PROCESS_TYPE_NAME;
                break;
            }
            case OPERAND_TYPE : {
                name = OPERAND_TYPE_NAME;
                break;
            }
            case STATUS_TYPE : {
                name = STATUS_TYPE_NAME;
                break;
            }
            case POLICY_TYPE : {
                name = POLICY_TYPE_NAME;
                break;
            }
            case OBJECT_TYPE : {
                name = OBJECT_TYPE_NAME;
                break;
            }
            default : {
                name = INVALID_TYPE_NAME;
                break;
            }
        }

        return name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WorkflowObjectId getDefaultRoot() {
        return defaultRoot;
    }

    public void setDefaultRoot(WorkflowObjectId defaultRoot) {
        this.defaultRoot = defaultRoot;
    }

    public String getPath() {
        return path.toString();
    }

    /**
     * Replaces the buffer outright and takes the text as it is; a leading or trailing '/' only
     * yields empty labels that tokenizing skips.
     */
    public void setPath(String path) {
        this.path = new StringBuilder(path);
    }

    /**
     * StringTokenizer drops empty tokens, so 'a//b' gives ['a','b'] and an empty path gives a
     * zero-length array.
     */
    public String[] getLabelArray() {
        StringTokenizer t = new StringTokenizer(getPath(), SEPARATOR);
        int size = t.countTokens();
        String[] labels = new String[size];
        int i = 0;
        while (t.hasMoreTokens()) {
            labels[i] = t.nextToken();
            i++;
        }

        return labels;
    }

    /**
     * Adds '/' only when the buffer already holds text, so appending 'a' then 'b' to an empty path
     * gives 'a/b'. A label that contains '/' becomes several labels when the path is split later.
     */
    public void append(String label) {
        if (0 != path.length()) {
            path.append(SEPARATOR);
        }
        path.append(label);
    }

    /**
     * Mirror of append: prepending 'x' to 'a/b' gives 'x/a/b'.
     */
    public void prepend(String label) {
        if (0 != path.length()) {
            path.insert(0, SEPARATOR);
        }
        path.insert(0, label);
    }

    /**
     * Fills the JAXB object in a fixed order: the type name, then a root entry if one is set, then
     * one label entry per token.
     */
    public LabelPathObject toObject(ObjectFactory obFactory) {
    	LabelPathObject pathObj = obFactory.createLabelPathObject(); 
        pathObj.setType(getNameForType(type));

        if (null != defaultRoot) {
            pathObj.getContent().add(obFactory.createRoot(defaultRoot.toString()));
        }

        StringTokenizer t = new StringTokenizer(getPath(), SEPARATOR);
        while (t.hasMoreTokens()) {
        	JAXBElement<String> e = obFactory.createLabel(t.nextToken());
            pathObj.getContent().add(e);
        }

        return pathObj;
    }

    /**
     * Produces the shape the Element constructor reads back: a label_path with a type attribute,
     * an optional root child and one label child per token.
     */
    public Element toElement() {
        Element pathElement = new Element("label_path", WorkflowNamespaces.SASWORKFLOW_COMMON);
        pathElement.setAttribute(new Attribute("type", getNameForType(type)));

        if (null != defaultRoot) {
            Element root = new Element("root", WorkflowNamespaces.SASWORKFLOW_COMMON);
            root.addContent(defaultRoot.toString());
            pathElement.addContent(root);
        }

        StringTokenizer t = new StringTokenizer(getPath(), SEPARATOR);
        while (t.hasMoreTokens()) {
            Element e = new Element("label", WorkflowNamespaces.SASWORKFLOW_COMMON);
            e.addContent(t.nextToken());
            pathElement.addContent(e);
        }

        return pathElement;
    }

    /**
     * Writes the same structure as toElement as text and repeats the namespace declaration on each
     * element. Root and labels are XML-escaped; the type name is not, since getNameForType only
     * returns fixed names.
     */
    public String toElementString() {
        String xmlns = WorkflowNamespaces.getXmlns("sas_workflow_common");
        StringBuffer buf = new StringBuffer(200);

        buf.append("<sas_workflow_common:label_path ");
        buf.append(xmlns);
        buf.append(" type=\"");
        buf.append(getNameForType(type));
        buf.append("\">");

        if (null != defaultRoot) {
            buf.append("<sas_workflow_common:root ");
            buf.append(xmlns);
            buf.append('>');
            buf.append(StringEscapeUtils.escapeXml(defaultRoot.toString()));
            buf.append("</sas_workflow_common:root>");
        }

        StringTokenizer t = new StringTokenizer(getPath(), SEPARATOR);
        while (t.hasMoreTokens()) {
            buf.append("<sas_workflow_common:label ");
            buf.append(xmlns);
            buf.append('>');
            buf.append(StringEscapeUtils.escapeXml(t.nextToken()));
            buf.append("</sas_workflow_common:label>");
        }

        buf.append("</sas_workflow_common:label_path>");

        return buf.toString();
    }

    /**
     * Roots must both be null or be equal, type codes must be equivalent, and the label text must
     * match exactly.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof LabelPath)) {
            return false;
        }

        LabelPath that = (LabelPath)object;

        if ((null == this.defaultRoot) && (null != that.defaultRoot)) {
            return false;
        }
        else if ((null != this.defaultRoot) && (!this.defaultRoot.equals(that.defaultRoot))) {
            return false;
        }

        if (!areTypesEquivalent(this.type, that.type)) {
            return false;
        }

        return this.path.toString().equals(that.path.toString());
    }

    /**
     * Object type as either argument matches any valid type. The process code matches definition,
     * instance and process, but definition and instance do not match each other. Every other code
     * matches only itself and object. An INVALID_TYPE first argument matches nothing.
     */
    public static boolean areTypesEquivalent(int a, int b) {
        switch (a) {
            case DEFINITION_TYPE : {
                if ((b == DEFINITION_TYPE) || (b == PROCESS_TYPE) || (b == OBJECT_TYPE)) {
                    return true;
                }
                break;
            }
            case INSTANCE_TYPE : {
                if ((b == INSTANCE_TYPE) || (b == PROCESS_TYPE) || (b == OBJECT_TYPE)) {
                    return true;
                }
                break;
            }
            case PROCESS_TYPE : {
                if (isProcessType(b) || (b == OBJECT_TYPE)) {
                    return true;
                }
                break;
            }
            case OPERAND_TYPE : {
                if ((b == OPERAND_TYPE) || (b == OBJECT_TYPE)) {
                    return true;
                }
                break;
            }
            case STATUS_TYPE : {
                if ((b == STATUS_TYPE) || (b == OBJECT_TYPE)) {
                    return true;
                }
                break;
            }
            case POLICY_TYPE : {
                if ((b == POLICY_TYPE) || (b == OBJECT_TYPE)) {
                    return true;
                } 
                break;
            }
            case OBJECT_TYPE : {
                return true;
            }
        }

        return false;
    }
    
    public String getOwningProcessPath() {
        String processPath = null;
        
        if (OPERAND_TYPE != type) {
            throw new IllegalStateException("Only operand label paths are supported.");
        }
        
        String[] labels = getLabelArray();
        
        if (0 == labels.length) {
            return null;
        }
        
        String operandName = labels[labels.length-1];
        
        String operandLpStr = toString();
        // replaceFirst takes a regular expression, but 'operand' holds no special characters.
        // toString starts with that name, so only the type prefix changes.
        operandLpStr = operandLpStr.replaceFirst(OPERAND_TYPE_NAME,PROCESS_TYPE_NAME);
        
        // The last label ends the string, so the last occurrence of '/name' is that label even if
        // an earlier label has the same name.
        int idx = operandLpStr.lastIndexOf(SEPARATOR+operandName);
        processPath = operandLpStr.substring(0, idx);
        
        return processPath;
    }

    /**
     * Uses only the label text, which equal paths always share. Paths that differ only in type or
     * root may collide, but the equals contract holds.
     */
    public int hashCode() {
        return path.toString().hashCode();
    }

    /**
     * The copy gets its own buffer with the same text but shares the same root object reference.
     */
    public LabelPath copy() {
        return new LabelPath(getType(), getDefaultRoot(), getPath());
    }

    /**
     * Writes 'type:', then '//' and the root's id when a root is set, then '/' and the labels; an
     * unrooted object path with labels a and b prints 'object:/a/b'.
     */
    public String toString() {
        StringBuilder buf = new StringBuilder(100);
        buf.append(getNameForType(type));
        buf.append(TYPE_SEPARATOR);
        if (null != defaultRoot) {
            buf.append(ROOT_SEPARATOR);
            buf.append(defaultRoot.getId());
        }
        buf.append(SEPARATOR);
        buf.append(path.toString());
        return buf.toString();
    }
}
