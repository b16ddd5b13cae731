import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step that Maven has no plugin for: puts the classes of every AAR dependency on the class
 * path (main AARs into target/classes, test-only ones into target/test-classes), then runs Debian's
 * aapt over the app's and the libraries' resources to make the R classes and the resource package
 * that Robolectric loads (named in com/android/tools/test_config.properties).
 *
 * Usage: java tools/AndroidBuild.java BASEDIR BUILD_DIRECTORY FRAMEWORK_RES_APK
 */
public class AndroidBuild {
    /** R classes that the tree holds itself, with their numeric ids. */
    static final Set<String> OWN_R = Set.of("androidx.viewpager", "coil3.core", "com.shockwave.pdfium");
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches either the attribute declaration or a style item that sets it; both are removed
     * whole.
     */
    static final Pattern NEW_ATTR = Pattern.compile("<attr name=\"android:(lStar)\"\\s*/>|<item name=\"android:(lStar)\">[^<]*</item>");
    static final Pattern NEW_API = Pattern.compile(".*-v(\\d+)$");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2];
        Path classes = Files.createDirectories(target.resolve("classes"));
        Path testClasses = Files.createDirectories(target.resolve("test-classes"));
        Path resRoot = target.resolve("aar-res");
        Set<String> moduleNames = new HashSet<>();
        List<Path> libRes = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> mainAars = new HashSet<>();
        // The jars are unpacked once a build directory: a stamp beside them says it's done.
        Path mainStamp = classes.resolve(".aars-unpacked"), testStamp = testClasses.resolve(".aars-unpacked");
        boolean unpackMain = !Files.exists(mainStamp), unpackTest = !Files.exists(testStamp);
        for (Path aar : list(target.resolve("aars/main"))) {
            mainAars.add(aar.getFileName().toString());
            // With the stamp present the jars are not unpacked again, but the manifest and
            // resources are still read so the R step below always has its inputs.
            String pkg = unpack(aar, unpackMain ? classes : null, resRoot, moduleNames, libRes);
            // These packages are left out of --extra-packages so aapt does not generate a second R
            // class beside the one the tree holds.
            if (pkg != null && !OWN_R.contains(pkg)) packages.add(pkg);
        }
        for (Path aar : list(target.resolve("aars/test"))) {
            // An AAR that is also a main dependency is skipped, since its classes are already on
            // the main class path.
            if (unpackTest && !mainAars.contains(aar.getFileName().toString())) unpack(aar, testClasses, null, moduleNames, null);
        }
        // The stamps are written only after both loops, so an unpack that throws leaves no stamp
        // and is retried on the next build.
        Files.writeString(mainStamp, "");
        Files.writeString(testStamp, "");
        Path gen = target.resolve("generated-sources/r");
        // Cleared first so R classes of libraries that were since dropped don't stay in the
        // sources.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Path r : libRes) cmd.addAll(List.of("-S", r.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Robolectric reads this file to find the manifest, resources and assets.
        String manifestText = Files.readString(manifest);
        Path testManifest = target.resolve("test-manifest/AndroidManifest.xml");
        Files.createDirectories(testManifest.getParent());
        // Compose's ui-test opens androidx.activity.ComponentActivity: registered for tests only.
        Files.writeString(testManifest, manifestText.replace("</application>",
                "    <activity android:name=\"androidx.activity.ComponentActivity\" android:exported=\"true\" />\n    </application>"));
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + testManifest + "\n"
                + "android_merged_resources=" + appRes + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.selnebex.cpv\n");
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (var s = Files.list(dir)) {
            // Sorted so the -S order and the suffix each module file gets are the same on every
            // build.
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
        }
    }

    /** Unpacks an AAR's jars into out and its res into resRoot; returns its package when it has resources. */
    static String unpack(Path aar, Path out, Path resRoot, Set<String> moduleNames, List<Path> libRes) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        String pkg = null;
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (out != null && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unjar(in, out, moduleNames);
                    }
                } else if (n.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (resRoot != null && n.startsWith("res/")) {
                    String dir = n.split("/")[1];
                    Matcher v = NEW_API.matcher(dir);
                    // aapt links against an Android 10 framework: newer resource folders can't link.
                    if (v.matches() && Integer.parseInt(v.group(1)) > 29) continue;
                    Path dest = resRoot.resolve(name).resolve(n);
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        if (dir.startsWith("values")) {
                            // aapt (v1) knows ids only in their older form.
                            String xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                            // For example <id name="foo"/> becomes <item name="foo" type="id"/>.
                            xml = ID_TAG.matcher(xml).replaceAll("<item name=\"$1\" type=\"id\"/>");
                            // ... and not the framework attributes newer than Android 10.
                            Files.writeString(dest, NEW_ATTR.matcher(xml).replaceAll(""));
                        } else {
                            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                    hasRes = true;
                }
            }
        }
        // A library without resources gets no -S entry and no extra R package, and neither does
        // one whose manifest has no package attribute.
        if (hasRes) {
            libRes.add(resRoot.resolve(name).resolve("res"));
            return pkg;
        }
        return null;
    }

    static void unjar(InputStream jar, Path out, Set<String> moduleNames) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // These files would collide in the flat class directory, one from every jar.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            if (n.endsWith(".kotlin_module")) {
                // Kotlin finds top-level functions through these; keep each under its own name.
                String unique = n;
                // The first copy keeps its name and later ones get a numbered suffix, e.g. a
                // second "META-INF/x.kotlin_module" is written as "META-INF/x-2.kotlin_module".
                // The set is shared across all jars of this run, so two AARs never overwrite each
                // other's module file.
                for (int i = 2; !moduleNames.add(unique); i++) unique = n.replace(".kotlin_module", "-" + i + ".kotlin_module");
                n = unique;
            }
            Path dest = out.resolve(n);
            Files.createDirectories(dest.getParent());
            // A later jar overwrites same-named files from an earlier one.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse order deletes files before the directories that hold them.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
