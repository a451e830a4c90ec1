package B.A.A.I;

/**
 * Switches of the file chooser helper {@link I}; its class name keys I's preferences.
 */
public class A_2 {
    public static boolean Ą;
}
