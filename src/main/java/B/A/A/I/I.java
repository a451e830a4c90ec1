package B.A.A.I;

import B.A.A.c_2;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Simple helper to enhance {@link JFileChooser}. Implemented features:
 * <ul>
 *   <li>remember the latest / most recently used directory</li>
 *   <li>remember the latest / most recently used filter index per key</li>
 *   <li>add the suffix of the selected filter to the selected file</li>
 * </ul>
 * <p/>
 * If the default file chooser cannot be created, {@link #createChooser()} falls back to the metal UI
 * with a {@link FallbackFileSystemView}.
 * <p/>
 * Sample usage:
 * <pre>
 * FileFilter pngFilter = ...;
 * // all filters to be used for open and save dialog
 * List&lt;FileFilter> allFilters = Arrays.asList(pngFilter, other... );
 *
 * I fileChooser = new I();
 * // if no file was selected nothing to do here
 * Selection selection = fileChooser.chooseSave(allFilters, "pngFilter");
 * if (selection == null) return;
 * // save file...
 * OutputStream stream = new FileOutputStream(selection.getSelectedFile());
 * ...
 * </pre>
 */
public class I {
    private static final String LAST_DIRECTORY = "lastDirectory";
    private static final String LAST_FILTER_INDEX = "lastFilterIndex";
    
    private B.A.A.T.E_2 dirStore =
            B.A.A.T.F_2.Ă().ā(B.A.A.I.A_2.class.getName());
    private B.A.A.T.E_2 filterStore =
            B.A.A.T.F_2.Ă().ā(B.A.A.I.A_2.class.getName(), LAST_FILTER_INDEX);

    /**
     * Same as {@link #saveFile(FileFilter, String)} without a suggested file name.
     * @param filter the file filter to use
     * @return the selected file or null if user canceled the dialog
     */
    public File saveFile(FileFilter filter) {
        return saveFile(filter, null);
    }

    /**
     * Same as {@link #chooseSave(List, String, String, FileFilter)} but using the single filter to construct the list.
     * @param filter the filter to use
     * @param fileName optional name of the initially selected file
     * @return the selected file or null if user canceled the dialog
     */
    public File saveFile(FileFilter filter, String fileName) {
        // With a single filter the stored index under the shared key "save" is always 0, and the
        // filter is also passed as the initial filter.
        Selection selection = chooseSave(Collections.singletonList(filter), "save", fileName, filter);
        if (selection == null) return null;
        return selection.getSelectedFile();
    }

    /**
     * Same as {@link #chooseSave(List, String, String)} without a suggested file name.
     * @param filters the file filters
     * @param key the key to determine the the initial filter
     * @return the result or null if the user pressed cancel.
     */
    public Selection chooseSave(List<? extends FileFilter> filters, String key) {
        return chooseSave(filters, key, null);
    }

    /**
     * Same as {@link #chooseSave(List, String, String, FileFilter)} without an initial filter.
     * @param filters the file filters
     * @param key the key to determine the the initial filter
     * @param fileName optional name of the initially selected file
     * @return the result or null if the user pressed cancel.
     */
    public Selection chooseSave(List<? extends FileFilter> filters, String key, String fileName) {
        return chooseSave(filters, key, fileName, null);
    }

    /**
     * Shows a modal save file chooser with a filter list and an initial filter selected.
     * After a dialog validation, it remembers the last directory, and uses this directory the next time.
     *
     * It adds the suffix of the selected filter if the selected file does not end with it.
     * @param filters the file filters
     * @param key the key to determine the the initial filter
     * @param fileName optional name of the initially selected file
     * @param initialFilter the filter to select initially
     * @return the result or null if the filter list is empty or the user pressed cancel.
     */
    public Selection chooseSave(List<? extends FileFilter> filters, String key, String fileName, FileFilter initialFilter) {
        if (filters.isEmpty()) {
            return null;
        }
        JFileChooser fileChooser = createChooser();
        // Keeping the accept-all filter out means the selected filter is always one of the given
        // filters, so its index can be remembered and its suffix added.
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setMultiSelectionEnabled(false);
        configure(fileChooser, filters, initialFilter, key);
        if (null != fileName) {
            fileChooser.setSelectedFile(new File(fileName));
        }
        return runDialog(fileChooser, filters, key, true);
    }

    /**
     * Same as {@link #chooseOpen(List, String)} but using a single filter to create the filter list.
     * @param filter the single filter
     * @return the selected file or null if canceled
     */
    public File openFile(FileFilter filter) {
        // A null key means no filter index is read or stored.
        Selection selection = chooseOpen(Collections.singletonList(filter), null);
        if (selection == null) return null;
        return selection.getSelectedFile();
    }

    /**
     * Opens a simple file chooser containing a filter list and selecting a preselected filter.
     * As with {@link #chooseSave(List, String, String)}, the suffix of the selected filter is added to the selected file
     * if that file does not exist.
     * @param filters the file filters
     * @param key used to remember which entry was selected to offer the same selection the next time;
     *            optional, may be null
     * @return the selection or null if the filter list is empty or the user pressed cancel.
     */
    public Selection chooseOpen(List<? extends FileFilter> filters, String key) {
        if (filters.isEmpty()) {
            return null;
        }
        JFileChooser fileChooser = createChooser();
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.setMultiSelectionEnabled(false);
        configure(fileChooser, filters, null, key);
        return runDialog(fileChooser, filters, key, false);
    }

    /**
     * See {@link #chooseOpenMultiple(List, boolean, String)} with allowAllFiles == true
     *
     *@param filters list of filters
     *@param key key for filter order/history
     *@return the selection or null if the user pressed cancel.
     */
    public Selection chooseOpenMultiple(List<? extends FileFilter> filters, String key) {
        return chooseOpenMultiple(filters, true, key);
    }

    /**
     * Opens a multi selection chooser with a set of file filters.
     *
     *@param filters the file filters
     *@param allowAllFiles allow any files to be selected
     *@param key key for filter order/history
     *@return All selected files, or null if the user pressed cancel.
     */
    public Selection chooseOpenMultiple(List<? extends FileFilter> filters, boolean allowAllFiles, String key) {
        JFileChooser fileChooser = createChooser();

        // The key is only read here; this method never stores a filter index and adds no suffix.
        configure(fileChooser, filters, null, key);
        fileChooser.setAcceptAllFileFilterUsed(allowAllFiles);
        fileChooser.setMultiSelectionEnabled(true);

        // Unlike the single-selection methods, this one has no empty-list check.
        if (fileChooser.showOpenDialog(c_2.ā().Ă()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        // Stored as an absolute file so the remembered directory does not depend on the working
        // directory.
        setLastDirectory(fileChooser.getCurrentDirectory().getAbsoluteFile());
        // An empty selection array gives a Selection whose getSelectedFile() is null.
        return new Selection(fileChooser.getSelectedFiles(), fileChooser.getFileFilter());
    }

    /**
     * Creates a new {@link JFileChooser}, falling back to the metal UI with a
     * {@link FallbackFileSystemView} if the default one cannot be created.
     *
     * @return the new file chooser
     */
    protected JFileChooser createChooser() {
        JFileChooser fileChooser;
        try {
            fileChooser = new JFileChooser();
        }
        catch(RuntimeException ignore) {
            // Changing the UIManager defaults is global, so every chooser created later in this
            // process also gets the metal UI, not just this one.
            UIManager.getDefaults().put("FileChooserUI", "javax.swing.plaf.metal.MetalFileChooserUI");
            fileChooser = new JFileChooser(new FallbackFileSystemView()) {
                @Override
                protected void setup(FileSystemView view) {
                    // Set before super.setup(view), which installs the UI, so the UI sees the
                    // property from the start and works only through the supplied
                    // FallbackFileSystemView.
                    putClientProperty("FileChooser.useShellFolder", Boolean.FALSE);
                    super.setup(view);
                }
            };
        }
        // The remembered directory is applied to every chooser, including the fallback one.
        File file = getLastDirectory();
        if (file != null) {
            fileChooser.setCurrentDirectory(file);
        }
        return fileChooser;
    }

    /**
     * helper stuff for configuration of the filter list for a file chooser
     *
     * @param fileChooser the fileChooser to configure
     * @param filters the list of file filters
     * @param initialFileFilter the file filter to select
     * @param key the key of the remembered filter index, may be null
     */
    private void configure(JFileChooser fileChooser, List<? extends FileFilter> filters, FileFilter initialFileFilter, String key) {
        for (FileFilter fileFilter : filters) {
            fileChooser.addChoosableFileFilter(fileFilter);
        }
        // An explicit initial filter wins over the remembered index, but only if it is one of the
        // given filters.
        if (null != initialFileFilter && filters.contains(initialFileFilter)) {
            fileChooser.setFileFilter(initialFileFilter);
            return;
        }
        if (key != null) {
            Integer storedIndex = getLastFilterIndex(key);
            if (storedIndex != null) {
                int index = storedIndex;
                // The stored index may have been saved for a different or longer list under the
                // same key, so it is range-checked; a stored 3 with two filters falls back to the
                // first filter.
                if (index >= 0 && index < filters.size()) {
                    fileChooser.setFileFilter(filters.get(index));
                    return;
                }
            }
        }
        // Guards against an empty list, which chooseOpenMultiple passes through without a check.
        if (!filters.isEmpty()) {
            fileChooser.setFileFilter(filters.get(0));
        }
    }

    /**
     * shows the given dialog, remembers the directory and the filter index and adds the
     * suffix of the selected filter to the selected file, in an open dialog only if that file does
     * not exist.
     * @param fileChooser file chooser to run, must be configured
     * @param filters only used to determine index of filter for storage of remembered selection 
     * @param key the remembered selection key to store entry selection into.
     * @param isSave true if it's a save dialog, false for an open dialog
     * @return selection including selected file, or null if cancelled
     */
    private Selection runDialog(JFileChooser fileChooser, List<? extends FileFilter> filters, String key, boolean isSave) {
        int returnValue = isSave ? fileChooser.showSaveDialog(c_2.ā().Ă())
                                : fileChooser.showOpenDialog(c_2.ā().Ă());
        if (returnValue != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        setLastDirectory(fileChooser.getCurrentDirectory().getAbsoluteFile());
        FileFilter fileFilter = fileChooser.getFileFilter();
        // indexOf compares with equals and gives -1 for a filter not in the list; such an index is
        // never stored.
        int index = filters.indexOf(fileFilter);
        if (key != null) {
            if (index >= 0 && index < filters.size()) {
                setLastFilterIndex(key, index);
            }
        }
        File file = fileChooser.getSelectedFile();
        // An open dialog adds the suffix only to a name that does not exist, so an existing file
        // is returned as chosen.
        if (isSave || !file.exists()) {
            file = withFilterSuffix(file, fileFilter);
        }
        return new Selection(file, fileFilter);

    }

    private File getLastDirectory() {
        return dirStore.ā(LAST_DIRECTORY, File.class);
    }

    private void setLastDirectory(File file) {
        dirStore.ā(LAST_DIRECTORY, file);
    }

    private Integer getLastFilterIndex(String option) {
        return filterStore.ā(option, Integer.class);
    }

    private void setLastFilterIndex(String option, Integer index) {
        filterStore.ā(option, index);
    }

    /**
     * Adds the given suffix to the given file's name if it doesn't already have the suffix at its end.
     * @param file the file to check and modify
     * @param suffix the suffix to check for or to add, without the leading dot!
     * @return the original file (if it had the suffix) or a new file with the suffix
     */
    static File withSuffix(File file, String suffix) {
        // The check is case-sensitive: "a.PNG" with suffix "png" becomes "a.PNG.png", while
        // "a.png" is returned unchanged.
        if (file.getName().endsWith('.' + suffix)) {
            return file;
        }
        // getParent() is null for a bare name such as "a", and File(null, child) then equals new
        // File(child), so relative names stay relative.
        return new File(file.getParent(), file.getName() + '.' + suffix);
    }

    /**
     * Tries to find the file-extension for the filter and returns the given file extended by it.
     * Currently we support 
     * <ul>
     * <li>{@link B.A.A.O.D_2}</li>
     * <li>{@link B.A.A.b.B_2}</li>
     * <li>{@link B.A.A.b.A_2}</li>
     * <li>generally a method named getSuffix or getAcceptingSuffix or getFileSuffix for any filter</li>
     * </ul>
     * 
     * @param file the selected file
     * @param fileFilter the selected filter
     * @return the file with the suffix of the filter, or the given file if no suffix was found
     */
    static File withFilterSuffix(File file, FileFilter fileFilter) {
        // generic extension of selected file (if any)
        Object suffix = null;
        // Typed filters are asked first and take precedence over the named-method lookups.
        if (fileFilter instanceof B.A.A.O.D_2) {
            suffix = ((B.A.A.O.D_2) fileFilter).Ă();
        }
        if (suffix == null && fileFilter instanceof B.A.A.b.B_2) {
            suffix = ((B.A.A.b.B_2) fileFilter).ā();
        }
        if (suffix == null && fileFilter instanceof B.A.A.b.A_2) {
            suffix = ((B.A.A.b.A_2) fileFilter).Ă();
        }
        // The lookups below run in order and the first non-null result wins; their exceptions are
        // swallowed, so a filter without the method leaves the file unchanged.
        if (suffix == null) {
            try {
                suffix = B.A.A.__.A_2.ā(fileFilter, "getSuffix");
            }
            catch (Exception e) {
                // ignore
            }
        }
        if (suffix == null) {
            try {
                suffix = B.A.A.__.A_2.ā(fileFilter, "getAcceptingSuffix");
            }
            catch (Exception e) {
                // ignore
            }
        }
        if (suffix == null) {
            try {
                suffix = B.A.A.__.A_2.ā(fileFilter, "getFileSuffix");
            }
            catch (Exception e) {
                // ignore
            }
        }
        if (suffix == null) {
            return file;
        }
        // Any non-null object is turned into text with String.valueOf; a suffix that already
        // carries a dot, such as ".png", gives "a.png..png".
        return withSuffix(file, String.valueOf(suffix));
    }

    /**
     * A tuple which wraps the selected file(s) and the selected filter.
     */
    public static class Selection {

        private final File selectedFile;
        private final File[] selectedFiles;
        private final FileFilter filter;

        Selection(final File selected, final FileFilter filter) {
            this.selectedFile = selected;
            // A single selection is also exposed as a one-element array, so getSelectedFiles()
            // works for both dialog kinds.
            this.selectedFiles = new File[] { selected };
            this.filter = filter;
        }

        Selection(final File[] selected, final FileFilter filter) {
            // For an empty array the single selected file is null, while getSelectedFiles() still
            // returns the empty array.
            this.selectedFile = (selected.length > 0 ? selected[0] : null);
            this.selectedFiles = selected;
            this.filter = filter;
        }

        public File getSelectedFile() {
            return selectedFile;
        }

        public File[] getSelectedFiles() {
            return selectedFiles;
        }

        public FileFilter getFileFilter() {
            return filter;
        }
    }

    /**
     * A plain {@link javax.swing.filechooser.FileSystemView} based on {@link java.io.File},
     * used when the default file chooser cannot be created.
     */
    private static class FallbackFileSystemView extends FileSystemView {

        /**
         * Read once when the class is initialised; the second is a MessageFormat pattern with a
         * number argument.
         */
        private final static String NEW_FOLDER_NAME = UIManager.getString("FileChooser.other.newFolder");
        private final static String NEW_FOLDER_NEXT_NAME = UIManager.getString("FileChooser.other.newFolder.subsequent");
        private File defaultDirectory;

        public FallbackFileSystemView() {
            this(null);
        }

        public FallbackFileSystemView(final File defaultDir) {
            defaultDirectory = defaultDir;
        }

        public boolean isRoot(File file) {
            // Relative files are never roots; absolute ones are compared with equals against
            // File.listRoots().
            if (file == null || !file.isAbsolute()) {
                return false;
            }
            File[] roots = getRoots();
            for (int i = 0; i < roots.length; i++) {
                if (roots[i].equals(file)) {
                    return true;
                }
            }
            return false;
        }

        public Boolean isTraversable(File file) {
            return file.isDirectory();
        }

        /**
         * Returns the absolute path for roots and the plain name for all other files.
         *
         * @param file a file or directory
         * @return the display name, or null if file is null
         * @see javax.swing.filechooser.FileSystemView#getSystemDisplayName(java.io.File)
         */
        public String getSystemDisplayName(File file) {
            String name = null;
            if (file != null) {
                if (isRoot(file)) {
                    name = file.getAbsolutePath();
                }
                else {
                    name = file.getName();
                }
            }
            return name;
        }

        public String getSystemTypeDescription(File file) {
            return null;
        }

        public Icon getSystemIcon(File file) {
            Icon icon = null;
            if (file != null) {
                // Uses the look-and-feel's generic directory or file icon, since this view has no
                // per-file icons.
                icon = UIManager.getIcon(file.isDirectory() ? "FileView.directoryIcon" : "FileView.fileIcon");
            }
            return icon;
        }

        public boolean isParent(File folder, File file) {
            if (folder == null || file == null) {
                return false;
            }
            // Only the direct parent counts; a grandparent gives false.
            return folder.equals(file.getParentFile());
        }

        public File getChild(File parent, String fileName) {
            return createFileObject(parent, fileName);
        }

        public boolean isFileSystem(File f) {
            return true;
        }

        public boolean isHiddenFile(File f) {
            return f.isHidden();
        }

        public boolean isFileSystemRoot(File file) {
            return isRoot(file);
        }

        public boolean isDrive(File f) {
            return false;
        }

        public boolean isFloppyDrive(File f) {
            return false;
        }

        public boolean isComputerNode(File f) {
            return false;
        }

        /**
         * Returns the file system roots as given by {@link File#listRoots()}.
         * <p/>
         * {@inheritDoc}
         *
         * @return an array of File objects representing the file system roots.
         */
        public File[] getRoots() {
            return File.listRoots();
        }

        public File getHomeDirectory() {
            return createFileObject(System.getProperty("user.home"));
        }

        public File getDefaultDirectory() {
            if (defaultDirectory == null) {
                try {
                    // The parent of a fresh temp file is used as the default directory; if
                    // creation fails, null is returned and the next call tries again.
                    File f = File.createTempFile("filesystemview", "restricted");
                    f.deleteOnExit();
                    defaultDirectory = f.getParentFile();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return defaultDirectory;
        }

        public File createFileObject(File dir, String filename) {
            if (dir == null) {
                return new File(filename);
            }
            else {
                return new File(dir, filename);
            }
        }

        public File createFileObject(String path) {
            File f = new File(path);
            // Roots are wrapped in RootFile so they show their full path as name and always count
            // as directories.
            if (isFileSystemRoot(f)) {
                f = createFileSystemRoot(f);
            }
            return f;
        }

        public File[] getFiles(File dir, boolean useFileHiding) {
            Vector<File> files = new Vector<File>();
            // listFiles() returns null for a non-directory or on an I/O error.
            File[] children = dir.listFiles();
            // included here to prevent java lang null pointer exception when 
            // trying to add the length of a null array to an int.
            int childCount = children == null ? 0 : children.length;
            for (int i = 0; i < childCount; i++) {
                // if the thread receives an interrupted signal, stop adding files to the directory list.
                if (!Thread.currentThread().isInterrupted()) {
                    File file = children[i];
                    if (!useFileHiding || !isHiddenFile(file)) {
                        files.addElement(file);
                    }
                }
            }
            return files.toArray(new File[files.size()]);
        }

        public File getParentDirectory(File dir) {
            if (dir == null || !dir.exists()) return null;
            File parent = dir.getParentFile();
            if (parent != null) {
                if (isFileSystem(parent)) {
                    // An existing parent is returned as is; a missing parent without a
                    // file-system grandparent is wrapped as a root.
                    if (!parent.exists()) {
                        File grandParent = parent.getParentFile();
                        if (grandParent == null || !isFileSystem(grandParent)) {
                            parent = createFileSystemRoot(parent);
                        }
                    }
                    return parent;
                }
                else {
                    return parent;
                }
            }
            return null;
        }

        protected File createFileSystemRoot(File f) {
            return new RootFile(f);
        }

        public File createNewFolder(File containingDir) throws IOException {
            if (containingDir == null) {
                throw new IOException("Containing directory is null:");
            }
            File newFolder = createFileObject(containingDir, NEW_FOLDER_NAME);
            // The plain name is tried first, then the numbered pattern formatted with 2, 3, and so on
            // up to 99; if all of them exist, an IOException is thrown.
            int i = 2;
            // try numbered names while the folder already exists
            while (newFolder.exists() && i < 100) {
                newFolder = createFileObject(containingDir, MessageFormat.format(NEW_FOLDER_NEXT_NAME, new Integer(i++)));
            }
            if (newFolder.exists()) {
                throw new IOException("Directory already exists:" + newFolder.getAbsolutePath());
            }
            else if (!newFolder.mkdirs()) {
                throw new IOException("Directory not created:" + newFolder.getAbsolutePath());
            }
            return newFolder;
        }

        /**
         * A file system root which is always a directory and uses its path as name.
         */
        static class RootFile extends File {

            public RootFile(final File file) {
                // Keeps the path of the given file.
                super(file, "");
            }

            public RootFile(final String name) {
                super(name);
            }

            public boolean isDirectory() {
                // Always reported as a directory without checking the disk, so the chooser can
                // list and traverse a root.
                return true;
            }

            public String getName() {
                // File.getName() of a root such as "/" is empty, so the full path is used as its
                // name.
                return getPath();
            }
        }
    }

}
