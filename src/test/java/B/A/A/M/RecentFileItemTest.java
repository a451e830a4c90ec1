/*
 * Tests the menu of recent files. Two files are opened, and the menu lists the newest first,
 * shortens a long name, and reopens a file when its item is clicked. Reopening is expected to move
 * the file to the front without adding a second entry.
 */
package B.A.A.M;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import B.A.A.B.G.p;
import B.A.A.S.R;
import B.A.A.Ui;

import java.io.File;

import javax.swing.JMenu;

import org.junit.Test;

public class RecentFileItemTest {
    @Test
    public void recentFilesAreListedNewestFirstAndOpenAgain() throws Exception {
        String longName = "a-name-of-fifty-characters-for-the-recent-list.graph";
        Ui.open("recent.graph");
        Ui.open(longName);
        R recent = p.recentFiles();
        final JMenu menu = (JMenu) new RecentFileItem(recent).createMenuItem();
        // The long name was opened last, so it comes first, shown as "..." and its last 40
        // characters.
        assertEquals("..." + longName.substring(longName.length() - 40), menu.getItem(0).getText());
        assertEquals("recent.graph", menu.getItem(1).getText());
        assertNotNull(menu.getItem(1).getIcon());

        // The size is taken before the click, to check that reopening adds no entry.
        int size = recent.Đ().size();
        Ui.edt(new Runnable() {
            public void run() {
                menu.getItem(1).doClick();
            }
        });
        B.A.A.M.A.C_2 area = B.A.A.M.A.C_2.getInstance();
        assertEquals("recent.graph", area.getTitleAt(area.getSelectedIndex()));
        assertEquals(new File("recent.graph").getAbsolutePath(), recent.Đ().get(0).ē());
        assertEquals(size, recent.Đ().size());
    }
}
