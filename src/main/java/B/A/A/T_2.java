/*
 * Shows modal dialogs centred on the main window.
 */
package B.A.A;

import javax.swing.JOptionPane;

/**
 * Dialogs over the main window.
 */
public class T_2 {
    public static T_2 ā() {
        return B.A.A.X.M.ħ().ā(T_2.class);
    }

    /**
     * Asks a yes/no question.
     * @return 0 for yes
     */
    public int Ă(String message, String title) {
        // Returns YES_OPTION (0), NO_OPTION (1), or CLOSED_OPTION (-1) when the dialog is closed
        // without an answer.
        return JOptionPane.showConfirmDialog(c_2.ā().Ă(), message, title, JOptionPane.YES_NO_OPTION);
    }
}
