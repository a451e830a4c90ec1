package B.A.A;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import B.A.A.M.EditorTableModel;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class StartTest {
    @Test
    public void mainOpensTheWindowWithPaletteFileTabAndPropertyTables() throws Exception {
        c_2.main(new String[] {"start.graph"});
        // The empty task runs after the events already queued by main, so the window is built
        // before it is checked.
        Ui.edt(new Runnable() {
            public void run() {
            }
        });
        Component window = c_2.ā().Ă();
        assertTrue(window.isShowing());
        assertFalse(Ui.all(window, CollapsiblePane.class).isEmpty());
        B.A.A.M.A.C_2 area = B.A.A.M.A.C_2.getInstance();
        assertSame(window, SwingUtilities.getWindowAncestor(area));
        assertEquals("start.graph", area.getTitleAt(area.getSelectedIndex()));
        int tables = 0;
        for (JTable table : Ui.all(window, JTable.class)) {
            tables += table.getModel() instanceof EditorTableModel ? 1 : 0;
        }
        // The window is expected to hold three tables backed by EditorTableModel.
        assertEquals(3, tables);
    }
}
