/*
 * Pairs a document with the content its view shows; ā finds either one by type.
 */
package B.A.A.O.B;

import B.A.A.F.L;
import B.A.A.O.G;

/**
 * A view of a document.
 */
public class C_2<T extends G> {
    private final L document;
    private final T content;

    public C_2(L document, T content) {
        this.document = document;
        this.content = content;
    }

    public T Ĳ() {
        return content;
    }

    public L getDocument() {
        return document;
    }

    /**
     * @return the document or the content if it is a <code>type</code>, else null
     */
    public <X> X ā(Class<X> type) {
        // The document is tried first. If both match, as with ā(Object.class), the document is
        // returned.
        if (type.isInstance(document)) {
            return type.cast(document);
        }
        return type.isInstance(content) ? type.cast(content) : null;
    }
}
