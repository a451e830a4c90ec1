/*
 * The test shows that ModuleVersion is compatible only when both the version and the
 * implementation version match. Two versions built without arguments are not compatible with each
 * other, and null counts as compatible.
 */
package B.A.A.W;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ModuleVersionTest {
    @Test
    public void compatibleOnlyWithTheSameVersionAndImplementationVersion() {
        ModuleVersion version = new ModuleVersion("1.0", "a");
        assertTrue(version.isCompatible(new ModuleVersion("1.0", "a")));
        assertFalse(version.isCompatible(new ModuleVersion("2.0", "a")));
        assertFalse(version.isCompatible(new ModuleVersion("1.0", "b")));
        assertFalse(new ModuleVersion().isCompatible(new ModuleVersion()));
        assertTrue(version.isCompatible(null));
    }
}
