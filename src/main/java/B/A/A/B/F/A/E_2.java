/*
 * Models named, typed custom properties that each belong to a scope, and a per-owner list that
 * checks whether a new name may be added. E_3 records whether a value was set separately from the
 * value itself, so a null value can still count as set. H is the owner's list. Callers ask isValid
 * before adding so that names stay unique within one scope.
 */
package B.A.A.B.F.A;

import B.A.A.e_2;
import D.H.B.D_2;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Custom properties.
 */
public class E_2 {
    /**
     * @return the format of number values, in the current locale
     */
    public static NumberFormat numberFormat() {
        // A new format is requested on each call, using the locale the e_2 service holds at that
        // moment, so a language change shows in the next formatted number.
        return NumberFormat.getInstance(e_2.getInstance().getLocale());
    }

    /**
     * A custom property: a name within its scope, a type and maybe a value.
     */
    public static class E_3 {
        private String name;
        private final D_2 scope;
        private Class<?> type;
        private Object value;
        /**
         * Kept apart from value so that null can be an explicit value. Only the constructor and
         * setValue change it.
         */
        private boolean valueSet;

        public E_3(String name, D_2 scope, Class<?> type, Object value) {
            this.name = name;
            this.scope = scope;
            this.type = type;
            // A non-null value counts as set and a null one as unset. A later setValue(true, null)
            // can still mark null as an explicit value.
            setValue(value != null, value);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Class<?> getType() {
            return type;
        }

        public void setType(Class<?> type) {
            this.type = type;
        }

        public Object getValue() {
            return value;
        }

        public boolean isValueSet() {
            return valueSet;
        }

        public void setValue(boolean set, Object value) {
            this.valueSet = set;
            this.value = value;
        }

        public D_2 getScope() {
            return scope;
        }
    }

    /**
     * The custom properties of one owner.
     */
    public static class H extends ArrayList<E_3> {
        /**
         * @return whether the name is not empty and no property of the scope has it
         */
        public boolean isValid(String name, D_2 scope) {
            if (name == null || name.length() == 0) {
                return false;
            }
            for (E_3 property : this) {
                // Scopes are compared by identity and names by case-sensitive equals. With "Size"
                // already in a scope, "size" still passes in that scope, and "Size" passes in any
                // other scope.
                if (property.getScope() == scope && property.getName().equals(name)) {
                    return false;
                }
            }
            return true;
        }
    }
}
