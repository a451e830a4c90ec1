/*
 * Builds a menu item from a Swing Action, taking the action's text, icon and enabled state. It
 * then passes the item to the hook Ă, which does nothing unless a subclass overrides it.
 */
package B.A.A.C;

import B.A.A.S.R;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Builds the menu item of an action for a registry node.
 */
public class Y extends M {
    private final Action action;

    public Y(R item, Action action) {
        this.action = action;
    }

    @Override
    public JMenuItem createMenuItem() {
        JMenuItem result = new JMenuItem(action);
        Ă(result, action);
        return result;
    }

    /**
     * Hook to adjust the new item.
     */
    protected void Ă(JMenuItem result, Action action) {
    }
}
