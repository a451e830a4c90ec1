/*
 * Tests for R, a palette that shows one CollapsiblePane per category of the current document's
 * palette. Before each test, the locale is set to English and a .txt file is opened, so each test
 * starts from a document of another type. The tests show which pane starts expanded, that the
 * panes are kept for a document of the same type, that a locale change rebuilds them, and that
 * showCategory expands a pane.
 */
package B.A.A.M;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import B.A.A.S.i;
import B.A.A.Ui;
import B.A.A.e_2;

import com.jidesoft.pane.CollapsiblePane;

import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.Before;
import org.junit.Test;

public class RTest {
    private final R palette = new R();

    @Before
    public void openADocumentOfAnotherType() throws Exception {
        setLocale(Locale.ENGLISH);
        Ui.open("other.txt");
    }

    private List<CollapsiblePane> panes() {
        return Ui.all(palette.getComponent(), CollapsiblePane.class);
    }

    private static boolean expanded(CollapsiblePane pane) {
        // The pane's child at index 1 is its content, after the title button, so a visible content
        // means the pane is expanded.
        return pane.getComponent(1).isVisible();
    }

    private static void setLocale(final Locale locale) throws Exception {
        Ui.edt(new Runnable() {
            public void run() {
                e_2.getInstance().setLocale(locale);
            }
        });
    }

    @Test
    public void aDocumentWithAPaletteShowsItsCategoriesFirstExpanded() throws Exception {
        Ui.open("palette.graph");
        List<CollapsiblePane> panes = panes();
        assertEquals(2, panes.size());
        assertEquals("Shapes", panes.get(0).getTitle());
        assertEquals("Connectors", panes.get(1).getTitle());
        assertTrue(expanded(panes.get(0)));
        assertFalse(expanded(panes.get(1)));
        JList list = Ui.all(panes.get(0), JList.class).get(0);
        assertEquals(3, list.getModel().getSize());
        list.setSelectedIndex(0);
        // Clicking the first pane's title button collapses it and also empties its list selection.
        Ui.all(panes.get(0), JButton.class).get(0).doClick();
        assertFalse(expanded(panes.get(0)));
        assertTrue(list.isSelectionEmpty());
    }

    @Test
    public void theSameTypeKeepsThePanesAndATypeWithoutPaletteEmptiesThem() throws Exception {
        Ui.open("one.graph");
        List<CollapsiblePane> panes = panes();
        Ui.open("two.graph");
        // List equality compares the panes one by one, and a Component equals only itself, so the
        // same panes are kept.
        assertEquals(panes, panes());
        Ui.open("three.txt");
        assertTrue(panes().isEmpty());
    }

    @Test
    public void aLocaleChangeRebuildsThePanesWithItsTitles() throws Exception {
        Ui.open("german.graph");
        setLocale(Locale.GERMAN);
        try {
            assertEquals("Formen", panes().get(0).getTitle());
            assertEquals("Verbinder", panes().get(1).getTitle());
        } finally {
            // English is restored even if an assertion fails, so the other tests still find
            // English titles.
            setLocale(Locale.ENGLISH);
        }
    }

    @Test
    public void showCategoryExpandsItsPane() throws Exception {
        Ui.open("show.graph");
        // The second category from this lookup should expand the second pane.
        palette.showCategory(i.getInstance().lookup("yEd", "palette", "graph", "categories").Đ().get(1));
        assertTrue(expanded(panes().get(1)));
    }
}
