/*
 * Holds a document's file and type plus a modified flag. Only Ć changes the flag, and only to
 * true. After it does, every tab title in the editor area is redrawn, so the document's tab gains
 * a star.
 */
package B.A.A.F;

import B.A.A.O.C_2;

import java.io.File;

/**
 * A document: its file and its type.
 */
public class L {
    private final File file;
    private final C_2 type;
    private boolean modified;

    public L(File file, C_2 type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public C_2 getType() {
        return type;
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Marks the document modified.
     */
    public void Ć() {
        modified = true;
        B.A.A.M.A.C_2.getInstance().updateTitles();
    }
}
