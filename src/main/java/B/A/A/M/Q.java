package B.A.A.M;

import B.A.A.B.F.A.E_2.E_3;
import B.A.A.H_2;
import B.A.A.Q_2;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Document;

/**
 * Base implementation for {@link javax.swing.table.TableModel}s of custom properties.
 * 
 */
public abstract class Q
	extends AbstractTableModel {

	//
	// The bundle from which all strings are retrieved.
	//
	private static final String BUNDLE_NAME = "com.yworks.yfx.CustomProperties";
	
	//
	// Supported types
	//
	private static final Class<?>[] TYPES;

	// The owner of the custom properties that this object models.
	public abstract B.A.A.B.I.F_2 getOwner();

	// Gets the custom property at a given row.
	public abstract E_3 getPropertyAt( int row );

	/**
	 * The column count is <code>3</code>: for the name, type and value column.
	 */
	@Override
	public int getColumnCount( ) {
		return 3;
	}

	@Override
	public String getColumnName( int col ) {
		if (col == 0) {
			return nameColumnTitle();
		} else if (col == 1) {
			return typeColumnTitle();
		} else if (col == 2) {
			return defaultColumnTitle();
		} else {
			return null;
		}
	}

	/**
	 * Returns the value at the given cell.
	 * The returned value is specific to the specified column:
	 * <ul>
	 *   <li>For column <code>0</code>, the name of the property.</li>
	 *   <li>For column <code>1</code>, the type of the property.</li>
	 *   <li>For column <code>2</code>, the default value of the property.</li>
	 * </ul>
	 */
	@Override
	public Object getValueAt(
		final int row,
		final int col
	) {
		if (row < getRowCount() && col < 3) {
			final E_3 prop = getPropertyAt(row);
			if (col == 0) {
				return prop != null ? prop.getName() : "";
			} else if (col == 1) {
				return prop != null ? prop.getType() : null;
			} else if (col == 2) {
				return valueText(prop);
			}
		}
		return null;
	}

	/**
	 * Modifies the property at the given row and column.
	 * The property is modified differently depending on the column:
	 * <ul>
	 *   <li>For column <code>0</code>, the name of the property is set.</li>
	 *   <li>For column <code>1</code>, the type of the property is set.</li>
	 *   <li>For column <code>2</code>, the default value of the property is set.</li>
	 * </ul>
	 */
	@Override
	public void setValueAt(
		final Object value,
		final int row,
		final int col
	) {
		if (row < getRowCount() && col < 3) {
			final E_3 prop = getPropertyAt(row);
			if (col == 0) {
				setPropertyName(prop, value);
			}
			if (col == 1) {
				// Columns 1 and 2 expect String values; any other object throws
				// ClassCastException.
				setTypeAt(row, (String) value);
			}
			if (col == 2) {
				setValueFromText(prop, (String) value);
			}
		}
	}

	/**
	 * Returns <code>true</code> for all cells.
	 */
	@Override
	public boolean isCellEditable( 
		int row,
		int col
	) {
		return true;
	}

	/**
	 * Returns the string representation of the given scope.
	 */
	public static String scopeName(
		D.H.B.D_2 scope
	) {
		return resources().getString("CustomProperties.model.scope." + scope);
	}

	/**
	 * Returns the string representation of the given type.
	 */
	public static String typeName(
		Class<?> type
	) {
		if (type == null) {
			return "";
		} else {
			String str = type.toString();
			if (str.startsWith("class")) {
				// The offsets skip the prefix and its space, as "class " is 6 characters and
				// "interface " is 10, so "class java.lang.String" becomes the key suffix
				// "java.lang.String".
				str = str.substring(6);
			} else if (str.startsWith("interface")) {
				str = str.substring(10);
			}
			return resources().getString("CustomProperties.model.type." + str);
		}
	}

	/**
	 * Returns the string representation of the default value.
	 */
	public static String valueText(
		E_3 prop
	) {
		String valueText = null;
		if (prop != null && prop.getValue() != null) {
			final Object value = prop.getValue();
			final Class<?> type = prop.getType();
			try {
				if ( type == Boolean.class  || type == String.class ) {
					valueText = value.toString();
				} else if ( type == Document.class && value instanceof Document ) {
					valueText = Q_2.serialize( (Document)value );
				} else {
					valueText = numberFormat().format(value);
				}
			} catch ( IllegalArgumentException e ) {
				// NumberFormat.format throws IllegalArgumentException for non-numbers, such as a
				// Document-typed property holding a non-Document value, so such values fall back
				// to toString().
				valueText = value.toString();
			}
		}
		return valueText;
	}

	/**
	 * Checks whether a custom property with the given name can be used with the
	 * given scope.
	 * @return <code>true</code> iff the owner provides a validator that accepts
	 * the given name for the given scope.
	 * @see B.A.A.B.F.A.E_2.H
	 */
	public boolean isNameValid(
		String name,
		D.H.B.D_2 scope
	) {
		final B.A.A.B.F.A.E_2.H validator = getOwner().lookup(B.A.A.B.F.A.E_2.H.class);
		return validator != null && validator.isValid(name, scope);
	}

	public static String nameColumnTitle() {
		return resources().getString("CustomProperties.model.name");
	}

	public static String scopeColumnTitle() {
		return resources().getString("CustomProperties.model.scope");
	}

	public static String typeColumnTitle() {
		return resources().getString("CustomProperties.model.type");
	}

	public static String defaultColumnTitle() {
		return resources().getString("CustomProperties.model.default");
	}

	//
	// returns the Class object for the given string representation.
	//
	public static Class<?> typeForName(
		String str
	) {
		for (int i = 0; i < TYPES.length; i++) {
			// Matches against localized display names, so str must be non-null and in the current
			// bundle's wording.
			if (str.equals(typeName(TYPES[i]))) {
				return TYPES[i];
			}
		}
		return null;
	}

	protected B.A.A.B.F.A.E_2.H getValidator( ) {
		return getOwner() != null ? getOwner().lookup(B.A.A.B.F.A.E_2.H.class) : null;
	}

	// Called after a property has been modified.
	protected void onModified( ) {
		// empty default implementation
	}

	// Parses a string and returns the corresponding Java object for the given type.
	// A null string is treated as an empty string, except for documents.
	protected <T> T parseValue(
		Class<T> clazz,
		String str
	) {
		final String text = str != null ? str : "";
		Object obj = null;
		try {
			if (clazz == Boolean.class &&
				("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text))) {
				obj = Boolean.valueOf(text);
			} else if (clazz == Integer.class) {
				obj = Integer.valueOf(text);
			} else if (clazz == Long.class) {
				obj = Long.valueOf(text);
			} else if (clazz == Float.class) {
				// Float and Double go through the shared number format, while Integer and Long use
				// valueOf, so decimal text follows that format and integer text does not.
				obj = new Float(numberFormat().parse(text).floatValue());
			} else if (clazz == Double.class) {
				obj = new Double(numberFormat().parse(text).doubleValue());
			} else if (clazz == String.class) {
				obj = text;
			} else if (clazz == Document.class) {
				obj = Q_2.parse(str, false);
			}
		} catch (NumberFormatException nfe) {
			// ignore
		} catch (ParseException pe) {
			// ignore
		}
		// Every failed parse, including empty text for numbers and Boolean text other than "true"
		// or "false", leaves obj null, so callers get null rather than an exception.
		return clazz.cast(obj);
	}

	//
	// Sets the given String as the custom property's name.
	//
	private void setPropertyName(
		E_3 prop,
		Object value
	) {
		final String str = String.valueOf(value);
		// String.valueOf(null) yields "null", so null is rejected separately; empty names and
		// unchanged names are ignored.
		if (value != null && (!"".equals(str)) && (!str.equals(prop.getName()))) {
			// A rejected name is dropped silently, and without a validator no rename is ever
			// accepted.
			if (!isNameValid(str, prop.getScope())) {
				return;
			}
			getOwner().setValue(prop, str);
			final B.A.A.O.G current = B.A.A.O.F_2.getInstance().getCurrent();
			// onModified runs only when the owner equals the current element of F_2's instance.
			if (getOwner().equals(current)) {
				onModified();
			}
		}
	}

	//
	// Sets the custom property type that the given String represents.
	//
	private void setTypeAt(
		int row,
		String str
	) {
		final E_3 prop = getPropertyAt(row);
		final Class<?> oldType = prop.getType();
		final Class<?> newType = typeForName(str);
		if (newType != null && (!oldType.equals(newType))) {
			getOwner().setType(prop, newType);

			final B.A.A.O.G current = B.A.A.O.F_2.getInstance().getCurrent();
			if (getOwner().equals(current)) {
				onModified();
			}
			// Only a type change notifies the table; name and value edits fire no event here.
			fireTableRowsUpdated(row, row);
		}
	}

	//
	// Sets the given String as the given custom property's value. 
	//
	private void setValueFromText(
		E_3 prop,
		String str
	) {
		final Object currentValue = prop.isValueSet() ? prop.getValue() : null;
		// For non-String types the stored object never equals the text, so every edit of those
		// cells parses and writes again.
		if ((currentValue != null && !currentValue.equals(str)) ||
			(currentValue == null && str != null)) {
			final Object value = parseValue(prop.getType(), str);
			// The value-set flag follows the parse result, so unparsable text clears the
			// property's value rather than keeping the old one.
			getOwner().setValue(prop, value != null, value);

			final B.A.A.O.G current = B.A.A.O.F_2.getInstance().getCurrent();
			if (getOwner().equals(current)) {
				onModified();
			}
		}
	}
	//
	// Returns the number format used for formatting and parsing values.
	//
	private static NumberFormat numberFormat( ) {
		return B.A.A.B.F.A.E_2.numberFormat();
	}

	private static H_2 resources( ) {
		return B.A.A.K.D_2.getInstance().getBundle(BUNDLE_NAME);
	}

	static {
		// typeForName searches only these types, so Long and Float, though parseable, are never
		// returned by it.
		TYPES = new Class<?>[] {
			String.class,
			Boolean.class,
			Integer.class,
			Double.class,
			Document.class
		};
	}
}
