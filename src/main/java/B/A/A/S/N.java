/*
 * Checked exception for a registry path or class that cannot be found.
 */
package B.A.A.S;

/**
 * A registry path or class that is not there.
 */
public class N extends Exception {
    public N(String message) {
        super(message);
    }
}
