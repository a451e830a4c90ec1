package B.A.A.W;

import B.A.A.S.R;
import B.A.A.S.i;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * <p>
 * Module registry
 * </p>
 */
public class ModuleRegistry {

    protected final static String MODULE_ATTRIBUTE = "Yfx-Module";

    public static ModuleRegistry getInstance() {
        return B.A.A.X.M.ħ().ā(ModuleRegistry.class);
    }

    public R getModulesRoot() {
        return i.getInstance().ą("system", "modules");
    }

    /**
     * Find modules compatible with the passed
     *
     * @param reference the reference version
     * @return Return list of compatibles
     */
    public List<G> findCompatible(G reference) {
        List<G> res = new ArrayList<G>();
        // Items without a G are skipped. The result is never null and keeps child order.
        for (R item : getModulesRoot().Đ()) {
            G module = item.ā(G.class);
            if (module != null && module.ą(reference)) {
                res.add(module);
            }
        }
        return res;
    }

    /**
     * Find module with the given name. First occurence will be returned
     *
     * @param name the name to searh by
     * @return the found module or null
     */
    public G findByName(final String name) {
        // name must not be null. The first match in child order is returned.
        for (R item : getModulesRoot().Đ()) {
            G module = item.ā(G.class);
            if (module != null && name.equals(module.Ɣ())) return module;
        }
        return null;
    }

    public G find(A_2 matcher) {
        for (R item : getModulesRoot().Đ()) {
            G module = item.ā(G.class);
            if (module != null && matcher.ā(module)) return module;
        }
        return null;
    }

    /**
     * Load module via load manifest and init module
     *
     * @param jar module jar file
     * @return created module
     * @throws IOException if error occurred
     */
    public G load(File jar) throws IOException {
        // at first, create classloader
        URL jarURL = jar.toURI().toURL();
        // URLClassLoader asks its parent first, so a resource at the same path visible to the
        // system class loader is found before the jar's.
        URLClassLoader cl = new URLClassLoader(new URL[]{jarURL});
        JarFile file = new JarFile(jar);
        Manifest manifest = file.getManifest();
        file.close();
        // A missing manifest, attribute or resource is reported as FileNotFoundException.
        if (manifest == null) throw new FileNotFoundException("No Manifest found");
        // The attribute value is a resource path inside the jar, resolved through cl.
        String path = manifest.getMainAttributes().getValue(MODULE_ATTRIBUTE);
        if (path == null) throw new FileNotFoundException("Manifest contains no entry for " + MODULE_ATTRIBUTE);
        URL mURL = cl.getResource(path);
        if (mURL == null) {
            cl.close();
            throw new FileNotFoundException("Resource not found: " + path);
        }
        C_2 loader = new C_2();
        // The module is created from cl and mURL before run() is called, and it is returned only
        // after run() completes.
        G module = loader.ā(cl, mURL);
        loader.run();
        return module;
    }
}
