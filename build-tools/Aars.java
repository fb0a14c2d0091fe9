import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

// java Aars.java classes AAR_DIR CLASSES_OUT [RES_OUT] | aapt FRAMEWORK MANIFEST APP_RES RES_OUT GEN APK TEST_CONFIG [ASSETS]
//   | sources EXCLUDED_LIST OUT SRC_DIR...
public class Aars {
  public static void main(String[] a) throws Exception {
    if (a[0].equals("classes")) classes(Paths.get(a[1]), Paths.get(a[2]), a.length > 3 ? Paths.get(a[3]) : null);
    else if (a[0].equals("sources")) sources(Paths.get(a[1]), Paths.get(a[2]), Arrays.copyOfRange(a, 3, a.length));
    else aapt(a[1], a[2], a[3], Paths.get(a[4]), Paths.get(a[5]), Paths.get(a[6]), Paths.get(a[7]), a.length > 8 ? a[8] : null);
  }

  // Copies the source folders into one, less the files (paths under a source folder) that the list leaves out.
  static void sources(Path excludedList, Path out, String[] dirs) throws IOException {
    Set<String> excluded = new HashSet<>();
    if (Files.exists(excludedList))
      for (String l : Files.readAllLines(excludedList)) if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
    if (Files.isDirectory(out)) try (var s = Files.walk(out)) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
    int n = 0;
    for (String d : dirs) {
      Path root = Paths.get(d);
      if (!Files.isDirectory(root)) continue;
      List<Path> files = new ArrayList<>();
      try (var s = Files.walk(root)) { s.filter(Files::isRegularFile).forEach(files::add); }
      for (Path f : files) {
        String rel = root.relativize(f).toString().replace('\\', '/');
        if (excluded.contains(rel) || !(rel.endsWith(".java") || rel.endsWith(".kt"))) continue;
        Path t = out.resolve(rel);
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        n++;
      }
    }
    System.out.println("[sources] " + n + " files -> " + out + " (" + excluded.size() + " left out)");
  }

  static void classes(Path aarDir, Path out, Path resOut) throws IOException {
    Files.createDirectories(out);
    if (!Files.isDirectory(aarDir)) return;
    List<Path> aars = new ArrayList<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
    Collections.sort(aars);
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      int classes = 0;
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) { classes += copyJar(in, out); }
          } else if (resOut != null && (n.startsWith("res/") || n.equals("AndroidManifest.xml"))) {
            byte[] b = zip.getInputStream(e).readAllBytes();
            Path t = resOut.resolve(name).resolve(n.equals("AndroidManifest.xml") ? "package.txt" : n);
            Files.createDirectories(t.getParent());
            if (n.equals("AndroidManifest.xml")) Files.writeString(t, packageOf(new String(b, "UTF-8")));
            else if (n.matches("res/values[^/]*/[^/]+\\.xml")) Files.writeString(t, forAapt1(new String(b, "UTF-8")));
            else if (n.matches("res/[^/]+/[^/]+\\.xml")) Files.writeString(t, new String(b, "UTF-8").replace("\"@id/", "\"@+id/"));
            else Files.write(t, b);
          }
        }
      }
      if (resOut != null) expandMacros(resOut.resolve(name).resolve("res"));
      System.out.println("[aar] " + name + ": " + classes + " classes -> " + out);
    }
  }

  static void aapt(String framework, String manifest, String appRes, Path resOut, Path gen, Path apk, Path testConfig,
      String assets) throws Exception {
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
        "-I", framework, "-J", gen.toString(), "-F", apk.toString(), "-S", appRes));
    if (assets != null && Files.isDirectory(Paths.get(assets))) cmd.addAll(List.of("-A", assets));
    Set<String> packages = new TreeSet<>();
    List<Path> libs = new ArrayList<>();
    if (Files.isDirectory(resOut)) try (DirectoryStream<Path> ds = Files.newDirectoryStream(resOut)) { ds.forEach(libs::add); }
    Collections.sort(libs);
    for (Path lib : libs) {
      if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
      Path p = lib.resolve("package.txt");
      if (Files.exists(p) && !Files.readString(p).isBlank()) packages.add(Files.readString(p).trim());
    }
    if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
    System.out.println("[aapt] " + String.join(" ", cmd));
    if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("aapt failed");
    Files.createDirectories(testConfig.getParent());
    Files.writeString(testConfig, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
        + "\nandroid_custom_package=" + packageOf(Files.readString(Paths.get(manifest))) + "\n");
  }

  static String packageOf(String manifest) {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
    return m.find() ? m.group(1) : "";
  }

  // aapt2-only syntax -> aapt v1
  static String forAapt1(String xml) {
    xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>");
    xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%)\\s*</dimen>",
        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    Matcher m = Pattern.compile("(?s)<declare-styleable\\b.*?</declare-styleable>").matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher a = Pattern.compile("(?s)\\s*<attr\\b([^>]*?)(/>|>.*?</attr>)").matcher(m.group());
      StringBuilder b = new StringBuilder();
      while (a.find()) {
        Matcher n = Pattern.compile("name=\"([^\"]+)\"").matcher(a.group(1));
        String name = n.find() ? n.group(1) : "", text = a.group();
        if (name.startsWith("android:") && text.endsWith("/>")) text = text.replaceAll("\\s+format=\"[^\"]*\"", "");
        a.appendReplacement(b, Matcher.quoteReplacement(seen.add(name) ? text : ""));
      }
      a.appendTail(b);
      m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static void expandMacros(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> xmls = new ArrayList<>();
    try (var s = Files.walk(res)) { s.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add); }
    Map<String, String> macros = new HashMap<>();
    Pattern def = Pattern.compile("(?s)\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>");
    for (Path f : xmls) for (Matcher m = def.matcher(Files.readString(f)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
    if (macros.isEmpty()) return;
    for (Path f : xmls) {
      String x = def.matcher(Files.readString(f)).replaceAll("");
      for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
        Matcher u = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (u.find()) u.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(u.group(1), u.group())));
        x = u.appendTail(sb).toString();
      }
      Files.writeString(f, x);
    }
  }

  static int copyJar(ZipInputStream in, Path out) throws IOException {
    int n = 0;
    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
      Path t = out.resolve(e.getName()).normalize();
      if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) || !t.startsWith(out)) continue;
      Files.createDirectories(t.getParent());
      Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      if (e.getName().endsWith(".class")) n++;
    }
    return n;
  }
}
