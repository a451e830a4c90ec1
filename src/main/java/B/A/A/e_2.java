/*
 * Holds the program's current locale, starting from the JVM default, and reports each change to
 * listeners as a "locale" property change. The instance comes from B.A.A.X.M.ħ().ā for this class,
 * not from a constructor call here.
 */
package B.A.A;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Locale;

/**
 * The current locale of the program; fires <code>"locale"</code> when it changes.
 */
public class e_2 {
    private final PropertyChangeSupport support = new PropertyChangeSupport(this);
    private Locale locale = Locale.getDefault();

    public static e_2 getInstance() {
        return B.A.A.X.M.ħ().ā(e_2.class);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener) {
        support.addPropertyChangeListener(name, listener);
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * PropertyChangeSupport fires nothing when the old and new locale are equal and non-null, so
     * setting the same locale again notifies no one.
     */
    public void setLocale(Locale locale) {
        Locale old = this.locale;
        this.locale = locale;
        support.firePropertyChange("locale", old, locale);
    }
}
