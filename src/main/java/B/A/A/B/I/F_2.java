/*
 * Holds one document's custom properties and notifies registered listeners after every change.
 * Each mutator first changes the H list or a property in it, then calls fire. fire hands one
 * event, whose source is this editor, to each listener. Names are not checked here, so callers
 * check them with H.isValid before adding.
 */
package B.A.A.B.I;

import B.A.A.B.F.A.E_2.E_3;
import B.A.A.B.F.A.E_2.H;
import D.H.B.D_2;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

/**
 * The editor of a document's custom properties; every change is told to its listeners.
 */
public class F_2 implements B.A.A.O.G {
    /**
     * lookup hands out this live list, and changes made through it reach no listener.
     */
    private final H properties = new H();
    private final List<C_2> listeners = new ArrayList<C_2>();

    /**
     * Listens to changes of the custom properties.
     */
    public interface C_2 {
        void ā(E_2 e);
    }

    /**
     * A change of the custom properties.
     */
    public static class E_2 extends EventObject {
        public E_2(F_2 source) {
            super(source);
        }
    }

    public void ā(C_2 listener) {
        // ArrayList.remove drops only the first occurrence, so a listener added twice stays
        // registered once.
        listeners.remove(listener);
    }

    public void Ă(C_2 listener) {
        listeners.add(listener);
    }

    /**
     * Adds a property.
     */
    public <T> void ā(String name, D_2 scope, Class<T> type, T value) {
        properties.add(new E_3(name, scope, type, value));
        fire();
    }

    /**
     * Removes a property.
     */
    public void ă(E_3 property) {
        properties.remove(property);
        fire();
    }

    /**
     * Renames a property.
     */
    public void setValue(E_3 property, String name) {
        property.setName(name);
        fire();
    }

    public void setType(E_3 property, Class<?> type) {
        property.setType(type);
        fire();
    }

    public void setValue(E_3 property, boolean set, Object value) {
        property.setValue(set, value);
        fire();
    }

    /**
     * @return the properties if they are a <code>type</code>, else null
     */
    public <T> T lookup(Class<T> type) {
        // For example, lookup(List.class) or lookup(H.class) yields this editor's own property
        // list, while lookup(String.class) yields null.
        return type.isInstance(properties) ? type.cast(properties) : null;
    }

    private void fire() {
        E_2 event = new E_2(this);
        // Iterates over a copy so a listener may add or remove listeners during notification
        // without breaking the loop.
        for (C_2 listener : new ArrayList<C_2>(listeners)) {
            listener.ā(event);
        }
    }
}
