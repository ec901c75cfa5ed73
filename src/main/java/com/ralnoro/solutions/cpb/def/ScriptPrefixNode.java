/*
 * XML node that concatenates added code fragments into one prefix script. Unlike ScriptNode, its
 * builder starts out empty, so getScript can be called before any code has been added.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.XmlNode;

import java.io.Serializable;

public class ScriptPrefixNode implements XmlNode, Serializable {
    private static final long serialVersionUID = 315018441641592275L;

    private StringBuilder script = new StringBuilder();

    public void addCode(String code) {
        script.append(code);
    }

    public String getScript() {
        return script.toString();
    }

    public String getId() {
        return null;
    }
}
