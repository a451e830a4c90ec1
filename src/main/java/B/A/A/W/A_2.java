/*
 * Predicate that decides whether a module matches.
 */
package B.A.A.W;

/**
 * Matches modules.
 */
public interface A_2 {
    boolean ā(G module);
}
