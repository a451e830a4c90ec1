/*
 * Tests for EditorTableModel, a table of the custom properties of one D_2 scope in the selected
 * document. Column 0 holds the name, column 1 the value type and column 2 the value. Every test
 * first opens a file with Ui.open, so the model works on that document's tab. The tests show that
 * typed text is parsed into the value's type, that an edit marks the tab title with "*", and that
 * the rows follow the selected tab.
 */
package B.A.A.M;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import B.A.A.Ui;
import D.H.B.D_2;

import org.junit.Test;
import org.w3c.dom.Document;

public class EditorTableModelTest {
    @Test
    public void addRenameRetypeSetAndRemoveAProperty() throws Exception {
        Ui.open("properties.graph");
        EditorTableModel model = new EditorTableModel(D_2.NODE);
        model.add("size", D_2.NODE, String.class, "");
        // Writing column 0 renames the property.
        model.setValueAt("width", 0, 0);
        assertEquals("width", model.getValueAt(0, 0));
        // The type is given by its simple class name "Integer", and the model reads it back as
        // Integer.class.
        model.setValueAt("Integer", 0, 1);
        assertEquals(Integer.class, model.getValueAt(0, 1));
        // With the type now Integer, the text "12" is stored as the number 12.
        model.setValueAt("12", 0, 2);
        assertEquals(12, model.getPropertyAt(0).getValue());
        model.setValueAt("Document", 0, 1);
        // For the Document type, the text is parsed into a DOM Document, and column 2 shows it
        // again as "<a/>".
        model.setValueAt("<a/>", 0, 2);
        assertTrue(model.getPropertyAt(0).getValue() instanceof Document);
        assertEquals("<a/>", model.getValueAt(0, 2));
        B.A.A.M.A.C_2 area = B.A.A.M.A.C_2.getInstance();
        // The edits have marked the document changed, so its tab title now ends in "*".
        assertEquals("properties.graph*", area.getTitleAt(area.getSelectedIndex()));
        model.remove(0);
        assertEquals(0, model.getRowCount());
    }

    @Test
    public void theTableFollowsTheSelectedTab() throws Exception {
        Ui.open("first.graph");
        EditorTableModel model = new EditorTableModel(D_2.EDGE);
        model.add("weight", D_2.EDGE, String.class, "1");
        Ui.open("second.graph");
        // Opening a second file selects its tab, which has no properties, so the model shows no
        // rows.
        assertEquals(0, model.getRowCount());
        final B.A.A.M.A.C_2 area = B.A.A.M.A.C_2.getInstance();
        Ui.edt(new Runnable() {
            public void run() {
                // Selecting the previous tab brings back the first document's "weight" row.
                area.setSelectedIndex(area.getSelectedIndex() - 1);
            }
        });
        assertEquals("weight", model.getValueAt(0, 0));
    }

    @Test
    public void renameIsRefusedForATakenOrEmptyName() throws Exception {
        Ui.open("rename.graph");
        EditorTableModel model = new EditorTableModel(D_2.GRAPH);
        model.add("a", D_2.GRAPH, String.class, "");
        model.add("b", D_2.GRAPH, String.class, "");
        model.setValueAt("b", 0, 0);
        // Both renames are refused, "b" because another property of the same scope already has it
        // and "" because it is empty, so the name stays "a".
        model.setValueAt("", 0, 0);
        assertEquals("a", model.getValueAt(0, 0));
        assertFalse(model.isNameValid("b", D_2.GRAPH));
        // Names only need to be unique within one scope, so "b" is still free for NODE.
        assertTrue(model.isNameValid("b", D_2.NODE));
    }

    @Test
    public void anUnparsableValueClearsTheValue() throws Exception {
        Ui.open("unparsable.graph");
        EditorTableModel model = new EditorTableModel(D_2.NODE);
        model.add("count", D_2.NODE, Integer.class, "3");
        // "three" cannot be parsed as an Integer, so the value is cleared and not set at all.
        model.setValueAt("three", 0, 2);
        assertFalse(model.getPropertyAt(0).isValueSet());
        assertNull(model.getValueAt(0, 2));
    }

    @Test
    public void aPropertyOfAnotherScopeIsNotListed() throws Exception {
        Ui.open("scopes.graph");
        EditorTableModel nodes = new EditorTableModel(D_2.NODE);
        EditorTableModel edges = new EditorTableModel(D_2.EDGE);
        edges.add("color", D_2.EDGE, String.class, "red");
        assertEquals(0, nodes.getRowCount());
        assertEquals(1, edges.getRowCount());
    }

    @Test
    public void aTypeChangeKeepsAValueThatNoLongerFitsDisplayable() throws Exception {
        Ui.open("retype.graph");
        EditorTableModel model = new EditorTableModel(D_2.NODE);
        model.add("label", D_2.NODE, String.class, "abc");
        model.setValueAt("Integer", 0, 1);
        // After a change to Integer, the old String "abc" no longer fits the type but is still
        // shown.
        assertEquals("abc", model.getValueAt(0, 2));
    }
}
