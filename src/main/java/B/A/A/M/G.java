/*
 * Turns a registry node's children into palette categories. Each child becomes a JList of its own
 * children's ids, named with the child's localized title. The view given to createCategories or
 * setView is kept until dispose clears it.
 */
package B.A.A.M;

import B.A.A.H_2;
import B.A.A.S.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;

/**
 * The palette handler: makes a list of each category's items for the palette {@link R}.
 */
public class G {
    // The view that the palette serves.
    private B.A.A.O.B.C_2<B.A.A.O.G> view;

    /**
     * @return one list a category, named with the category's title
     */
    public List<JComponent> createCategories(R categories, B.A.A.O.C_2 type, B.A.A.O.B.C_2<B.A.A.O.G> view) {
        // The view is stored even when the node has no children and an empty list is returned.
        this.view = view;
        H_2 bundle = B.A.A.K.D_2.getInstance().getBundleFor(categories);
        List<JComponent> result = new ArrayList<JComponent>();
        for (R category : categories.Đ()) {
            Vector<String> items = new Vector<String>();
            for (R item : category.Đ()) {
                items.add(item.getId());
            }
            // The list shows raw ids; only the category name is localized.
            JList list = new JList(items);
            list.setName(bundle.getString(category.getId() + ".name"));
            result.add(list);
        }
        return result;
    }

    public void setView(B.A.A.O.B.C_2<B.A.A.O.G> view) {
        this.view = view;
    }

    /**
     * A collapsed category keeps no selection.
     */
    public void collapsed(JComponent category) {
        ((JList) category).clearSelection();
    }

    /**
     * Nothing is done when a category opens.
     */
    public void expanded(JComponent category) {
    }

    public void dispose() {
        view = null;
    }
}
