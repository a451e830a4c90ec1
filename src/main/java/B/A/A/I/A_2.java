package B.A.A.I;

/**
 * The class whose name keys the preferences of the file chooser helper {@link I}.
 */
public class A_2 {
}
