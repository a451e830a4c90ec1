/*
 * Describes a document type by an id and a file suffix, read from the documentTypes registry node.
 * Two types are equal when their ids are equal, whatever their suffixes.
 */
package B.A.A.O;

import B.A.A.S.R;
import B.A.A.S.i;

import java.io.File;

/**
 * A document type: an id and the suffix of its files.
 */
public class C_2 {
    private final String id;
    private final String suffix;

    public C_2(String id, String suffix) {
        this.id = id;
        this.suffix = suffix;
    }

    public String getId() {
        return id;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * @return the registry node of the document types: id, and the suffix as value
     */
    public static R registryTypes() {
        // If the registry lacks the node, it is created empty, and forFile then finds no type.
        return i.getInstance().ą("documentTypes");
    }

    /**
     * @return the registry's type whose suffix the file's name ends with, or null
     */
    public static C_2 forFile(File file) {
        for (R type : registryTypes().Đ()) {
            // The first type in registry order wins, and the match is case-sensitive. With suffix
            // txt, a.txt matches but a.TXT does not.
            if (file.getName().endsWith('.' + type.ē())) {
                return new C_2(type.getId(), type.ē());
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof C_2 && id.equals(((C_2) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
