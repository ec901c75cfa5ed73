/*
 * Abstract container of child XML nodes guarded by a test Expression that is fixed at
 * construction; each subclass chooses the type of its child nodes.
 */
package com.ralnoro.solutions.cpb.def;

import com.ralnoro.fsd.shared.xml.AbstractXmlNodeContainer;
import com.ralnoro.fsd.shared.xml.XmlNode;
import com.ralnoro.solutions.cpb.expr.Expression;

public abstract class IfNode<T extends XmlNode> extends AbstractXmlNodeContainer<T> {
    private static final long serialVersionUID = 1210180045455783706L;

    private final Expression test;

    public IfNode(Expression test) {
        this.test = test;
    }

    public Expression getTest() {
        return test;
    }
}
