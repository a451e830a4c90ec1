/*
 * Declares a single method, ā, that takes no arguments and returns an Object.
 */
package B.A.A.b;

/**
 * A file filter that knows its suffix.
 */
public interface B_2 {
    Object ā();
}
