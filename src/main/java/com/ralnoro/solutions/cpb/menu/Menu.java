/*
 * Holds one level of a menu tree as an ordered list of items, where each item may carry a submenu
 * of its own. resolveMenuItemPath walks that tree by matching one id per level and collects the
 * matched items from the root down.
 */
package com.ralnoro.solutions.cpb.menu;

import com.ralnoro.fsd.shared.util.ObjectStack;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu.
 */
public class Menu {
    private String id;
    private boolean collapsed;
    /**
     * The list stays null until the first item is added, so the code checks for null before it
     * reads the list.
     */
    private List<MenuItem> menuItemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public boolean hasMenuItems() {
        return ( menuItemList != null && menuItemList.size() > 0 );
    }

    /**
     * The list is created on the first add, so an empty menu costs nothing.
     */
    public void addMenuItem(MenuItem menuItem) {
        if( menuItemList == null ) {
            menuItemList = new ArrayList<MenuItem>(10);
        }
        menuItemList.add(menuItem);
    }

    public void addSeparator() {
        // A separator is kept only once the list exists, so a separator placed before any item is
        // dropped.
        if( menuItemList != null ) {
            menuItemList.add(new Separator());
        }
    }

    /**
     * The result is null for a null or empty path, for an id with no match, or for a matched item
     * with no submenu while path entries remain. With path {"file","open"}, "file" is pushed and
     * level becomes 1, which is less than 2, so the search moves into its submenu. Then "open" is
     * pushed and level becomes 2, and the stack [file, open] is returned.
     */
    public ObjectStack<MenuItem> resolveMenuItemPath(String[] path) {
        if( path == null || path.length == 0 ) {
            return null;
        }
        ObjectStack<MenuItem> menuItemPath = new ObjectStack(path.length);
        int level = 0;
        Menu currentMenu = this;
        // A menu with no items ends the loop, and the method returns null.
        while( currentMenu.hasMenuItems() ) {
            String menuItemIdAtLevel = path[level];
            boolean itemFound = false;

            for( MenuItem menuItem : currentMenu.getMenuItemList() ) {
                String menuItemId = menuItem.getId();
                // The first matching id in list order wins, and items with a null id, such as
                // unnamed separators, never match.
                if( menuItemId != null && menuItemId.equals(menuItemIdAtLevel) ) {
                    menuItemPath.push(menuItem);
                    itemFound = true;
                    level++;
                    if( level < path.length ) {
                        currentMenu = menuItem.getSubmenu();
                        if( currentMenu == null ) {
                            return null;  // can't go deeper
                        }
                    } else {
                        return menuItemPath;
                    }
                    break;
                }
            }
            if( !itemFound ) {
                return null; // not found
            }
        }
        return null;

    }

    public List<MenuItem> getMenuItemList() {
        return menuItemList;
    }

    @Override
    public String toString() {
        return "[menu id='"+id+"']";
    }
 }
