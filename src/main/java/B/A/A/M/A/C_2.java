/*
 * Editor area as a tabbed pane whose tabs must all be J components. Selecting a tab fires a
 * property change, then sets the K service's active view, so listeners of either one learn of the
 * switch. updateTitles rebuilds every tab label from its document's file name and modified flag.
 */
package B.A.A.M.A;

import B.A.A.F.L;
import B.A.A.O.J;
import B.A.A.O.K;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The editor area: one tab an editor component. Fires <code>"activeEditorComponent"</code> when
 * the selected tab changes, then makes its view the active one.
 */
public class C_2 extends JTabbedPane {
    private J active;

    public static C_2 getInstance() {
        return B.A.A.X.M.ħ().ā(C_2.class);
    }

    public C_2() {
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                J old = active;
                // The cast fails for any tab that is not a J. With no tabs left, the selection and
                // therefore the active view become null.
                active = (J) getSelectedComponent();
                firePropertyChange("activeEditorComponent", old, active);
                K.Ą().setActiveView(active != null ? active.getView() : null);
            }
        });
    }

    /**
     * Titles each tab with its document's name, followed by <code>*</code> if it is modified.
     */
    public void updateTitles() {
        for (int index = 0; index < getTabCount(); index++) {
            L document = ((J) getComponentAt(index)).getView().getDocument();
            // For a modified document named notes.txt, the title becomes notes.txt*.
            setTitleAt(index, document.getFile().getName() + (document.isModified() ? "*" : ""));
        }
    }
}
