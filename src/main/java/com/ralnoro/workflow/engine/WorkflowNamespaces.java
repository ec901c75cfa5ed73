package com.ralnoro.workflow.engine;

import org.jdom.Namespace;

/**
 * <p>Title: WorkflowNamespaces</p>
 * <p>Description: Static methods for working with XML namespaces.
 * XML namespace values can be changed here to change all relevant
 * JDOM/output code.  When changing Namespace values, DTD locations
 * and the xmlns... information must be changed together to avoid
 * problems.</p>
 */
public class WorkflowNamespaces {
    /**
     * Each prefix equals its name and its URI is name + ".dtd". These fields call get during class
     * initialization.
     */
    public static final Namespace SASWORKFLOW_COMMON = get("sas_workflow_common");
    public static final Namespace PROCESS = get("process");
    public static final Namespace POLICY = get("policy");
    public static final Namespace STATUS = get("status");
    public static final Namespace OPERAND = get("operand");

    public WorkflowNamespaces() {
    }

    /**
     * These pairs must match the namespaces built by get(). This string uses single quotes, while
     * getXmlns uses double quotes.
     */
    public static String getString() {
        StringBuffer buf = new StringBuffer(160);
        buf.append(" xmlns:sas_workflow_common='sas_workflow_common.dtd'");
        buf.append(" xmlns:process='process.dtd'");
        buf.append(" xmlns:policy='policy.dtd'");
        buf.append(" xmlns:status='status.dtd'");
        buf.append(" xmlns:operand='operand.dtd'");
        return buf.toString();
    }

    public static Namespace get(final String name) {
        return Namespace.getNamespace(name, name + ".dtd");
    }

    /**
     * Builds one attribute, for example xmlns:process="process.dtd", matching the URI that get()
     * gives the same prefix.
     */
    public static String getXmlns(final String prefix) {
        return "xmlns:" + prefix + "=\"" + prefix + ".dtd\"";
    }
}
