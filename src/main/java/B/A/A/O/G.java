package B.A.A.O;

/**
 * What a view shows.
 */
public interface G {
}
