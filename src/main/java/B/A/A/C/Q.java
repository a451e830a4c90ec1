/*
 * Builds a Swing menu tree from a registry node by recursion. A node with a value becomes a leaf
 * item built by the M that ć returns. A node without a value becomes a menu titled from the
 * registry bundle, with one entry per child built by the Q that Ĉ returns.
 */
package B.A.A.C;

import B.A.A.S.R;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Builds a menu from a registry node: a node without a value is a menu of its children, a node
 * with a value is an item.
 */
public abstract class Q {
    private final R node;

    public Q(R node) {
        this.node = node;
    }

    protected abstract M ć(R node);

    protected abstract Q Ĉ(R node);

    public JMenuItem createMenuItem() {
        if (node.ē() != null) {
            return ć(node).createMenuItem();
        }
        // The title key is the node id plus ".name". A missing key makes ResourceBundle throw
        // MissingResourceException.
        JMenu menu = new JMenu(B.A.A.K.D_2.getInstance().getBundleFor(node).getString(node.getId() + ".name"));
        for (R child : node.Đ()) {
            menu.add(Ĉ(child).createMenuItem());
        }
        return menu;
    }
}
