/*
 * Reads and writes typed values in one java.util.prefs node, storing everything as text.
 */
package B.A.A.T;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * A node of the user's preferences.
 */
public class E_2 {
    private final Preferences preferences;

    E_2(Preferences preferences) {
        this.preferences = preferences;
    }

    /**
     * @return the value stored under the key as a File, Integer or String, or null if unset
     */
    public <T> T ā(String key, Class<T> type) {
        String text = preferences.get(key, null);
        if (text == null) {
            return null;
        } else if (type == File.class) {
            return type.cast(new File(text));
        } else if (type == Integer.class) {
            // Text that is not a number throws NumberFormatException. Any requested type other
            // than File, Integer or String fails the cast.
            return type.cast(Integer.valueOf(text));
        }
        return type.cast(text);
    }

    public void ā(String key, Object value) {
        // Values are stored with String.valueOf, so a File is kept as its path and null as the
        // text "null".
        preferences.put(key, String.valueOf(value));
    }
}
