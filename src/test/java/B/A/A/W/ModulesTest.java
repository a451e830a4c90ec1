/*
 * Tests ModuleRegistry, ModulesTableModel and ModuleClassLoader with jar files built in a
 * temporary folder. The jar helper writes a manifest whose given attribute points to
 * "mod/module.properties", and load puts a descriptor there with the module's name and version.
 * The registry is the one instance from getInstance, so modules loaded in one test stay registered
 * in later ones. The table test answers the confirmation dialog that a checkbox edit shows. The
 * last test puts class loaders together, and it calls the private resolveLoaders by reflection to
 * check that a loader listing itself is refused.
 */
package B.A.A.W;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import B.A.A.Ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JOptionPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModulesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * All tests share this one registry instance, so the modules loaded by one test stay there for
     * the next.
     */
    private final ModuleRegistry registry = ModuleRegistry.getInstance();

    /** A class for a jar of its own. */
    public static class Probe {
    }

    /**
     * A null attribute writes a jar without a manifest, and a null entry writes a jar without
     * entries.
     */
    private File jar(String attribute, String entry, byte[] content) throws IOException {
        File file = folder.newFile();
        FileOutputStream stream = new FileOutputStream(file);
        JarOutputStream out;
        if (attribute != null) {
            Manifest manifest = new Manifest();
            manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
            manifest.getMainAttributes().putValue(attribute, "mod/module.properties");
            out = new JarOutputStream(stream, manifest);
        } else {
            out = new JarOutputStream(stream);
        }
        if (entry != null) {
            out.putNextEntry(new JarEntry(entry));
            out.write(content);
        }
        out.close();
        return file;
    }

    private G load(String name, String version) throws IOException {
        // The descriptor is in properties format, one key=value pair per line.
        String descriptor = "name=" + name + "\nversion=" + version + "\nimplementationVersion=1\n";
        return registry.load(jar(ModuleRegistry.MODULE_ATTRIBUTE, "mod/module.properties", descriptor.getBytes("UTF-8")));
    }

    @Test
    public void aLoadedModuleIsRegisteredAndFound() throws Exception {
        final G module = load("alpha", "7.1");
        assertEquals("alpha", module.Ɣ());
        assertEquals("7.1", module.ƒ().getVersion());
        assertSame(module, registry.findByName("alpha"));
        assertTrue(registry.findCompatible(module).contains(module));
        // beta's version 7.2 differs from alpha's 7.1, so alpha is not among the modules
        // compatible with beta.
        assertFalse(registry.findCompatible(load("beta", "7.2")).contains(module));
        // find returns the registered module for which the given A_2 answers true.
        assertSame(module, registry.find(new A_2() {
            public boolean ā(G candidate) {
                return candidate.ƒ().getVersion().equals("7.1");
            }
        }));
    }

    @Test
    public void aJarWithoutManifestAttributeOrDescriptorIsRefused() throws Exception {
        String[] messages = {"No Manifest found", "Manifest contains no entry for Yfx-Module",
                "Resource not found: mod/module.properties"};
        // The three jars fail at three points, in order: no manifest at all (the entry "x" only
        // keeps the jar from being empty), a manifest without the module attribute, and the
        // attribute with no descriptor entry.
        File[] jars = {jar(null, "x", new byte[0]), jar("Other", null, null), jar(ModuleRegistry.MODULE_ATTRIBUTE, null, null)};
        for (int k = 0; k < jars.length; k++) {
            try {
                registry.load(jars[k]);
                fail(messages[k]);
            } catch (FileNotFoundException e) {
                assertEquals(messages[k], e.getMessage());
            }
        }
    }

    @Test
    public void theModulesTableChangesTheStateOnlyWhenTheUserSaysYes() throws Exception {
        G module = load("gamma", "1.0");
        final ModulesTableModel model = new ModulesTableModel();
        assertEquals("Enabled", model.getColumnName(0));
        // The module loaded last is expected in the last row.
        final int row = model.getRowCount() - 1;
        assertEquals("gamma", model.getValueAt(row, 1));
        // Unchecking and answering yes disables the module.
        answer(model, row, false, JOptionPane.YES_OPTION);
        assertEquals(Boolean.FALSE, module.Ə());
        // Checking and answering no keeps the old state, so the box stays unchecked.
        answer(model, row, true, JOptionPane.NO_OPTION);
        assertEquals(Boolean.FALSE, model.getValueAt(row, 0));
    }

    /**
     * setValueAt runs on a thread of its own because it waits for the confirmation dialog. The
     * test thread finds the dialog, checks that the message names the module, and answers by
     * setting the pane's value, which closes the dialog. Then edit.get() waits for the edit to
     * finish and rethrows anything it threw.
     */
    private static void answer(final ModulesTableModel model, final int row, final boolean state, final int answer)
            throws Exception {
        FutureTask<Void> edit = new FutureTask<Void>(new Runnable() {
            public void run() {
                model.setValueAt(state, row, 0);
            }
        }, null);
        new Thread(edit).start();
        final JOptionPane pane = Ui.await(JOptionPane.class);
        assertTrue(String.valueOf(pane.getMessage()).contains("gamma"));
        Ui.edt(new Runnable() {
            public void run() {
                pane.setValue(answer);
            }
        });
        edit.get();
    }

    @Test
    public void theClassLoaderFindsClassesAndResourcesInAnyLoader() throws Exception {
        String className = Probe.class.getName();
        byte[] bytes = Files.readAllBytes(Paths.get(Probe.class.getResource("ModulesTest$Probe.class").toURI()));
        // The null parent makes this loader see only its jar, so a Probe it loads reports this
        // loader as its own.
        ClassLoader classes = new URLClassLoader(new URL[] {jar(null, className.replace('.', '/') + ".class", bytes).toURI().toURL()}, null);
        ClassLoader resources = new URLClassLoader(new URL[] {jar(null, "probe.txt", new byte[1]).toURI().toURL()}, null);
        // The resource is reachable only through the nested ModuleClassLoader, so finding it shows
        // that lookups go into nested loaders.
        ModuleClassLoader loader = new ModuleClassLoader(new ClassLoader[] {classes, new ModuleClassLoader(resources)});
        assertSame(classes, loader.loadClass(className).getClassLoader());
        assertNotNull(loader.getResource("probe.txt"));

        Method resolve = ModuleClassLoader.class.getDeclaredMethod("resolveLoaders", ClassLoader[].class);
        resolve.setAccessible(true);
        try {
            // Method.invoke wraps the IllegalArgumentException thrown for a loader that contains
            // itself in an InvocationTargetException.
            resolve.invoke(loader, new Object[] {new ClassLoader[] {loader}});
            fail("a loader that contains itself");
        } catch (InvocationTargetException e) {
            assertTrue(e.getCause() instanceof IllegalArgumentException);
        }
    }
}
