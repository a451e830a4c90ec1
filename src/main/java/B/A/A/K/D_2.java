/*
 * Loads resource bundles for the locale the e_2 service holds. The single instance comes from the
 * service lookup. Each call asks ResourceBundle again, so a changed locale takes effect on the
 * next lookup.
 */
package B.A.A.K;

import B.A.A.H_2;
import B.A.A.e_2;

import java.util.ResourceBundle;

/**
 * The program's resources, in the current locale.
 */
public class D_2 {
    private static final String REGISTRY_BUNDLE = "B.A.A.S.registry";

    public static D_2 getInstance() {
        return B.A.A.X.M.ħ().ā(D_2.class);
    }

    public H_2 getBundle(String name) {
        // Without the fallback to the default locale, English shows the base bundle in every JVM.
        return new H_2(ResourceBundle.getBundle(name, e_2.getInstance().getLocale(),
                ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT)));
    }

    /**
     * The bundle with the titles of the registry's nodes, keyed <code>&lt;id&gt;.name</code>.
     */
    public H_2 getBundleFor(B.A.A.S.R node) {
        // The node is not consulted; every node gets the same registry bundle.
        return getBundle(REGISTRY_BUNDLE);
    }
}
