/*
 * A module with a name, a version and an enabled flag that starts as true. Whether two modules are
 * compatible is decided by their versions.
 */
package B.A.A.W;

/**
 * A loaded module.
 */
public class G {
    private final String name;
    private final ModuleVersion version;
    private Boolean enabled = Boolean.TRUE;

    public G(String name, ModuleVersion version) {
        this.name = name;
        this.version = version;
    }

    public String Ɣ() {
        return name;
    }

    public ModuleVersion ƒ() {
        return version;
    }

    public Boolean Ə() {
        return enabled;
    }

    /**
     * Enables or disables the module.
     */
    public void Ă(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return whether this module's version is compatible with the other's
     */
    public boolean ą(G other) {
        return ƒ().isCompatible(other.ƒ());
    }
}
