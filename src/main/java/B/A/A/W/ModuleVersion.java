package B.A.A.W;

public class ModuleVersion {
    private String version;
    private String implementationVersion;

    /**
     * Both fields start empty, so a default instance is never compatible.
     */
    public ModuleVersion() {
        this("", "");
    }

    public ModuleVersion(String version, String implementationVersion) {
        this.version = version;
        this.implementationVersion = implementationVersion;
    }

    public String getImplementationVersion() {
        return implementationVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setImplementationVersion(String implementationVersion) {
        this.implementationVersion = implementationVersion;
    }

    /**
     * Определение «совместимости»
     *
     * @param other версия, с которой осуществляется сравнение
     * @return true, если версии совместимы
     */
    public boolean isCompatible(ModuleVersion other) {
        // An empty version matches nothing. Versions must be exactly equal. A null other skips both
        // checks, and a null implementationVersion skips the implementation check.
        if ("".equals(version)) return false;
        if (other != null && !getVersion().equals(other.getVersion())) return false;
        if (other != null && implementationVersion != null) {
            if (!implementationVersion.equals(other.getImplementationVersion())) return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ModuleVersion{" +
                "version='" + version + '\'' +
                ", implementationVersion='" + implementationVersion + '\'' +
                '}';
    }
}
