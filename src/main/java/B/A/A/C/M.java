/*
 * Abstract factory for a single Swing menu item; each subclass decides how the item is built.
 */
package B.A.A.C;

import javax.swing.JMenuItem;

/**
 * Builds one menu item.
 */
public abstract class M {
    public abstract JMenuItem createMenuItem();
}
