package B.A.A.M;

import B.A.A.S.i;
import B.A.A.e_2;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.pane.CollapsiblePanes;
import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Shows the palette categories of the active editor's document type
 * in collapsible panes.
 */
public class R {

	// The view of the active editor.
	private B.A.A.O.B.C_2<B.A.A.O.G> editorView;

	private JComponent component;

	private CollapsiblePanes panes = new CollapsiblePanes();

	// The document type whose categories are shown.
	private B.A.A.O.C_2 documentType;

	// The palette handler for the current document type.
	private G handler;

	private static final int NO_GAP = 0;

	public R( ) {
		panes.setBorder(new EmptyBorder(0, 0, 0, 0));
		removeGap();
		component = new JScrollPane(panes);
		component.setPreferredSize(new Dimension(150, 200));
		installLocaleListener();
		installEditorListener();
	}

	private void removeGap( ) {
		final LayoutManager layout = panes.getLayout();
		if (layout instanceof JideBoxLayout) {
			((JideBoxLayout) layout).setGap(NO_GAP);
		}
	}

	public JComponent getComponent( ) {
		return component;
	}

	/**
	 * Expands the pane of the given category and scrolls it into view.
	 */
	public void showCategory(
		B.A.A.S.R category
	) {
		final String title = B.A.A.K.D_2.getInstance().getBundleFor(category).getString(category.getId() + ".name");
		for (int i = 0; i < panes.getComponentCount(); i++) {
			final Component child = panes.getComponent(i);
			if (child instanceof CollapsiblePane) {
				final CollapsiblePane pane = (CollapsiblePane) child;
				if (title.equals(pane.getTitle())) {
					try {
						pane.setCollapsed(false);
						final int width = pane.getWidth();
						final int height = pane.getHeight() + pane.getContentPaneHeight();
						pane.scrollRectToVisible(new Rectangle(0, 0, width, height));
						return;
					} catch (PropertyVetoException e) {
						// ignore
					}
				}
			}
		}
	}

	//
	// Rebuilds the panes whenever the active editor switches to a different
	// document type.
	//
	private void installEditorListener( ) {
		B.A.A.M.A.C_2.getInstance().addPropertyChangeListener("activeEditorComponent", new PropertyChangeListener() {
			public void propertyChange( PropertyChangeEvent event ) {
				final B.A.A.O.J newValue = (B.A.A.O.J) event.getNewValue();
				if (newValue != null) {
					editorView = newValue.getView();
					if (isDocumentTypeChanged(event)) {
						documentType = editorView.getDocument().getType();
						rebuild(documentType);
					} else if (handler != null) {
						handler.setView(editorView);
					}
				} else {
					editorView = null;
					documentType = null;
					clear();
				}
			}
		});
	}

	private boolean isDocumentTypeChanged(
		PropertyChangeEvent event
	) {
		final B.A.A.O.J oldValue = (B.A.A.O.J) event.getOldValue();
		final B.A.A.O.J newValue = (B.A.A.O.J) event.getNewValue();
		if (newValue != null) {
			if (oldValue == null) {
				return true;
			}
			return !oldValue.getView().getDocument().getType().equals(newValue.getView().getDocument().getType());
		}
		return oldValue == null;
	}

	//
	// Rebuilds the panes when the locale changes so that titles are updated.
	//
	private void installLocaleListener( ) {
		e_2.getInstance().addPropertyChangeListener("locale", new PropertyChangeListener() {
			public void propertyChange( PropertyChangeEvent event ) {
				if (editorView != null) {
					if (documentType == null) {
						documentType = editorView.getDocument().getType();
					}
					removeGap();
					rebuild(documentType);
				}
			}
		});
	}

	private void rebuild(
		B.A.A.O.C_2 type
	) {
		clear();
		try {
			final String id = type.getId();
			final B.A.A.S.R categories = i.getInstance().lookup("yEd", "palette", id, "categories");
			handler = createHandler(id);
			if (handler != null) {
				final List<JComponent> list = handler.createCategories(categories, type, editorView);
				for (JComponent item : list) {
					panes.add(createPane(item));
				}
				panes.addExpansion();
				if (!list.isEmpty()) {
					try {
						((CollapsiblePane) panes.getComponent(0)).setCollapsed(false);
					} catch (PropertyVetoException e) {
						// ignore
					}
				}
			}
			SwingUtilities.invokeLater(new Runnable() {
				public void run( ) {
					panes.repaint();
				}
			});
		} catch (B.A.A.S.N e) {
			// ignore
		}
	}

	//
	// Wraps the given content in a collapsed pane that notifies the handler
	// whenever it is collapsed or expanded.
	//
	private CollapsiblePane createPane(
		final JComponent content
	) {
		final CollapsiblePane pane = new CollapsiblePane(content.getName()) {
			@Override
			public void setCollapsed( boolean collapsed ) throws PropertyVetoException {
				super.setCollapsed(collapsed);
				if (collapsed) {
					handler.collapsed(content);
				} else {
					handler.expanded(content);
				}
			}
		};
		pane.setContentPane(new JScrollPane(content));
		pane.setCollapsible(true);
		try {
			pane.setCollapsed(true);
		} catch (PropertyVetoException e) {
			// ignore
		}
		return pane;
	}

	private G createHandler(
		String id
	) {
		try {
			return i.getInstance().lookup("yEd", "palette", id, "handler").createInstance(G.class);
		} catch (B.A.A.S.N e) {
			return null;
		}
	}

	private void clear( ) {
		if (handler != null) {
			handler.dispose();
			handler = null;
		}
		panes.removeAll();
		panes.repaint();
	}
}
