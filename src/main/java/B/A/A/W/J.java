/*
 * Gives the localized bundle B.A.A.W.modules for the current locale.
 */
package B.A.A.W;

import B.A.A.H_2;

/**
 * The strings of the modules.
 */
public class J {
    public static H_2 ĕ() {
        return B.A.A.K.D_2.getInstance().getBundle("B.A.A.W.modules");
    }
}
