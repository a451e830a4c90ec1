/*
 * Builds a module from a properties descriptor. When run, it adds a registry node with that module
 * attached under the module root. ā must be called before run, since run uses the module stored in
 * the field.
 */
package B.A.A.W;

import B.A.A.S.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * Makes a module from its descriptor and, when run, registers it.
 */
public class C_2 implements Runnable {
    private G module;

    /**
     * Reads the descriptor, a properties file with name, version and implementationVersion.
     */
    public G ā(ClassLoader cl, URL descriptor) throws IOException {
        Properties properties = new Properties();
        InputStream in = descriptor.openStream();
        try {
            properties.load(in);
        } finally {
            // The stream is closed even when loading fails.
            in.close();
        }
        // A missing version reads as empty text, while a missing implementationVersion stays null.
        module = new G(properties.getProperty("name"), new ModuleVersion(properties.getProperty("version", ""),
                properties.getProperty("implementationVersion")));
        return module;
    }

    public void run() {
        R item = new R(module.Ɣ(), null);
        item.attach(module);
        ModuleRegistry.getInstance().getModulesRoot().Đ().add(item);
    }
}
