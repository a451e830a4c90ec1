/*
 * Tests for I, which shows file choosers and adds a filter's suffix to a chosen name. Each call
 * that opens a dialog runs on a thread of its own through inBackground, because the call blocks
 * until the dialog closes. The test thread meanwhile finds the showing JFileChooser with Ui.await,
 * drives it on the event thread with Ui.edt, and reads the outcome from the FutureTask. A call to
 * chooseSave stores the directory and filter under the key it is given, and the next call with
 * that key starts from them. The final tests reach a private nested class by reflection and check
 * the order of the suffix lookup.
 */
package B.A.A.I;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import B.A.A.O.D_2;
import B.A.A.Ui;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ITest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Index 1 is the "txt" filter, which the save test picks and then expects to be remembered.
     */
    private final List<D_2> filters = Arrays.asList(new D_2("graph", "Graphs"), new D_2("txt", "Texts"));

    /**
     * FutureTask.get waits for the call to return and rethrows whatever it threw, so an assertion
     * on the result also waits for the dialog to close.
     */
    private static <T> FutureTask<T> inBackground(Callable<T> call) {
        FutureTask<T> task = new FutureTask<T>(call);
        new Thread(task).start();
        return task;
    }

    @Test
    public void chooseSaveAddsTheSuffixAndRemembersDirectoryAndFilter() throws Exception {
        // The key differs on every run, so nothing stored under it earlier can set the first
        // dialog's directory or filter.
        final String key = "save" + System.nanoTime();
        // The directory is made canonical because the chooser's current directory is also compared
        // in canonical form, so links in the temporary path cannot make equal directories differ.
        final File dir = folder.getRoot().getCanonicalFile();
        FutureTask<I.Selection> first = inBackground(new Callable<I.Selection>() {
            public I.Selection call() {
                return new I().chooseSave(filters, key);
            }
        });
        final JFileChooser chooser = Ui.await(JFileChooser.class);
        Ui.edt(new Runnable() {
            public void run() {
                chooser.setFileFilter(filters.get(1));
                // The name is given without a suffix, so the "txt" filter chosen just before
                // should make it "notes.txt".
                chooser.setSelectedFile(new File(dir, "notes"));
                chooser.approveSelection();
            }
        });
        assertEquals(new File(dir, "notes.txt"), first.get().getSelectedFile());

        FutureTask<I.Selection> second = inBackground(new Callable<I.Selection>() {
            public I.Selection call() {
                return new I().chooseSave(filters, key);
            }
        });
        final JFileChooser next = Ui.await(JFileChooser.class);
        // A second chooseSave with the same key is expected to open in the directory and with the
        // filter of the approved first dialog.
        assertEquals(dir, next.getCurrentDirectory().getCanonicalFile());
        assertEquals(filters.get(1), next.getFileFilter());
        Ui.edt(new Runnable() {
            public void run() {
                next.cancelSelection();
            }
        });
        // Cancelling the dialog gives a null Selection.
        assertNull(second.get());
    }

    @Test
    public void chooseOpenMultipleReturnsAllChosenFiles() throws Exception {
        final File[] files = {folder.newFile("a.graph"), folder.newFile("b.txt")};
        FutureTask<I.Selection> selection = inBackground(new Callable<I.Selection>() {
            public I.Selection call() {
                return new I().chooseOpenMultiple(filters, "open");
            }
        });
        final JFileChooser chooser = Ui.await(JFileChooser.class);
        Ui.edt(new Runnable() {
            public void run() {
                chooser.setSelectedFiles(files);
                chooser.approveSelection();
            }
        });
        assertArrayEquals(files, selection.get().getSelectedFiles());
    }

    @Test
    public void openFileReturnsAnExistingFileAsChosen() throws Exception {
        // The file's upper-case ".JAR" does not match the filter's "jar" in case, yet the same
        // file is expected back, with no second suffix added.
        final File file = folder.newFile("demo.JAR");
        FutureTask<File> chosen = inBackground(new Callable<File>() {
            public File call() {
                return new I().openFile(new D_2("jar", "Jars"));
            }
        });
        final JFileChooser chooser = Ui.await(JFileChooser.class);
        Ui.edt(new Runnable() {
            public void run() {
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            }
        });
        assertEquals(file, chosen.get());
    }

    @Test
    public void theFallbackViewNumbersNewFolders() throws Exception {
        // FallbackFileSystemView is a private nested class of I, so the test gets its constructor
        // by reflection and makes it accessible.
        Constructor<?> constructor = Class.forName("B.A.A.I.I$FallbackFileSystemView").getDeclaredConstructor();
        constructor.setAccessible(true);
        FileSystemView view = (FileSystemView) constructor.newInstance();
        File first = view.createNewFolder(folder.getRoot());
        // A second folder in the same parent must get a new name and not fail or return the first
        // one.
        File second = view.createNewFolder(folder.getRoot());
        assertNotEquals(first, second);
        assertTrue(second.isDirectory());
    }

    @Test
    public void anEmptyFilterListGivesNull() {
        List<D_2> none = Collections.emptyList();
        // These calls run on the test thread, and no dialog is driven for them, so an empty filter
        // list must give null.
        assertNull(new I().chooseOpen(none, "open"));
        assertNull(new I().chooseSave(none, "save"));
    }

    @Test
    public void theSuffixIsLookedUpInOrder() {
        File file = new File("a");
        assertEquals("a.graph", I.withFilterSuffix(file, new D_2("graph", "")).getName());
        // Trace for k = 2: given is {null, null, "s", "x", "y"}, so ā and Ă give null, getSuffix
        // gives "s", and the name becomes "a.s". Each pass blanks one more entry, so this shows
        // that the first non-null answer in this order wins.
        String[] suffixes = {"b", "c", "s", "x", "y"};
        for (int k = 0; k < suffixes.length; k++) {
            String[] given = suffixes.clone();
            Arrays.fill(given, 0, k, null);
            assertEquals("a." + suffixes[k], I.withFilterSuffix(file, new Filter(given)).getName());
        }
        // When all five sources give null, withFilterSuffix leaves the name as it is.
        assertEquals("a", I.withFilterSuffix(file, new Filter(new String[5])).getName());
    }

    /** Gives its suffixes through B_2, A_2 and the three named methods, in that order. */
    public static class Filter extends FileFilter implements B.A.A.b.B_2, B.A.A.b.A_2 {
        /**
         * Entries 0 to 4 answer ā, Ă, getSuffix, getAcceptingSuffix and getFileSuffix, in that
         * order.
         */
        private final String[] suffixes;

        Filter(String[] suffixes) {
            this.suffixes = suffixes;
        }

        public Object ā() {
            return suffixes[0];
        }

        public Object Ă() {
            return suffixes[1];
        }

        public Object getSuffix() {
            return suffixes[2];
        }

        public Object getAcceptingSuffix() {
            return suffixes[3];
        }

        public Object getFileSuffix() {
            return suffixes[4];
        }

        /**
         * The filter accepts every file and has an empty description, so only its suffixes affect
         * the results.
         */
        public boolean accept(File f) {
            return true;
        }

        public String getDescription() {
            return "";
        }
    }
}
