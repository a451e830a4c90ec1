/*
 * Returns the content of whichever view the K service holds as active, or null when no view is
 * active.
 */
package B.A.A.O;

import B.A.A.O.B.C_2;

/**
 * Gives what the active view shows.
 */
public class F_2 {
    public static F_2 getInstance() {
        return B.A.A.X.M.ħ().ā(F_2.class);
    }

    /**
     * @return the content of the active view, or null
     */
    public G getCurrent() {
        C_2<G> view = K.Ą().Ă();
        return view != null ? view.Ĳ() : null;
    }
}
