/*
 * Calls a public no-argument method by name through reflection, including inherited public
 * methods.
 */
package B.A.A.__;

/**
 * Reflection helpers.
 */
public class A_2 {
    /**
     * Calls the public no-argument method of the given name.
     */
    public static Object ā(Object target, String method) throws Exception {
        // Exceptions thrown by the called method arrive wrapped in InvocationTargetException.
        return target.getClass().getMethod(method).invoke(target);
    }
}
