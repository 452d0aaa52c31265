import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step for a plain-Maven build (no Gradle, no Android SDK).
 * Runs as a JDK single-file program: `java tools/AndroidResources.java --opt value ...`.
 *
 *  1. unpacks every AAR (list files written by dependency:build-classpath -DincludeTypes=aar)
 *     and copies classes.jar + libs/*.jar contents into target/classes (test-only AARs:
 *     target/test-classes);
 *  2. builds a small "android" (0x01) extension package declaring the public framework resources
 *     that exist in android-all (API 35) but not in the API-29 framework-res.apk we link against
 *     (android:attr/lStar, android:color/system_*, ...), with their real ids;
 *  3. aapt2 compile of the app res/ and every AAR res/ (after expanding <macro>s, which the
 *     Debian aapt2 does not know);
 *  4. aapt2 link twice: pass 1 to learn real resource names, then with --stable-ids generated
 *     from the committed R.java files so that every committed id is reproduced;
 *  5. checks the committed R.java files against the linked table (ids and styleable arrays);
 *  6. writes R.java for every library package (fields from the AAR's R.txt, values from the
 *     linked table) except the packages whose R.java is committed.
 */
public class AndroidResources {
  static final Map<String, String> opts = new HashMap<>();
  static Path work;

  public static void main(String[] args) throws Exception {
    for (int i = 0; i + 1 < args.length; i += 2) opts.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    long t0 = System.currentTimeMillis();
    work = Paths.get(req("work"));
    Path classes = Paths.get(req("classes"));
    Path testClasses = Paths.get(req("test-classes"));
    Path rOut = Paths.get(req("r-out"));
    Path apk = Paths.get(req("apk"));
    String aapt2 = opts.getOrDefault("aapt2", "aapt2");
    String appPackage = req("package");

    List<Path> mainAars = readList(req("aars"));
    List<Path> testAars = readList(req("test-aars"));
    testAars.removeAll(mainAars);
    mainAars.sort(Comparator.comparing(p -> p.getFileName().toString()));

    deleteTree(work);
    Files.createDirectories(work);

    // 1. AARs
    List<Lib> libs = new ArrayList<>();
    for (Path aar : mainAars) libs.add(unpack(aar, work.resolve("aar"), classes));
    for (Path aar : testAars) unpack(aar, work.resolve("aar"), testClasses);

    // 2. framework extension
    List<String> includes = new ArrayList<>(List.of(req("framework")));
    if (opts.containsKey("android-all")) includes.add(buildFrameworkExtension(aapt2).toString());

    // 3. compile
    Map<String, String> macros = new LinkedHashMap<>();
    for (Lib l : libs) if (l.res != null) collectMacros(l.res, macros);
    Path resRoot = work.resolve("res");
    Path flatRoot = work.resolve("flat");
    Files.createDirectories(flatRoot);
    List<Callable<Path>> jobs = new ArrayList<>();
    jobs.add(compileJob(aapt2, Paths.get(req("app-res")), resRoot.resolve("app"), flatRoot.resolve("app.zip"), macros));
    for (Lib l : libs)
      if (l.res != null) jobs.add(compileJob(aapt2, l.res, resRoot.resolve(l.name), flatRoot.resolve(l.name + ".zip"), macros));
    ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    List<Path> flats = new ArrayList<>();
    try {
      for (Future<Path> f : pool.invokeAll(jobs)) flats.add(f.get());
    } finally {
      pool.shutdown();
    }
    Path appFlat = flats.remove(0);

    // 4. link (libraries as overlays in a fixed order, the app last so it wins)
    List<String> link = new ArrayList<>(List.of(aapt2, "link", "--auto-add-overlay",
        "--manifest", req("manifest")));
    for (String inc : includes) { link.add("-I"); link.add(inc); }
    if (opts.containsKey("assets") && Files.isDirectory(Paths.get(opts.get("assets")))) { link.add("-A"); link.add(opts.get("assets")); }
    for (Path f : flats) { link.add("-R"); link.add(f.toString()); }
    link.add("-R"); link.add(appFlat.toString());

    Map<String, Committed> committed = readCommittedR(req("committed-r"));
    Path stableIds = work.resolve("stable-ids.txt");
    if (!committed.isEmpty()) {
      Path pass1Ids = work.resolve("pass1-ids.txt");
      List<String> pass1 = new ArrayList<>(link);
      pass1.addAll(List.of("-o", work.resolve("pass1.ap_").toString(), "--emit-ids", pass1Ids.toString()));
      run(pass1, "aapt2 link (pass 1)");
      writeStableIds(committed, pass1Ids, stableIds, appPackage);
    }
    Files.createDirectories(apk.getParent());
    Path symbols = work.resolve("R.txt");
    List<String> pass2 = new ArrayList<>(link);
    pass2.addAll(List.of("-o", apk.toString(), "--output-text-symbols", symbols.toString(), "--emit-ids", work.resolve("ids.txt").toString()));
    if (!committed.isEmpty()) { pass2.add("--stable-ids"); pass2.add(stableIds.toString()); }
    Files.write(work.resolve("aapt2-link-command.txt"), List.of(String.join(" ", pass2)));
    run(pass2, "aapt2 link");

    // 5. committed R.java must agree with the linked table
    Map<String, String> table = readSymbols(symbols);
    verifyCommitted(committed, table);

    // committed R classes must contain every symbol their library's R.txt declares
    for (Lib l : libs) {
      Committed c = l.pkg == null ? null : committed.get(l.pkg);
      if (c == null || l.rTxt == null) continue;
      List<String> lacking = new ArrayList<>();
      for (String key : readSymbols(l.rTxt).keySet()) if (!c.fields.containsKey(key)) lacking.add(key);
      if (!lacking.isEmpty())
        throw new IllegalStateException(c.file + " lacks fields used by " + l.name + ": " + lacking);
    }

    // 6. library R classes
    deleteTree(rOut);
    int rCount = 0, missing = 0;
    Set<String> done = new HashSet<>();
    for (Lib l : libs) {
      if (l.pkg == null || l.rTxt == null || l.pkg.equals(appPackage) || committed.containsKey(l.pkg) || !done.add(l.pkg)) continue;
      missing += writeLibraryR(l, table, rOut);
      rCount++;
    }
    System.out.printf("[android-resources] %d AARs (+%d test-only), %d res dirs, %d library R classes%s, committed R: %s, %d ms%n",
        mainAars.size(), testAars.size(), flats.size() + 1, rCount,
        missing > 0 ? " (" + missing + " symbols not in the table, set to 0)" : "",
        committed.keySet(), System.currentTimeMillis() - t0);
  }

  // ------------------------------------------------------------------------------------------
  // AARs

  static class Lib { String name; String pkg; Path res; Path rTxt; }

  static Lib unpack(Path aar, Path into, Path classesDir) throws IOException {
    Lib lib = new Lib();
    lib.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = into.resolve(lib.name);
    unzip(aar, dir, null);
    Path classesJar = dir.resolve("classes.jar");
    if (Files.exists(classesJar)) unzip(classesJar, classesDir, AndroidResources::wantClassEntry);
    Path libsDir = dir.resolve("libs");
    if (Files.isDirectory(libsDir)) {
      try (Stream<Path> s = Files.list(libsDir)) {
        for (Path j : s.filter(f -> f.toString().endsWith(".jar")).sorted().collect(Collectors.toList()))
          unzip(j, classesDir, AndroidResources::wantClassEntry);
      }
    }
    Path manifest = dir.resolve("AndroidManifest.xml");
    if (Files.exists(manifest)) {
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
      if (m.find()) lib.pkg = m.group(1);
    }
    Path res = dir.resolve("res");
    if (Files.isDirectory(res)) {
      try (Stream<Path> s = Files.walk(res)) { if (s.anyMatch(Files::isRegularFile)) lib.res = res; }
    }
    Path rtxt = dir.resolve("R.txt");
    if (Files.exists(rtxt) && Files.size(rtxt) > 0) lib.rTxt = rtxt;
    return lib;
  }

  static boolean wantClassEntry(String name) {
    if (name.endsWith("module-info.class")) return false;
    if (name.startsWith("META-INF/"))
      return name.endsWith(".kotlin_module") || name.startsWith("META-INF/services/");
    return true;
  }

  interface EntryFilter { boolean want(String name); }

  static void unzip(Path zip, Path dest, EntryFilter filter) throws IOException {
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      ZipEntry e;
      while ((e = zin.getNextEntry()) != null) {
        if (e.isDirectory()) continue;
        if (filter != null && !filter.want(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(out.getParent());
        if (e.getName().startsWith("META-INF/services/") && Files.exists(out)) {
          Files.write(out, ("\n" + new String(zin.readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        } else {
          Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  // ------------------------------------------------------------------------------------------
  // resources

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
      }
    }
  }

  static Callable<Path> compileJob(String aapt2, Path src, Path copy, Path out, Map<String, String> macros) {
    return () -> {
      copyRes(src, copy, macros);
      run(List.of(aapt2, "compile", "--dir", copy.toString(), "-o", out.toString()), "aapt2 compile " + src);
      return out;
    };
  }

  /** Copies a res/ tree, expanding <macro> (aapt2 from Android 10 predates macros). */
  static void copyRes(Path src, Path dst, Map<String, String> macros) throws IOException {
    Files.createDirectories(dst);
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
        Path rel = src.relativize(f);
        if (rel.getNameCount() != 2 || rel.getFileName().toString().startsWith(".")) continue;
        Path out = dst.resolve(rel.toString());
        Files.createDirectories(out.getParent());
        if (f.toString().endsWith(".xml")) {
          String text = Files.readString(f);
          if (text.contains("macro")) text = expandMacros(text, macros);
          Files.writeString(out, text);
        } else {
          Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static String expandMacros(String text, Map<String, String> macros) {
    text = MACRO.matcher(text).replaceAll("");
    for (int i = 0; i < 10 && text.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(text);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("undefined macro " + m.group(1));
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      text = sb.toString();
    }
    return text;
  }

  // ------------------------------------------------------------------------------------------
  // framework extension: public resources of android-all (API 35) missing from framework-res (API 29)

  static Path buildFrameworkExtension(String aapt2) throws Exception {
    Path dir = work.resolve("android-ext");
    Files.createDirectories(dir.resolve("res/values"));
    // resource names (and type ids) present in the -I framework
    Set<String> present = new HashSet<>();
    Map<String, Integer> typeIds = new HashMap<>();
    Process p = new ProcessBuilder(aapt2, "dump", "resources", req("framework")).redirectErrorStream(true).start();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      Pattern res = Pattern.compile("^\\s+resource 0x[0-9a-f]{8} (\\S+)");
      Pattern typ = Pattern.compile("^\\s+type (\\S+) id=([0-9a-f]+) ");
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = res.matcher(line);
        if (m.find()) present.add(m.group(1));
        Matcher t = typ.matcher(line);
        if (t.find()) typeIds.put(t.group(1), Integer.parseInt(t.group(2), 16));
      }
    }
    if (p.waitFor() != 0 || present.isEmpty()) throw new IllegalStateException("aapt2 dump resources failed for " + req("framework"));

    StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    int count = 0;
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Paths.get(req("android-all")).toUri().toURL()}, null)) {
      for (String type : List.of("attr", "color", "dimen", "string", "style", "id", "integer", "bool", "drawable", "array", "fraction")) {
        Class<?> c;
        try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
        for (Field f : c.getDeclaredFields()) {
          if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
          f.setAccessible(true);
          int id = f.getInt(null);
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          // skip names the framework already has, and flagged/staged ids living in other type ids (0x01b7....)
          if (present.contains(type + "/" + name) || (id >>> 24) != 0x01 || !Objects.equals(typeIds.get(type), (id >>> 16) & 0xff)) continue;
          String def;
          switch (type) {
            case "attr": def = "<attr name=\"" + name + "\"/>"; break;
            case "color": def = "<color name=\"" + name + "\">#00000000</color>"; break;
            case "dimen": def = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
            case "string": def = "<string name=\"" + name + "\">" + name + "</string>"; break;
            case "style": def = "<style name=\"" + name + "\"/>"; break;
            case "id": def = "<item type=\"id\" name=\"" + name + "\"/>"; break;
            case "integer": def = "<integer name=\"" + name + "\">0</integer>"; break;
            case "bool": def = "<bool name=\"" + name + "\">false</bool>"; break;
            case "drawable": def = "<drawable name=\"" + name + "\">#00000000</drawable>"; break;
            case "array": def = "<array name=\"" + name + "\"/>"; break;
            case "fraction": def = "<fraction name=\"" + name + "\">0%</fraction>"; break;
            default: continue;
          }
          values.append("  ").append(def).append('\n');
          values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
          count++;
        }
      }
    }
    values.append("</resources>\n");
    Files.writeString(dir.resolve("res/values/public.xml"), values.toString());
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    run(List.of(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString()), "aapt2 compile android-ext");
    Path out = dir.resolve("android-ext.apk");
    run(List.of(aapt2, "link", "-x", "-o", out.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(),
        dir.resolve("res.zip").toString()), "aapt2 link android-ext");
    System.out.println("[android-resources] framework extension: " + count + " public resources newer than " + req("framework"));
    return out;
  }

  // ------------------------------------------------------------------------------------------
  // committed R.java files

  static class Committed {
    Path file;
    Map<String, String> fields = new LinkedHashMap<>(); // "type/field" -> value ("0x7f..." or "{...}")
  }

  static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)\\s*\\{");
  static final Pattern INT_FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");
  static final Pattern ARRAY_FIELD = Pattern.compile("int\\s*\\[\\]\\s*(\\w+)\\s*=\\s*\\{([^}]*)\\}\\s*;");

  static Map<String, Committed> readCommittedR(String spec) throws IOException {
    // spec: comma separated list of src/.../R.java paths
    Map<String, Committed> out = new LinkedHashMap<>();
    for (String s : spec.split(",")) {
      if (s.isBlank()) continue;
      Path f = Paths.get(s.trim());
      if (!Files.exists(f)) throw new FileNotFoundException(f.toString());
      String text = Files.readString(f).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
      Matcher pm = Pattern.compile("package\\s+([\\w.]+)\\s*;").matcher(text);
      if (!pm.find()) throw new IllegalStateException("no package in " + f);
      Committed c = new Committed();
      c.file = f;
      // walk nested classes R.<type>
      Matcher cm = CLASS.matcher(text);
      List<int[]> spans = new ArrayList<>();
      List<String> names = new ArrayList<>();
      while (cm.find()) { names.add(cm.group(1)); spans.add(new int[] {cm.end()}); }
      for (int i = 0; i < names.size(); i++) {
        String type = names.get(i);
        if (type.equals("R")) continue;
        int start = spans.get(i)[0];
        int end = i + 1 < names.size() ? text.lastIndexOf("class", spans.get(i + 1)[0]) : text.length();
        String body = text.substring(start, end);
        Matcher a = ARRAY_FIELD.matcher(body);
        while (a.find()) c.fields.put(type + "/" + a.group(1), normArray(resolveRefs(a.group(2), c.fields)));
        Matcher m = INT_FIELD.matcher(body);
        while (m.find()) c.fields.put(type + "/" + m.group(1), norm(m.group(2)));
      }
      out.put(pm.group(1), c);
    }
    return out;
  }

  /** Replaces R.type.name entries of a committed styleable array with the committed values. */
  static String resolveRefs(String body, Map<String, String> fields) {
    Matcher m = Pattern.compile("R\\.(\\w+)\\.(\\w+)").matcher(body);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String v = fields.get(m.group(1) + "/" + m.group(2));
      if (v == null) throw new IllegalStateException("unresolved " + m.group());
      m.appendReplacement(sb, v);
    }
    return m.appendTail(sb).toString();
  }

  static String norm(String v) {
    long l = v.startsWith("0x") || v.startsWith("0X") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
    return String.format("0x%x", (int) l);
  }

  static String normArray(String body) {
    return Arrays.stream(body.split(",")).map(String::trim).filter(x -> !x.isEmpty()).map(AndroidResources::norm)
        .collect(Collectors.joining(",", "{", "}"));
  }

  static String mangle(String resName) { return resName.replace('.', '_').replace('-', '_').replace(':', '_'); }

  static void writeStableIds(Map<String, Committed> committed, Path pass1Ids, Path out, String appPackage) throws IOException {
    // pass1 ids: "pkg:type/name = 0x7f..." -> index by type/mangled(name)
    Map<String, String> realNames = new HashMap<>();
    for (String line : Files.readAllLines(pass1Ids)) {
      Matcher m = Pattern.compile("^[^:]+:([^/]+)/(\\S+) = ").matcher(line);
      if (m.find()) realNames.putIfAbsent(m.group(1) + "/" + mangle(m.group(2)), m.group(1) + "/" + m.group(2));
    }
    Map<String, String> ids = new TreeMap<>();
    Map<String, String> byId = new HashMap<>();
    List<String> unknown = new ArrayList<>();
    for (Committed c : committed.values()) {
      for (Map.Entry<String, String> e : c.fields.entrySet()) {
        String key = e.getKey();
        if (key.startsWith("styleable/")) continue;
        String real = realNames.get(key);
        if (real == null) { unknown.add(key); continue; }
        String prev = ids.put(real, e.getValue());
        if (prev != null && !prev.equals(e.getValue()))
          throw new IllegalStateException("committed R files disagree on " + real + ": " + prev + " vs " + e.getValue());
        String other = byId.put(e.getValue(), real);
        if (other != null && !other.equals(real))
          throw new IllegalStateException("committed R files give " + e.getValue() + " to both " + other + " and " + real);
      }
    }
    if (!unknown.isEmpty())
      System.out.println("[android-resources] WARNING committed R fields without a resource (not pinned): " + unknown);
    List<String> lines = ids.entrySet().stream().map(e -> appPackage + ":" + e.getKey() + " = " + e.getValue()).collect(Collectors.toList());
    Files.write(out, lines);
  }

  /** R.txt: "int attr foo 0x7f040001", "int[] styleable Foo { 0x1, 0x2 }", "int styleable Foo_bar 0". */
  static Map<String, String> readSymbols(Path rTxt) throws IOException {
    Map<String, String> out = new LinkedHashMap<>();
    Pattern p = Pattern.compile("^(int|int\\[\\])\\s+(\\S+)\\s+(\\S+)\\s+(.*)$");
    for (String line : Files.readAllLines(rTxt)) {
      Matcher m = p.matcher(line.trim());
      if (!m.find()) continue;
      String v = m.group(4).trim();
      out.put(m.group(2) + "/" + m.group(3), m.group(1).equals("int") ? norm(v) : normArray(v.replaceAll("[{}]", "")));
    }
    return out;
  }

  static void verifyCommitted(Map<String, Committed> committed, Map<String, String> table) {
    List<String> bad = new ArrayList<>();
    for (Map.Entry<String, Committed> ce : committed.entrySet()) {
      for (Map.Entry<String, String> e : ce.getValue().fields.entrySet()) {
        String actual = table.get(e.getKey());
        if (actual == null) continue; // reported as unknown already
        if (!actual.equals(e.getValue())) bad.add(ce.getKey() + ".R." + e.getKey().replace('/', '.') + " committed " + e.getValue() + " but linked " + actual);
      }
    }
    if (!bad.isEmpty()) throw new IllegalStateException("committed R.java does not match the resource table:\n  " + String.join("\n  ", bad));
  }

  static int writeLibraryR(Lib l, Map<String, String> table, Path rOut) throws IOException {
    Map<String, List<String>> byType = new TreeMap<>();
    int missing = 0;
    Pattern p = Pattern.compile("^(int|int\\[\\])\\s+(\\S+)\\s+(\\S+)\\s+(.*)$");
    for (String line : Files.readAllLines(l.rTxt)) {
      Matcher m = p.matcher(line.trim());
      if (!m.find()) continue;
      String kind = m.group(1), type = m.group(2), name = m.group(3);
      String v = table.get(type + "/" + name);
      if (v == null) { missing++; v = kind.equals("int") ? "0x0" : "{}"; }
      String decl = kind.equals("int")
          ? "    public static int " + name + " = " + v + ";"
          : "    public static final int[] " + name + " = " + v + ";";
      byType.computeIfAbsent(type, k -> new ArrayList<>()).add(decl);
    }
    StringBuilder sb = new StringBuilder("// Generated by tools/AndroidResources.java - do not edit.\npackage " + l.pkg + ";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
      for (String d : e.getValue()) sb.append(d).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path f = rOut.resolve(l.pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
    return missing;
  }

  // ------------------------------------------------------------------------------------------

  static void run(List<String> cmd, String what) throws IOException, InterruptedException {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException(what + " failed with exit code " + rc + ": " + String.join(" ", cmd));
    }
  }

  static String req(String k) {
    String v = opts.get(k);
    if (v == null) throw new IllegalArgumentException("missing --" + k);
    return v;
  }

  static List<Path> readList(String file) throws IOException {
    Path f = Paths.get(file);
    if (!Files.exists(f)) return new ArrayList<>();
    String s = Files.readString(f).trim();
    if (s.isEmpty()) return new ArrayList<>();
    return Arrays.stream(s.split(File.pathSeparator)).map(String::trim).filter(x -> !x.isEmpty()).map(Paths::get)
        .collect(Collectors.toCollection(ArrayList::new));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
