package B.A.A;

import B.A.A.B.G.p;
import B.A.A.I.I;
import B.A.A.M.EditorTableModel;
import B.A.A.M.Q;
import B.A.A.M.RecentFileItem;
import B.A.A.O.D_2;
import B.A.A.S.R;
import B.A.A.W.ModuleRegistry;
import B.A.A.W.ModulesTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The application.
 */
public class c_2 {
    private JFrame frame;

    public static c_2 ā() {
        return B.A.A.X.M.ħ().ā(c_2.class);
    }

    /**
     * @return the main window, the parent of every dialog; null before it exists
     */
    public Component Ă() {
        return frame;
    }

    /**
     * Opens the main window and in it each file that the arguments name.
     */
    public static void main(final String[] args) {
        // Building is moved onto the event dispatch thread, where Swing components must be
        // created.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ā().start(args);
            }
        });
    }

    private void start(String[] args) {
        // The field is set first, so a dialog shown during start-up, such as an unknown-type
        // message, already has a parent.
        frame = new JFrame("Editor");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JMenuBar bar = new JMenuBar();
        bar.add(createFileMenu());
        bar.add(createToolsMenu());
        bar.add(createLanguageMenu());
        frame.setJMenuBar(bar);
        frame.add(new B.A.A.M.R().getComponent(), BorderLayout.WEST);
        frame.add(B.A.A.M.A.C_2.getInstance(), BorderLayout.CENTER);
        JTabbedPane properties = new JTabbedPane();
        // One tab per constant of the D.H.B.D_2 enum, in declaration order.
        for (D.H.B.D_2 scope : D.H.B.D_2.values()) {
            properties.addTab(Q.scopeName(scope), createPropertiesPanel(scope));
        }
        frame.add(properties, BorderLayout.SOUTH);
        frame.setSize(800, 600);
        frame.setVisible(true);
        // Files open only after the window is visible. p does not read its event, so null is
        // passed.
        for (String path : args) {
            new p(path).actionPerformed(null);
        }
    }

    private JMenu createFileMenu() {
        final JMenu menu = new JMenu("File");
        menu.add(item("Open...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Builds one filter per registered type, labelled with the type's localized name.
                // For example, a type with suffix txt gives a filter accepting names ending in
                // .txt.
                R types = B.A.A.O.C_2.registryTypes();
                H_2 bundle = B.A.A.K.D_2.getInstance().getBundleFor(types);
                List<D_2> filters = new ArrayList<D_2>();
                for (R type : types.Đ()) {
                    filters.add(new D_2(type.ē(), bundle.getString(type.getId() + ".name")));
                }
                I.Selection selection = new I().chooseOpenMultiple(filters, "open");
                // When the selection is null, nothing opens.
                if (selection != null) {
                    for (File file : selection.getSelectedFiles()) {
                        new p(file.getPath()).actionPerformed(e);
                    }
                }
            }
        }));
        // A placeholder at index 1, which menuSelected replaces each time the menu opens so the
        // recent-files submenu shows the latest list. Without it, the first remove(1) would fail.
        menu.add(new JMenuItem());
        menu.addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                menu.remove(1);
                menu.insert(new RecentFileItem(p.recentFiles()).createMenuItem(), 1);
            }

            public void menuDeselected(MenuEvent e) {
            }

            public void menuCanceled(MenuEvent e) {
            }
        });
        return menu;
    }

    private JMenu createToolsMenu() {
        JMenu menu = new JMenu("Tools");
        menu.add(item("Modules...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A JDialog built this way is not modal, so the main window stays usable while it
                // is open.
                JDialog dialog = new JDialog(frame, B.A.A.W.J.ĕ().getString("modules.title"));
                dialog.add(new JScrollPane(new JTable(new ModulesTableModel())));
                dialog.pack();
                dialog.setLocationRelativeTo(frame);
                dialog.setVisible(true);
            }
        }));
        menu.add(item("Load Module...", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                File file = new I().openFile(new D_2("jar", "Module jars (*.jar)"));
                if (file != null) {
                    try {
                        // Only an IOException is shown to the user; any other failure propagates.
                        ModuleRegistry.getInstance().load(file);
                    } catch (IOException ex) {
                        JOptionPane.showMessageDialog(frame, ex.getMessage(), "Load Module", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }));
        return menu;
    }

    private JMenu createLanguageMenu() {
        JMenu menu = new JMenu("Language");
        for (final Locale locale : new Locale[] {Locale.ENGLISH, Locale.GERMAN}) {
            // Each language is named in itself; for example, German appears as Deutsch.
            menu.add(item(locale.getDisplayLanguage(locale), new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    e_2.getInstance().setLocale(locale);
                }
            }));
        }
        return menu;
    }

    private JPanel createPropertiesPanel(final D.H.B.D_2 scope) {
        final EditorTableModel model = new EditorTableModel(scope);
        final JTable table = new JTable(model);
        // The second column holds Class objects, which are shown through Q.typeName rather than
        // toString.
        table.getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() {
            @Override
            protected void setValue(Object type) {
                super.setValue(Q.typeName((Class<?>) type));
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(button("Add", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Adding requires an owner; without one the button does nothing.
                if (model.getOwner() == null) {
                    return;
                }
                // Cancelling the dialog returns null, and then nothing is added or reported.
                String name = JOptionPane.showInputDialog(frame, "Name");
                if (name != null && model.isNameValid(name, scope)) {
                    // A new property starts with type String and an empty text value.
                    model.add(name, scope, String.class, "");
                } else if (name != null) {
                    JOptionPane.showMessageDialog(frame, "The name \"" + name + "\" is taken.");
                }
            }
        }));
        buttons.add(button("Remove", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // getSelectedRow is -1 when no row is selected, and Remove then does nothing.
                if (table.getSelectedRow() >= 0) {
                    model.remove(table.getSelectedRow());
                }
            }
        }));
        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(600, 120));
        panel.add(scroll, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.EAST);
        return panel;
    }

    /**
     * Creates a menu item with the given text and one listener.
     */
    private static JMenuItem item(String text, ActionListener listener) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(listener);
        return item;
    }

    /**
     * Creates a button with the given text and one listener.
     */
    private static JButton button(String text, ActionListener listener) {
        JButton button = new JButton(text);
        button.addActionListener(listener);
        return button;
    }
}
