/*
 * Helpers that let tests drive the Swing interface from the test thread. edt runs a task on the
 * event thread and waits for it. open opens a file through the p action, as the menu does. all
 * collects matching components from a whole tree, and await polls the showing windows until one
 * holds a component of the given type.
 */
package B.A.A;

import B.A.A.B.G.p;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Helpers of the tests that drive the user interface.
 */
public class Ui {
    /**
     * invokeAndWait blocks until the task has run, and it rethrows the task's failure wrapped in
     * an InvocationTargetException. It throws an Error if it is called on the event thread itself.
     */
    public static void edt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    /** Opens a file as File > Open does. */
    public static void open(final String path) throws Exception {
        edt(new Runnable() {
            public void run() {
                // The action is given a null event.
                new p(path).actionPerformed(null);
            }
        });
    }

    /**
     * Searches depth first, putting the root before its children, and includes the root itself
     * when it matches.
     */
    public static <T extends Component> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(all(child, type));
            }
        }
        return found;
    }

    /** Waits for a showing window holding a component of the type, and returns that component. */
    public static <T extends Component> T await(Class<T> type) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, so it fails after about ten seconds.
        for (int tries = 0; tries < 100; tries++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && !all(window, type).isEmpty()) {
                    return all(window, type).get(0);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("No window with a " + type.getSimpleName());
    }
}
