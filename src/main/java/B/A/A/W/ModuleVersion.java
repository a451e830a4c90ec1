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
     * @param ov версия, с которой осуществляется сравнение
     * @return true, если версии совместимы
     */
    public boolean isCompatible(ModuleVersion ov) {
        // An empty version matches nothing. Versions must be exactly equal. A null ov skips both
        // checks, and a null implementationVersion skips the implementation check.
        if ("".equals(version)) return false;
        if (ov != null && !getVersion().equals(ov.getVersion())) return false;
        if (ov != null && implementationVersion != null) {
            if (!implementationVersion.equals(ov.getImplementationVersion())) return false;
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
