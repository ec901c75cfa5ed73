/*
 * Marks a divider in a menu's item list; isSeparator always returns true.
 */
package com.ralnoro.solutions.cpb.menu;

public class Separator extends MenuItem {

    @Override
    public boolean isSeparator() {
        return true;
    }

    @Override
    public String toString() {
        return "[separator]";
    }
}
