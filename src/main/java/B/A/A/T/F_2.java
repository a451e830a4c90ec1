/*
 * Opens preference nodes under the user root, creating them if they are missing, and wraps each
 * one in a new E_2.
 */
package B.A.A.T;

import java.util.prefs.Preferences;

/**
 * The user's preferences.
 */
public class F_2 {
    public static F_2 Ă() {
        return B.A.A.X.M.ħ().ā(F_2.class);
    }

    public E_2 ā(String node) {
        return new E_2(Preferences.userRoot().node(node));
    }

    public E_2 ā(String node, String child) {
        return new E_2(Preferences.userRoot().node(node).node(child));
    }
}
