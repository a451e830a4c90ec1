/*
 * Wraps a ResourceBundle. getString passes straight through, so an unknown key throws
 * MissingResourceException.
 */
package B.A.A;

import java.util.ResourceBundle;

/**
 * A bundle of localized strings.
 */
public class H_2 {
    private final ResourceBundle bundle;

    public H_2(ResourceBundle bundle) {
        this.bundle = bundle;
    }

    public String getString(String key) {
        return bundle.getString(key);
    }
}
