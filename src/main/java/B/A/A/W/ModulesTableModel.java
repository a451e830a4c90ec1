/*
 * Shows each item under the module registry's root as one table row with three columns: a Boolean,
 * a String and a ModuleVersion. Cell values and header names come from the item's G and the J.ĕ()
 * strings. Only the Boolean column can be edited. Setting it formats a message with the module's
 * Ɣ() value, passes it with a title to T_2.ā().Ă, and applies the value through module.Ă only when
 * that call returns 0. The call is wrapped between E_2.ă().ā() and E_2.ă().Ă().
 */
package B.A.A.W;

import B.A.A.H_2;
import B.A.A.S.R;
import B.A.A.T_2;

import java.text.MessageFormat;

/**
 * Table model for displaying modules
 */
public class ModulesTableModel extends B.A.A.S.B.A.C_2 {
    protected ModuleRegistry modules = ModuleRegistry.getInstance();

    public ModulesTableModel() {
        super(ModuleRegistry.getInstance().getModulesRoot());
    }

    @Override
    public String getColumnName(final int column) {
        switch (column) {
            case 0:
                return J.ĕ().getString("modulesTable.column.state");
            case 1:
                return J.ĕ().getString("modulesTable.column.name");
            case 2:
                return J.ĕ().getString("modulesTable.column.version");
        }
        // A column outside 0 to 2 throws, as getColumnClass also does.
        throw new IllegalArgumentException("???? " + column);
    }

    @Override
    public Class<?> getColumnClass(final int column) {
        switch (column) {
            case 0:
                return Boolean.class;
            case 1:
                return String.class;
            case 2:
                return ModuleVersion.class;
        }
        throw new IllegalArgumentException("???? " + column);
    }


    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    protected Object ā(R item, int column) {
        G module = moduleOf(item);
        switch (column) {
            case 0:
                return module.Ə();
            case 1:
                return module.Ɣ();
            case 2:
                return module.ƒ();
        }
        // An unknown column yields a text value here instead of an exception.
        return "???? " + column;
    }

    protected G moduleOf(R item) {
        G module = item.ā(G.class);
        // Every row item must carry a G; a row without one fails here.
        if (module == null)
            throw new IllegalStateException("module must not be null for " + item);
        return module;
    }

    @Override
    protected void ā(Object value, final R item, final int column) {
        if (column != 0) {
            throw new IllegalArgumentException("Only column 0 is editable");
        }
        G module = moduleOf(item);
        // The editor for column 0 supplies a Boolean, as set by getColumnClass.
        Boolean enable = (Boolean) value;
        H_2 messages = J.ĕ();
        String mask = enable ?
                messages.getString("enable.module") :
                messages.getString("disable.module");
        String msg = MessageFormat.format(mask, module.Ɣ());
        if (T_2.ā().Ă(msg, messages.getString("modules.title")) == 0) {
            try {
                B.A.A.M.E_2.ă().ā();
                module.Ă(enable);
            } finally {
                // Runs even when module.Ă throws, so the two E_2 calls stay paired.
                B.A.A.M.E_2.ă().Ă();
            }
        }
        // Fired whatever the answer, so a declined change redraws the previous value.
        fireTableDataChanged();
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return columnIndex == 0;
    }

}
