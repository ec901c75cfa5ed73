/*
 * Builds a Menu tree from definition nodes, evaluating labels, URLs and visibility, disabled and
 * collapsed flags against a private copy of the UI context. Initialize nodes write values into
 * that copy, so order matters. The definition's initialize node runs first, then each menu's own,
 * and then its children in document order, where an if node runs its initialize node before its
 * children. Items that are hidden while visibleOnly is set are dropped, and so are items that have
 * neither a URL nor a submenu with any items. Separators count as items.
 */
package com.ralnoro.solutions.cpb.menu;

import com.ralnoro.fsd.shared.util.MutableURL;
import com.ralnoro.fsd.shared.util.QueryString;
import com.ralnoro.solutions.cpb.def.EvalNode;
import com.ralnoro.solutions.cpb.def.ImageNode;
import com.ralnoro.solutions.cpb.def.InitializeNode;
import com.ralnoro.solutions.cpb.def.LabelNode;
import com.ralnoro.solutions.cpb.def.MessageNode;
import com.ralnoro.solutions.cpb.def.ParamNode;
import com.ralnoro.solutions.cpb.def.SetNode;
import com.ralnoro.solutions.cpb.def.TextNode;
import com.ralnoro.solutions.cpb.def.UrlNode;
import com.ralnoro.solutions.cpb.def.ValueNodeChild;
import com.ralnoro.solutions.cpb.expr.Expression;
import com.ralnoro.solutions.cpb.menu.def.MenuDefinitionNode;
import com.ralnoro.solutions.cpb.menu.def.MenuIfNode;
import com.ralnoro.solutions.cpb.menu.def.MenuItemNode;
import com.ralnoro.solutions.cpb.menu.def.MenuNode;
import com.ralnoro.solutions.cpb.menu.def.MenuNodeChild;
import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;
import com.ralnoro.solutions.cpb.runtime.EvaluationException;
import com.ralnoro.solutions.cpb.runtime.ObjectFormatter;
import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A utility and a factory for Menu objects.
 */
public class MenuFactory {
    /**
     * This counter is shared by all factories and advances once for each item without an id,
     * giving "menuItem-0", "menuItem-1" and so on across every menu built in the JVM.
     */
    private static int nextUniqueId = 0;
    private final ResourceBundle bundle;
    private final Map<String, Object> uiContext;
    private final MenuDefinitionNode menuDefinitionNode;
    private final MenuNode menuNode;
    private final boolean visibleOnly;
    private final Locale locale;
    private final ObjectFormatter objectFormatter;

    public MenuFactory(MenuDefinitionNode menuDefinition, MenuNode menuNode, boolean visibleOnly, Map<String, Object> uiContext, Locale locale) {
        CPBRuntimeService cpbRuntimeService = CPBServiceLocator.getCPBRuntimeService();
        this.menuDefinitionNode = menuDefinition;
        this.menuNode = menuNode;
        this.visibleOnly = visibleOnly;
        // The map is copied so that set nodes never change the caller's map; a null map makes the
        // HashMap constructor throw.
        this.uiContext = new HashMap<String, Object>(uiContext);
        this.locale = locale;
        // The bundle is fetched once for the factory's locale and is used by every message node.
        this.bundle = cpbRuntimeService.getResourceBundle(locale);
        this.objectFormatter = cpbRuntimeService.getObjectFormatter();
    }

    public static Menu createMenu(MenuDefinitionNode menuDefinition, String menuId, boolean visibleOnly, Map<String, Object> uiContext, Locale locale) throws EvaluationException {
        MenuNode menuNode = menuDefinition.getMenuNode(menuId);
        MenuFactory menuFactory = new MenuFactory(menuDefinition, menuNode, visibleOnly, uiContext, locale);
        return menuFactory.createRootMenu();
    }

    protected String createLabel(LabelNode labelNode) throws EvaluationException {

        // A missing or childless label gives null. Otherwise the parts are concatenated and only
        // the outer whitespace is trimmed, so text " Open " followed by an eval giving 5 yields
        // "Open 5".
        if( labelNode != null && labelNode.hasChildren() ) {
            StringBuilder label = new StringBuilder();
            for( ValueNodeChild child : labelNode.getChildren() ) {
                evaluate(child, label);
            }
            return label.toString().trim();
        }
        return null;
    }

    protected Menu createRootMenu() throws EvaluationException {

        // Visit "initialize" node.
        visitInitializeNode(menuDefinitionNode.getInitializeNode());

        return createMenu(menuNode);
    }

    protected Menu createMenu(MenuNode menuNode) throws EvaluationException {
        Menu menu = new Menu();

        // The menu's own initialize runs before collapsed and the children are evaluated, so they
        // can read its values.
        visitInitializeNode(menuNode.getInitializeNode());
        menu.setId(menuNode.getId());
        menu.setCollapsed(evaluateBoolean(menuNode.getCollapsed(), false));

        if( menuNode.hasChildren() ) {
            for( MenuNodeChild child : menuNode.getChildren() ) {
                vistMenuNodeChild(child, menu);
            }
        }
        return menu;
    }

    protected MenuItem createMenuItem(MenuItemNode menuItemNode) throws EvaluationException {
        final boolean visible = evaluateBoolean(menuItemNode.getVisible(), true);
        // A hidden item is rejected before its URL or submenu is built, so initialize nodes inside
        // its submenu never run.
        if( visibleOnly && ! visible )
            return null;

        UrlNode urlNode = menuItemNode.getUrlNode();
        List<ParamNode> paramNodeList = menuItemNode.getParamNodeList();
        MutableURL url = null;
        if( urlNode != null ) {
            // createURL returns null for a URL node with no children; the item is still kept,
            // because the check below tests urlNode and not url.
            url = createURL(urlNode, paramNodeList);
        }

        MenuNode submenuNode = menuItemNode.getMenuNode();
        Menu submenu = null;
        if( submenuNode != null ) {
            submenu = createMenu(submenuNode);
        }
        // A submenu that holds only a separator still counts as having items, so its parent item
        // is kept.
        if( urlNode == null && ( submenu == null || ! submenu.hasMenuItems() ) ) {
            // No href url and no submenu with menu items => remove menuitem
            return null;
        }

        MenuItem menuItem = new MenuItem();
        String id = menuItemNode.getId();
        if( id == null ) {
            // The post-increment uses the current counter value, then advances it.
            id = "menuItem-" + nextUniqueId++;
        }
        menuItem.setId(id);
        menuItem.setDisabled(evaluateBoolean(menuItemNode.getDisabled(), false));
        menuItem.setVisible(visible);
        // The label may be null when the item defines none.
        menuItem.setLabel(createLabel(menuItemNode.getLabelNode()));

        menuItem.setTarget(menuItemNode.getTarget());
        menuItem.setEmbed(menuItemNode.isEmbed());
        menuItem.setSasSingleSignOn(menuItemNode.isSasSingleSignOn());
        menuItem.setURL(url);
        ImageNode imageNode = menuItemNode.getImageNode();
        if( imageNode != null ) {
            String src = imageNode.getSrc();
            // An explicit src takes precedence over an image URL node, which is evaluated only
            // when src is absent.
            if( src == null ) {
                UrlNode imageUrlNode = imageNode.getUrlNode();
                if( imageUrlNode != null ) {
                    MutableURL imageURL = createURL(imageUrlNode, imageNode.getParamNodeList());
                    if( imageURL != null ) {
                        src = imageURL.toString();
                    }
                }
            }

            menuItem.setImageSrc(src);
            menuItem.setImageWidth(imageNode.getWidth());
            menuItem.setImageHeight(imageNode.getHeight());
        }

        menuItem.setSubmenu(submenu);

        return menuItem;
    }

    protected MutableURL createURL(UrlNode urlNode, List<ParamNode> paramNodeList) throws EvaluationException {
        // A URL node with no children gives no URL at all.
        if( ! urlNode.hasChildren() ) {
            return null;
        }
        StringBuilder baseURL = new StringBuilder();
        for( ValueNodeChild urlChildNode : urlNode.getChildren() ) {
            evaluate(urlChildNode, baseURL);
        }
        // Only the outer whitespace of the assembled base is trimmed.
        MutableURL mutableURL = new MutableURL(baseURL.toString().trim());
        if( paramNodeList != null ) {
            QueryString queryString = mutableURL.getQueryString();
            for( ParamNode paramNode : paramNodeList ) {
                // A param with no children is skipped entirely instead of being added with an
                // empty value. Each value is evaluated in list order and trimmed.
                if( paramNode.hasChildren() ) {
                    String name = paramNode.getName();
                    StringBuilder value = new StringBuilder();
                    for( ValueNodeChild paramNodeChild : paramNode.getChildren() ) {
                        evaluate(paramNodeChild, value);
                    }
                    queryString.addParameter(name, value.toString().trim());
                }
            }
        }
        return mutableURL;
    }

    /**
     * Evaluates the specified value node child and optionally appends
     * the result to the specified <tt>StringBuilder</tt>.
     *
     * @param child The value node child.
     * @param out   The string builder.
     *
     * @return The evaluated result.
     *
     * @throws EvaluationException Thrown due to an evaluation error.
     */
    private Object evaluate(ValueNodeChild child, StringBuilder out)
            throws EvaluationException {
        // Each kind writes different text to out. TEXT appends raw text, EVAL appends its result
        // through the object formatter, and MESSAGE appends the bundle text.
        switch( child.getValudeNodeChildType() ) {
            case TEXT: {
                TextNode textNode = (TextNode) child;
                if( out != null ) {
                    out.append(textNode.getValue());
                }
                // The returned text is trimmed while the appended text is not, so a single text
                // child stored by a set node loses its surrounding whitespace.
                return textNode.getValue().trim();
            }
            case EVAL: {
                Object result = evaluateExpression(((EvalNode) child).getExpression());
                if( out != null ) {
                    format(result, out);
                }
                return result;
            }
            case MESSAGE: {
                MessageNode messageNode = (MessageNode) child;
                return formatMessageNode(messageNode, out);
            }
            default:
                throw new IllegalArgumentException("Unexpected value child node.");
        }
    }

    /**
     * Evaluates the specified expression and interprets the result
     * as a boolean, returning that boolean value. If the expression
     * is null or evaluates to null, the specified default value is
     * returned; any result other than <tt>Boolean.FALSE</tt> counts
     * as true.
     *
     * @param expression   The expression.
     * @param defaultValue The default return value.
     *
     * @return Returns the boolean result.
     *
     * @throws EvaluationException Evaluation error.
     */
    private boolean evaluateBoolean(Expression expression, boolean defaultValue)
            throws EvaluationException {
        if( expression == null ) {
            return defaultValue;
        }
        Object result = evaluateExpression(expression);
        // Only Boolean.FALSE counts as false, so a result such as the string "false" or the number
        // 0 counts as true.
        return result == null ? defaultValue : ! Boolean.FALSE.equals(result);
    }

    /**
     * Evaluates the specified expression against the UI context.
     * The value returned is the result of this expression
     * evaluation or null if the expression is null.
     *
     * @param expression The expression.
     *
     * @return The evaluation result.
     *
     * @throws EvaluationException Evaluation error.
     */
    private Object evaluateExpression(Expression expression)
            throws EvaluationException {
        // Expressions see the factory's copied context, including values stored by earlier set
        // nodes, and they see the definition's function registry.
        return expression == null ? null :
               expression.evaluate(uiContext, menuDefinitionNode.getFunctionRegistry());
    }

    /**
     * Appends the result to the specified string builder.
     *
     * @param result The result object.
     * @param out    The string builder.
     */
    private void format(Object result, StringBuilder out) {
        if( result != null ) {
            // A null result, or a null formatted string, appends nothing; values are formatted for
            // the factory's locale.
            String resultStr = objectFormatter.formatObject(result, locale);
            if( resultStr != null ) {
                out.append(resultStr);
            }
        }
    }

    /**
     * Looks up the message node's key in the resource bundle and
     * returns the message, optionally appending it to the specified
     * string builder. A missing key yields a placeholder message.
     *
     * @param messageNode The message node.
     * @param out         The string builder, may be null.
     *
     * @return Returns the message.
     */
    private String formatMessageNode(MessageNode messageNode, StringBuilder out) {
        String key = messageNode.getKey();
        String message;
        try {
            message = bundle.getString(key);
            if( message == null ) {
                return null;
            }
            if( out != null ) {
                out.append(message);
            }
            return message;
        } catch( MissingResourceException e ) {
            // A missing key gives visible placeholder text such as "??? menu.open ???" and does
            // not fail the menu build.
            message = "??? " + key + " ???";
            if( out != null ) {
                out.append(message);
            }
            return message;
        }
    }

    /* Visit methods */


    private void visitInitializeNode(InitializeNode initializeNode)  throws EvaluationException {
        if( initializeNode != null ) {
            // Set nodes run in order, so a later one can read a value stored by an earlier one.
            for( SetNode setNode : initializeNode.getSetNodeList() ) {
                Object value = null;
                if( setNode.hasChildren() ) {
                    StringBuilder text = new StringBuilder();
                    for( ValueNodeChild child : setNode.getChildren() ) {
                        // The last child's result is kept as the value. With one child the raw
                        // object stays, such as an Integer 3 from an eval.
                        value = evaluate(child, text);
                    }
                    // With several children the concatenated text replaces the value, so text "a"
                    // followed by an eval giving 3 stores "a3"; a set node with no children stores
                    // null.
                    if( setNode.getChildren().size() > 1 ) {
                        value = text.toString().trim();
                    }
                }
                // Names are upper-cased, so "count" is stored under "COUNT", and a name used twice
                // overwrites the earlier value.
                uiContext.put(setNode.getName().toUpperCase(), value);
            }
        }
    }

    private void visitMenuIfNode(MenuIfNode ifNode, Menu menu) throws EvaluationException {
        if( ifNode.hasChildren() || ifNode.getInitializeNode() != null ) {
            // An if node without a test always runs its initialize node and its children.
            boolean processChildren = evaluateBoolean(ifNode.getTest(), true);
            if( processChildren ) {
                visitInitializeNode(ifNode.getInitializeNode());
                for( MenuNodeChild node : ifNode.getChildren() ) {
                    vistMenuNodeChild(node, menu);
                }
            }
        }
    }

    private void vistMenuNodeChild(MenuNodeChild node, Menu menu) throws EvaluationException {
        // Children are added in document order, and an unknown child type throws
        // IllegalArgumentException.
        switch( node.getMenuNodeChildType() ) {
            case IF:
                visitMenuIfNode((MenuIfNode) node, menu);
                break;
            case ITEM: {
                MenuItem menuItem = createMenuItem((MenuItemNode) node);
                if( menuItem != null ) {
                    menu.addMenuItem(menuItem);
                }
                break;
            }
            case SEPARATOR:
                // A separator is added only after an item exists, so one that comes before every
                // surviving item is lost.
                menu.addSeparator();
                break;
            default:
                throw new IllegalArgumentException("Unexpected <menu> child node.");
        }
    }
}
