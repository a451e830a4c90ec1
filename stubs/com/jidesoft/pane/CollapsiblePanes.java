/*
 * Stand-in for JIDE's com.jidesoft.pane.CollapsiblePanes, which is not served: a vertical box of
 * CollapsiblePane laid out by jide-oss's JideBoxLayout.
 */
package com.jidesoft.pane;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.Box;
import javax.swing.JPanel;

public class CollapsiblePanes extends JPanel {
    public CollapsiblePanes() {
        setLayout(new JideBoxLayout(this, JideBoxLayout.Y_AXIS));
    }

    /**
     * Adds a filler that takes the height the panes leave.
     */
    public void addExpansion() {
        add(Box.createGlue(), JideBoxLayout.VARY);
    }
}
