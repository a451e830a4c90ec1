/*
 * Combines several class loaders into one and answers class, resource and package lookups by
 * asking them in turn. The constructor flattens the given loaders: duplicates are dropped, and
 * each transitive ModuleClassLoader is replaced by the loaders it holds, so lookups walk a flat
 * array. A nested ModuleClassLoader that stays in that array is reached through its protected
 * lookup methods rather than its public ones. Packages found or defined are cached in a map shared
 * by getPackageInternal and definePackage and guarded by locking on that map.
 */
package B.A.A.W;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Aggregates multiple classloaders
 */
public class ModuleClassLoader extends ClassLoader {
    /**
     * Package cache keyed by dotted package name; it holds only non-null results.
     */
    private final Map<String, Package> packages = new HashMap<String, Package>(15);
    private final ClassLoader[] loaders;
    /**
     * When true, an enclosing ModuleClassLoader absorbs this loader's members instead of keeping
     * this loader as one entry.
     */
    private final boolean transitive;

    public ModuleClassLoader(ClassLoader[] loaders) {
        this(loaders, true);
    }

    public ModuleClassLoader(ClassLoader loader) {
        this(new ClassLoader[]{loader}, true);
    }

    public ModuleClassLoader(ClassLoader[] loaders, boolean transitive) {
        this.loaders = resolveLoaders(loaders);
        this.transitive = transitive;
    }

    private ClassLoader[] resolveLoaders(ClassLoader[] loaders) {
        // The set removes duplicate entries before flattening.
        Set<ClassLoader> set = new HashSet<ClassLoader>(Arrays.asList(loaders));
        Set<ClassLoader> resolved = new HashSet<ClassLoader>(loaders.length * 10 + 20);
        for (ClassLoader loader : set) {
            collectLoaders(loader, resolved);
        }
        // The order follows HashSet iteration, not the order the loaders were passed in.
        return resolved.toArray(new ClassLoader[resolved.size()]);
    }

    private void collectLoaders(ClassLoader loader, Set<ClassLoader> out) {
        // Compares against the loader now being built, so it cannot end up among its own members.
        if (loader == this) {
            throw new IllegalArgumentException("Cyclic class loader dependency detected!");
        }
        if (loader instanceof ModuleClassLoader) {
            ModuleClassLoader cl = (ModuleClassLoader) loader;
            if (cl.transitive) {
                // transitive loaders are replaced by the loaders they aggregate
                for (ClassLoader nested : cl.loaders) {
                    collectLoaders(nested, out);
                }
                return;
            }
        }
        // Plain loaders and non-transitive module loaders are kept as a single entry.
        out.add(loader);
    }

    @Override
    public URL getResource(final String resourceName) {
        // The first loader that returns a non-null URL wins; null means no loader had it.
        URL resource = null;
        for (ClassLoader loader : loaders) {
            // nested module loaders are asked for their own resources only
            if (loader instanceof ModuleClassLoader) {
                // findResource here defers to ClassLoader.findResource, so a nested module loader
                // adds a resource only if a subclass overrides it.
                resource = ((ModuleClassLoader) loader).findResource(resourceName);
            } else {
                resource = loader.getResource(resourceName);
            }
            if (resource != null) break;
        }
        return resource;
    }

    @Override
    public Enumeration<URL> getResources(final String resourceName) throws IOException {
        List<Enumeration<URL>> enums = new ArrayList<Enumeration<URL>>(loaders.length);
        boolean empty = true;
        for (ClassLoader loader : loaders) {
            Enumeration<URL> items;
            if (loader instanceof ModuleClassLoader) {
                items = ((ModuleClassLoader) loader).findModuleResources(resourceName);
            } else {
                items = loader.getResources(resourceName);
            }
            // The shared EMPTY marker is compared by identity, so a plain loader's result is kept
            // even when it has no elements.
            if (items != EmptyEnumeration.EMPTY) enums.add(items);
            empty &= items == EmptyEnumeration.EMPTY;
        }
        // For example, three loaders of which two give EMPTY return the third enumeration itself,
        // with no wrapper.
        if (empty) return EmptyEnumeration.EMPTY;
        if (enums.size() == 1) return enums.get(0);
        return new CompoundEnumeration(enums);
    }

    protected Enumeration<URL> findModuleResources(final String name) {
        // By default a nested module loader adds nothing to getResources.
        return EmptyEnumeration.EMPTY;
    }

    @Override
    protected URL findResource(String name) {
        return super.findResource(name);
    }

    @Override
    protected synchronized Class<?> loadClass(final String className, final boolean resolve) throws ClassNotFoundException {
        // For "a.b.C", i is 3, binaryName is "a/b/C.class" and packageName is "a/b/". A class
        // without a package gives i of -1 and an empty packageName.
        int i = className.lastIndexOf('.');
        String binaryName = className.replace('.', '/').concat(".class");
        String packageName = binaryName.substring(0, i + 1);
        Class<?> clazz = findClassInLoaders(binaryName, packageName, className);
        // findClassInLoaders returns null rather than throwing when no loader has the class.
        if (clazz == null) throw new ClassNotFoundException(className);
        if (resolve) resolveClass(clazz);
        return clazz;
    }

    protected Class<?> findClassInLoaders(final String binaryName, final String packageName, final String className) throws ClassNotFoundException {
        Class<?> clazz = findLoadedClass(className);
        if (clazz != null) return clazz;
        // Loaders are tried in array order, and the first class found is returned.
        for (ClassLoader loader : loaders) {
            if (loader instanceof ModuleClassLoader) {
                clazz = ((ModuleClassLoader) loader).findClassInLoaders(binaryName, packageName, className);
                if (clazz != null) return clazz;
                continue;
            }
            try {
                // A ClassNotFoundException here is swallowed so the next loader is tried.
                return loader.loadClass(className);
            } catch (ClassNotFoundException ignore) {
            }
        }
        return clazz;
    }

    @Override
    protected Package getPackage(final String name) {
        // For "a.b" the binary name is "a/b/".
        String binaryName = name.replace('.', '/').concat("/");
        return getPackageInternal(name, binaryName, true);
    }

    /**
     * Nested loaders are asked with resolve false, so only their caches count. The final fallback
     * is super.getPackage.
     */
    protected Package getPackageInternal(final String packageName, final String binaryName, final boolean resolve) {
        synchronized (packages) {
            Package p = packages.get(packageName);
            if (p != null) return p;
            if (!resolve) return null;
            for (ClassLoader loader : loaders) {
                if (loader instanceof ModuleClassLoader) {
                    p = ((ModuleClassLoader) loader).getPackageInternal(packageName, binaryName, false);
                    if (p != null) break;
                }
            }
            // Falls back to the packages ClassLoader itself knows for this loader and its parents.
            if (p == null) p = super.getPackage(packageName);
            // A null result is not cached, so a later call looks again.
            if (p != null) packages.put(packageName, p);
            return p;
        }
    }

    @Override
    protected Package definePackage(final String name, final String specTitle, final String specVersion, final String specVendor, final String implTitle, final String implVersion, final String implVendor, final URL sealBase) throws IllegalArgumentException {
        // The superclass throws IllegalArgumentException for a name that is already defined, and
        // the cache is then left unchanged.
        Package p = super.definePackage(name, specTitle, specVersion, specVendor, implTitle, implVersion, implVendor, sealBase);
        synchronized (packages) {
            packages.put(name, p);
        }
        return p;
    }

    @Override
    public String toString() {
        // Each entry is followed by ", ", and an empty array gives an empty string.
        StringBuilder sb = new StringBuilder(loaders.length * 20);
        for (ClassLoader loader : loaders) {
            sb.append(loader.toString());
            sb.append(", ");
        }
        return sb.toString();
    }

    /**
     * Reads a list of enumerations one after another, moving to the next when the current one runs
     * out.
     */
    final static class CompoundEnumeration implements Enumeration<URL> {
        private final List<Enumeration<URL>> enumerations;
        private Enumeration<URL> current;
        private int index;

        CompoundEnumeration(final List<Enumeration<URL>> enumerations) {
            this.enumerations = enumerations;
            // Sets index to 0 together with current; an empty list leaves current null, so
            // hasMoreElements returns false at once.
            current = enumerations.isEmpty() ? null : enumerations.get(index = 0);
        }

        public boolean hasMoreElements() {
            for (; ; ) {
                if (current == null) return false;
                if (current.hasMoreElements()) return true;
                // Skips exhausted enumerations until one has elements or the list ends.
                if (enumerations.size() > ++index) {
                    current = enumerations.get(index);
                } else {
                    current = null;
                    break;
                }
            }
            return false;
        }

        public URL nextElement() {
            // Reads only from current, so hasMoreElements must be called first to move past
            // exhausted enumerations.
            return current.nextElement();
        }
    }

    final static class EmptyEnumeration implements Enumeration<URL> {
        /**
         * Shared instance that getResources and findModuleResources compare by identity.
         */
        public static final Enumeration<URL> EMPTY = new EmptyEnumeration();

        public boolean hasMoreElements() {
            return false;
        }

        public URL nextElement() {
            throw new IndexOutOfBoundsException();
        }
    }

}
