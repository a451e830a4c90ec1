/*
 * Table model whose rows are the E_3 entries from getValidator() that share this model's scope,
 * following whichever F_2 is the active item's value. refresh() rebuilds the rows when the active
 * editor changes, when that editor fires an event, and after add or remove.
 */
package B.A.A.M;

import B.A.A.B.F.A.E_2.E_3;
import B.A.A.B.F.A.E_2.H;
import B.A.A.B.I.F_2;
import B.A.A.F.L;
import B.A.A.O.B.C_2;
import B.A.A.O.G;
import B.A.A.O.K;
import D.H.B.D_2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class EditorTableModel extends Q {
  private F_2 editor;
  /**
   * Rows are rebuilt before onModified runs, so it sees current data.
   */
  private F_2.C_2 editorListener = new F_2.C_2() {
      public void ā(F_2.E_2 e) {
        refresh();
        EditorTableModel.this.onModified();
      }
    };
  protected D_2 scope;
  protected List<E_3> rows = new ArrayList<E_3>();

  public EditorTableModel(D_2 scope) {
    this.scope = scope;
    refresh();
    // Refresh whenever the "activeEditor" property changes, so the model follows editor switches.
    K.Ą().Ă("activeEditor", new PropertyChangeListener() {
        public void propertyChange(PropertyChangeEvent e) {
          refresh();
        }
      });
  }

  /**
   * The editor becomes null when there is no active item or its value is not an F_2.
   */
  private void refresh() {
    F_2 old = editor;
    editor = null;
    C_2<?> active = K.Ą().Ă();
    if (active != null) {
      G v = active.Ĳ();
      if (v instanceof F_2) {
        editor = (F_2)v;
      }
    }

    // Move the listener over to the newly active editor.
    if (old != editor) {
      if (old != null) {
        old.ā(editorListener);
      }
      if (editor != null) {
        editor.Ă(editorListener);
      }
    }

    // Rows are rebuilt from scratch each time. Only entries whose getScope() is this very scope object
    // are kept, compared by identity rather than equals.
    rows.clear();
    H properties = getValidator();
    if (properties != null) {
      for (E_3 property: properties) {
        if (property.getScope() == getScope()) {
          rows.add(property);
        }
      }
    }
    fireTableDataChanged();
  }

  @Override
  public F_2 getOwner() {
    return editor;
  }

  public int getRowCount() {
    return rows.size();
  }

  @Override
  public E_3 getPropertyAt(int index) {
    // Out-of-range indexes such as -1 or rows.size() give null instead of throwing.
    if (0 <= index && index < rows.size()) {
      return rows.get(index);
    } else {
      return null;
    }
  }

  /**
   * The text is converted by parseValue for the given type before the owner stores it. refresh
   * then adds the entry to rows if its scope matches.
   */
  public <T> void add(String name, D_2 scope, Class<T> type, String value) {
    getOwner().ā(name, scope, type, parseValue(type, value));
    refresh();
    onModified();
  }

  public void remove(int row) {
    // The row is looked up before refresh clears rows, so the index refers to the current
    // contents.
    getOwner().ă(getPropertyAt(row));
    refresh();
    onModified();
  }

  @Override
  protected void onModified() {
    // Calls Ć on the active item's L. With no active item or no L, nothing happens.
    C_2<?> active = K.Ą().Ă();
    if (active != null) {
      L l = active.ā(L.class);
      if (l != null) {
        l.Ć();
      }
    }
  }

  public D_2 getScope() {
    return scope;
  }



}
