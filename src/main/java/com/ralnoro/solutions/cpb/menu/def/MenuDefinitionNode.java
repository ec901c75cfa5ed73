package com.ralnoro.solutions.cpb.menu.def;

import com.ralnoro.fsd.shared.xml.AbstractXmlNodeContainer;
import com.ralnoro.solutions.cpb.def.InitializeNode;
import com.ralnoro.solutions.cpb.def.InitializeNodeContainer;
import com.ralnoro.solutions.cpb.def.ScriptNode;
import com.ralnoro.solutions.cpb.def.ScriptNodeContainer;
import com.ralnoro.solutions.cpb.expr.FunctionRegistry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Container for a menu
 * 
 */
public class MenuDefinitionNode extends AbstractXmlNodeContainer<MenuNode> implements InitializeNodeContainer,
        ScriptNodeContainer, Serializable {
    private static final long serialVersionUID = 4831600918850754781L;

    /**
     * A registry of Functions allowed within this Menu's scope
     */
    private FunctionRegistry functionRegistry;

    /**
     * List of scripts to run once the Menu has been read
     */
    private InitializeNode initializeNode;

    /**
     * List of scripts attached to this menu definition
     */
    private List<ScriptNode> scriptNodeList;

    /**
     * True only when getMenuNode finds a match, so a null id means "has at least one child".
     */
    public boolean containsMenuNode(final String id) {
        return getMenuNode(id) != null;
    }

    /**
     * Get the child Menu with id
     * 
     * If id is null, get the first child
     * 
     * @param id
     *            The id of the menu to get
     * @return The menu with this id, or null
     */
    public MenuNode getMenuNode(final String id) {
        if (hasChildren()) {
            final List<MenuNode> children = getChildren();
            // A null id selects the first child. The hasChildren guard means an empty definition
            // returns null here instead of failing on get(0).
            if (id == null) {
                return children.get(0);
            }

            // This is a linear scan, and the first match wins if ids repeat. Children with a null
            // id never match a non-null id.
            for (final MenuNode child : children) {
                if (id.equals(child.getId())) {
                    return child;
                }
            }
        }
        return null;
    }

    public FunctionRegistry getFunctionRegistry() {
        return functionRegistry;
    }

    public void setFunctionRegistry(final FunctionRegistry functionRegistry) {
        this.functionRegistry = functionRegistry;
    }

    /**
     * Created on first request, so a definition without initialize scripts keeps a null node and
     * getInitializeNode can return null.
     */
    public InitializeNode getOrCreateInitializeNode() {
        if (initializeNode == null) {
            initializeNode = new InitializeNode();
        }
        return initializeNode;
    }

    public InitializeNode getInitializeNode() {
        return initializeNode;
    }

    public boolean hasScriptNodes() {
        return scriptNodeList != null && scriptNodeList.size() > 0;
    }

    public List<ScriptNode> getScriptNodeList() {
        return scriptNodeList;
    }

    @Override
    public void addScriptNode(final ScriptNode scriptNode) {
        // The list is only created on the first add, so getScriptNodeList returns null until then.
        // Use hasScriptNodes or getScriptNodeCount to test for scripts.
        if (scriptNodeList == null) {
            scriptNodeList = new ArrayList<ScriptNode>(5);
        }
        scriptNodeList.add(scriptNode);
    }

    @Override
    public int getScriptNodeCount() {
        return scriptNodeList == null ? 0 : scriptNodeList.size();
    }

    @Override
    public int getScriptNodeMaxCount() {
        // The number of scripts attached to a definition is not limited.
        return Integer.MAX_VALUE;
    }

    /**
     * The definition root itself never has an id.
     */
    public String getId() {
        return null;
    }

    @Override
    public boolean isScriptReadyToCompile(final ScriptNode script) {
        return true;
    }
}
