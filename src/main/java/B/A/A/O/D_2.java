/*
 * File-chooser filter that accepts files by suffix and shows a fixed description.
 */
package B.A.A.O;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Accepts directories and the files whose names end with <code>.suffix</code>.
 */
public class D_2 extends FileFilter {
    private final String suffix;
    private final String description;

    public D_2(String suffix, String description) {
        this.suffix = suffix;
        this.description = description;
    }

    /**
     * @return the suffix, without the leading dot
     */
    public String Ă() {
        return suffix;
    }

    @Override
    public boolean accept(File file) {
        // Directories pass so the user can still navigate. For suffix xml, report.xml passes, but
        // a file named just xml does not, because the dot is required.
        return file.isDirectory() || file.getName().endsWith('.' + suffix);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
