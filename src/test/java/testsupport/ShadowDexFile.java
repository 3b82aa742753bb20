/*
 * Lets Robolectric tests list classes the way code on a device lists the dex entries of its APK.
 * Any DexFile made or loaded under this shadow ignores its path, and entries() returns the class
 * names found on the JVM class path. classNames() builds that list once from classPath(), which
 * also adds the entries a jar manifest names in its Class-Path. className() turns each .class file
 * path into a binary class name. Closing does nothing, since no file is ever held open.
 */
package testsupport;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import dalvik.system.DexFile;

/**
 * The host's part of dalvik.system.DexFile: on a device it lists the classes of the APK's dex; here
 * it lists the classes on the JVM class path, so that ARouter.init finds the generated route
 * tables and its own services as it does on a device. Registered in robolectric.properties.
 */
@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {
    /**
     * Filled by the first classNames() call and then shared by every instance, so the class path
     * is scanned only once.
     */
    private static List<String> classNames;

    /**
     * Replaces the real constructor, so the file named by fileName is neither opened nor checked.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
        // The arguments are ignored. The result is a DexFile whose methods run this shadow, so its
        // entries() gives the class-path list as well.
        return Shadow.newInstanceOf(DexFile.class);
    }

    @Implementation
    protected Enumeration<String> entries() {
        // Every instance gives the same list, whatever file it was made for.
        return Collections.enumeration(classNames());
    }

    @Implementation
    protected void close() {
    }

    /**
     * Synchronized so that two first calls cannot both scan and overwrite the cache. The
     * LinkedHashSet keeps class-path order and drops a class that two entries both hold.
     */
    private static synchronized List<String> classNames() {
        if (classNames == null) {
            Set<String> names = new LinkedHashSet<>();
            for (String entry : classPath()) {
                Path path = Paths.get(entry);
                if (Files.isDirectory(path)) {
                    // A directory that can't be walked is skipped, and any names found before the
                    // failure stay in the set.
                    try (Stream<Path> walk = Files.walk(path)) {
                        walk.filter(p -> p.toString().endsWith(".class"))
                                .forEach(p -> names.add(className(path.relativize(p).toString())));
                    } catch (IOException ignored) {
                    }
                } else if (entry.endsWith(".jar") && Files.isRegularFile(path)) {
                    // Only existing .jar files reach this branch; a missing path or any other kind
                    // of file adds nothing. A jar that fails while being read keeps the names
                    // added before the failure.
                    try (ZipFile zip = new ZipFile(entry)) {
                        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                            String name = e.nextElement().getName();
                            if (name.endsWith(".class")) {
                                names.add(className(name));
                            }
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
            classNames = new ArrayList<>(names);
        }
        return classNames;
    }

    private static String className(String file) {
        // A directory walk gives paths with the platform separator, while jar entries always use
        // '/', so both are turned into '.'. For example, "com/a/B$C.class" gives "com.a.B$C".
        return file.substring(0, file.length() - ".class".length()).replace(File.separatorChar, '.').replace('/', '.');
    }

    /** java.class.path, with the Class-Path of a manifest-only jar (as Surefire starts the JVM) opened up. */
    private static List<String> classPath() {
        List<String> entries = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            entries.add(entry);
            // Every jar is opened to look for a manifest. A jar that can't be opened, or that has
            // no Class-Path, adds only itself.
            if (entry.endsWith(".jar")) {
                try (JarFile jar = new JarFile(entry)) {
                    Manifest manifest = jar.getManifest();
                    String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                    if (classPath != null) {
                        for (String url : classPath.trim().split("\\s+")) {
                            // Class-Path holds space-separated URLs, and each one is turned into a
                            // file path. A URL that isn't an absolute file URI throws, which ends
                            // the reading of that manifest.
                            entries.add(Paths.get(new java.net.URI(url)).toString());
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return entries;
    }
}
