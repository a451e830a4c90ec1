/*
 * Declares a single method, Ă, that takes no arguments and returns an Object.
 */
package B.A.A.b;

/**
 * A file filter that knows its suffix.
 */
public interface A_2 {
    Object Ă();
}
