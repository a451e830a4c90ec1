/*
 * Opens a file as an editor tab and keeps the registry's recent-file list in step. The document
 * type comes from the file's suffix, and an unknown type only shows a message. Otherwise a view
 * pairs a new document with a fresh properties editor. The tab is added and selected, and the path
 * moves to the front of the recent list.
 */
package B.A.A.B.G;

import B.A.A.B.I.F_2;
import B.A.A.F.L;
import B.A.A.O.G;
import B.A.A.O.J;
import B.A.A.S.R;
import B.A.A.S.i;
import B.A.A.c_2;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Opens a file in a new editor tab and puts it first in the recent files.
 */
public class p extends AbstractAction {
    private final String path;

    public p(String path) {
        // The bare file name, without its directory, becomes the action's text.
        super(new File(path).getName());
        this.path = path;
    }

    /**
     * @return the registry node of the recent files, newest first
     */
    public static R recentFiles() {
        return i.getInstance().ą("system", "recent");
    }

    public void actionPerformed(ActionEvent e) {
        File file = new File(path).getAbsoluteFile();
        B.A.A.O.C_2 type = B.A.A.O.C_2.forFile(file);
        // Returns before any tab or recent entry is made.
        if (type == null) {
            JOptionPane.showMessageDialog(c_2.ā().Ă(), "Unknown document type: " + file.getName());
            return;
        }
        J editor = new J(new B.A.A.O.B.C_2<G>(new L(file, type), new F_2()));
        B.A.A.M.A.C_2 area = B.A.A.M.A.C_2.getInstance();
        area.addTab(file.getName(), editor);
        // Selecting the tab triggers the editor area's change listener, which makes this editor
        // the active one.
        area.setSelectedComponent(editor);

        R recent = recentFiles();
        // Every entry with the same path is removed before inserting, so each path appears once.
        // The iterator's own remove is used so the live child list can change during the walk.
        for (Iterator<R> items = recent.Đ().iterator(); items.hasNext();) {
            if (file.getPath().equals(items.next().ē())) {
                items.remove();
            }
        }
        // Each entry takes the file name as its id and the absolute path as its value, newest
        // first.
        recent.Đ().add(0, new R(file.getName(), file.getPath()));
    }
}
