/*
 * Holds the active view and reports each change to listeners registered for a property name.
 */
package B.A.A.O;

import B.A.A.O.B.C_2;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Knows the active view; fires <code>"activeEditor"</code> when it changes.
 */
public class K {
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private C_2<G> active;

    public static K Ą() {
        return B.A.A.X.M.ħ().ā(K.class);
    }

    public C_2<G> Ă() {
        return active;
    }

    public void Ă(String name, PropertyChangeListener listener) {
        support.addPropertyChangeListener(name, listener);
    }

    public void setActiveView(C_2<G> view) {
        C_2<G> old = active;
        active = view;
        // PropertyChangeSupport skips the event when the old and new views are equal and non-null,
        // so reselecting the same view notifies nobody.
        support.firePropertyChange("activeEditor", old, view);
    }
}
