/*
 * ā puts the wait cursor on the main window, and Ă removes it by passing null, so the window takes
 * its parent's cursor again.
 */
package B.A.A.M;

import B.A.A.c_2;

import java.awt.Component;
import java.awt.Cursor;

/**
 * Shows the wait cursor on the main window while the program is busy.
 */
public class E_2 {
    public static E_2 ă() {
        return B.A.A.X.M.ħ().ā(E_2.class);
    }

    public void ā() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void Ă() {
        setCursor(null);
    }

    private void setCursor(Cursor cursor) {
        Component window = c_2.ā().Ă();
        // Before the frame exists there is no window, and the call does nothing.
        if (window != null) {
            window.setCursor(cursor);
        }
    }
}
