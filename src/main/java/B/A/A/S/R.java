package B.A.A.S;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the registry: an id, an optional value, its children in order and an optional object
 * attached to it.
 */
public class R {
    private final String id;
    private final String value;
    private final List<R> children = new ArrayList<R>();
    private Object object;

    public R(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    /**
     * @return the children, in order; changes to the list change the node
     */
    public List<R> Đ() {
        return children;
    }

    public String ē() {
        return value;
    }

    public void attach(Object object) {
        this.object = object;
    }

    /**
     * @return the attached object if it is a <code>type</code>, else null
     */
    public <T> T ā(Class<T> type) {
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /**
     * Creates an instance of the class named by the value.
     */
    public <T> T createInstance(Class<T> type) throws N {
        try {
            return type.cast(Class.forName(value).newInstance());
        } catch (Exception e) {
            throw new N("No " + type.getName() + " at " + id + ": " + value);
        }
    }

    @Override
    public String toString() {
        return id;
    }
}
