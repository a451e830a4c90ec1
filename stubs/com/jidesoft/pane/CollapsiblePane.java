/*
 * Stand-in for JIDE's com.jidesoft.pane.CollapsiblePane, which is not served: a title button
 * above a content pane; the button collapses (hides) and expands (shows) the content.
 */
package com.jidesoft.pane;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JPanel;

public class CollapsiblePane extends JPanel {
    private final JButton title;
    private Container contentPane = new JPanel();
    private boolean collapsible = true;
    private boolean collapsed;

    public CollapsiblePane(String title) {
        super(new BorderLayout());
        this.title = new JButton(title);
        this.title.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    if (collapsible) {
                        setCollapsed(!collapsed);
                    }
                } catch (PropertyVetoException ignore) {
                }
            }
        });
        add(this.title, BorderLayout.NORTH);
        add(contentPane, BorderLayout.CENTER);
    }

    public String getTitle() {
        return title.getText();
    }

    public void setContentPane(Container contentPane) {
        remove(this.contentPane);
        this.contentPane = contentPane;
        contentPane.setVisible(!collapsed);
        add(contentPane, BorderLayout.CENTER);
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    /**
     * The content is shown or hidden at once and no change event is fired, unlike JIDE, whose
     * setCollapsed fires a vetoable change that a listener can refuse.
     */
    public void setCollapsed(boolean collapsed) throws PropertyVetoException {
        this.collapsed = collapsed;
        contentPane.setVisible(!collapsed);
        revalidate();
    }

    public int getContentPaneHeight() {
        return contentPane.getPreferredSize().height;
    }
}
