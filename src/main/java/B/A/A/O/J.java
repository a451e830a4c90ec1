/*
 * Editor component: a centred label showing the document's file path. It keeps the view that the
 * editor area reads back.
 */
package B.A.A.O;

import B.A.A.O.B.C_2;

import javax.swing.JLabel;

/**
 * The editor component: shows the view's document.
 */
public class J extends JLabel {
    private final C_2<G> view;

    public J(C_2<G> view) {
        super(view.getDocument().getFile().getPath(), CENTER);
        this.view = view;
    }

    public C_2<G> getView() {
        return view;
    }
}
