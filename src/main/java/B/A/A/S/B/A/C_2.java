/*
 * Adapts the children of a registry node to a table model, one row per child. Columns and cell
 * access are left to subclasses.
 */
package B.A.A.S.B.A;

import B.A.A.S.R;

import javax.swing.table.AbstractTableModel;

/**
 * A table of the children of a registry node, one row a child.
 */
public abstract class C_2 extends AbstractTableModel {
    private final R root;

    public C_2(R root) {
        this.root = root;
    }

    public int getRowCount() {
        // Rows are read from the live child list on every call, so a changed list shows once the
        // table receives a model event.
        return root.Đ().size();
    }

    public Object getValueAt(int row, int column) {
        return ā(root.Đ().get(row), column);
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // AbstractTableModel reports cells as not editable unless a subclass overrides
        // isCellEditable, so a JTable reaches this only then.
        ā(value, root.Đ().get(row), column);
    }

    protected abstract Object ā(R item, int column);

    protected abstract void ā(Object value, R item, int column);
}
