package B.A.A;

import java.awt.Component;

import javax.swing.JFrame;

/**
 * The application.
 */
public class c_2 {
    private JFrame frame;

    public static c_2 ā() {
        return B.A.A.X.M.ħ().ā(c_2.class);
    }

    /**
     * @return the main window, the parent of every dialog; null before it exists
     */
    public Component Ă() {
        return frame;
    }
}
