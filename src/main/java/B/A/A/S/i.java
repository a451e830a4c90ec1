/*
 * Holds the program's registry, a tree of R nodes built once from the registry.xml resource beside
 * this class. The constructor reads the whole file, parses it without namespaces and copies each
 * element into a node. ą then walks the tree by id and grows it where steps are missing. lookup
 * walks it the same way but fails on a missing step. Both are synchronized on the registry.
 */
package B.A.A.S;

import B.A.A.Q_2;

import java.util.Arrays;
import java.util.Scanner;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The registry: a tree of nodes, read at start from <code>registry.xml</code>.
 */
public class i {
    private final R root = new R("", null);

    public i() {
        // The \A delimiter matches only at the start of input, so next returns the whole stream as
        // one token.
        Scanner scanner = new Scanner(i.class.getResourceAsStream("registry.xml"), "UTF-8");
        try {
            // Element nesting becomes node nesting under an unnamed root.
            read(Q_2.parse(scanner.useDelimiter("\\A").next(), false).getDocumentElement(), root);
        } finally {
            scanner.close();
        }
    }

    private static void read(Element element, R node) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                Element e = (Element) child;
                // The value stays null only when the attribute is absent, so an element that has
                // the attribute always yields a node with a value.
                R item = new R(e.getAttribute("id"), e.hasAttribute("value") ? e.getAttribute("value") : null);
                node.Đ().add(item);
                read(e, item);
            }
        }
    }

    public static i getInstance() {
        return B.A.A.X.M.ħ().ā(i.class);
    }

    /**
     * @return the node at the path, made where missing
     */
    public synchronized R ą(String... path) {
        R node = root;
        for (String id : path) {
            R child = child(node, id);
            if (child == null) {
                // Missing steps are appended with a null value. For example, ą("system", "recent")
                // on an empty tree creates both nodes.
                child = new R(id, null);
                node.Đ().add(child);
            }
            node = child;
        }
        return node;
    }

    /**
     * @return the node at the path
     * @throws N if it is not there
     */
    public synchronized R lookup(String... path) throws N {
        R node = root;
        for (String id : path) {
            node = child(node, id);
            if (node == null) {
                throw new N("Not in the registry: " + Arrays.toString(path));
            }
        }
        return node;
    }

    private static R child(R node, String id) {
        for (R child : node.Đ()) {
            // When ids repeat, the first matching child wins.
            if (child.getId().equals(id)) {
                return child;
            }
        }
        return null;
    }
}
