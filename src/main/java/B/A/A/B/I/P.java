/*
 * Holds the icon key used for recent-file entries.
 */
package B.A.A.B.I;

/**
 * Icon keys.
 */
public class P {
    public static final String ş = "recentFile";
}
