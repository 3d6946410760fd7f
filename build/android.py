#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for (run by the pom in generate-sources).

- puts the classes of each AAR (target/aar/main, target/aar/test) into target/classes or
  target/test-classes;
- compiles src/main/res with the AARs' res by Debian's aapt into target/resources.ap_ and one
  com.al.obdroad.R, and writes each library's R from its R.txt with the app's final values;
- writes com/android/tools/test_config.properties so that Robolectric loads those resources.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# a library before the libraries it depends on: with several -S the first one wins
FIRST = ["material", "constraintlayout", "material-spinner", "library", "appcompat"]
LAST = ["appcompat-resources", "core"]


def unzip(zf, dest, names=None):
    for n in zf.namelist():
        if (names is None or n in names) and not n.endswith("/"):
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(zf.read(n))


def extract_aars():
    main = set(os.listdir(os.path.join(T, "aar/main")))
    libs = []
    for name in sorted(os.listdir(os.path.join(T, "aar/test"))):
        target = "classes" if name in main else "test-classes"
        base = os.path.join(T, "aar/x", name[:-4])
        with zipfile.ZipFile(os.path.join(T, "aar/test", name)) as z:
            unzip(z, base)
        libdir = os.path.join(base, "libs")
        jars = ["classes.jar"] + (["libs/" + j for j in os.listdir(libdir) if j.endswith(".jar")]
                                  if os.path.isdir(libdir) else [])
        for jar in jars:
            p = os.path.join(base, jar)
            if os.path.exists(p):
                with zipfile.ZipFile(p) as z:
                    unzip(z, os.path.join(T, target), [n for n in z.namelist() if not n.startswith("META-INF/MANIFEST")])
        if target == "classes":
            libs.append(base)
    return libs


def order(libs):
    def key(b):
        a = re.sub(r"-[\d.]+$", "", os.path.basename(b)).split(".")[-1]
        if a in FIRST:
            return (0, FIRST.index(a))
        if a in LAST:
            return (2, LAST.index(a))
        return (1, 0)
    return sorted(libs, key=key)


def patch_values(text):
    macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r'<attr name="android:lStar"[^>]*/>', "", text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)

    def styleable(m):
        return re.sub(r'<attr(?: format="[^"]*")? (name="android:[^"]+")(?: format="[^"]*")?', r"<attr \1", m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    return text, macros


def copy_res(libs):
    dirs, macros = [], {}
    for base in libs:
        res = os.path.join(base, "res")
        if not os.path.isdir(res):
            continue
        out = os.path.join(T, "aar/res", os.path.basename(base))
        shutil.rmtree(out, ignore_errors=True)
        for folder in os.listdir(res):
            m = re.search(r"-v(\d+)", folder)
            if m and int(m.group(1)) >= 30:
                continue
            for f in os.listdir(os.path.join(res, folder)):
                src, dst = os.path.join(res, folder, f), os.path.join(out, folder, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if f.endswith(".xml"):
                    text = open(src, encoding="utf-8").read()
                    if folder.startswith("values"):
                        text, found = patch_values(text)
                        macros.update(found)
                    else:
                        text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                        if folder.startswith("layout"):
                            text = text.replace('"@id/', '"@+id/')
                    open(dst, "w", encoding="utf-8").write(text)
                else:
                    shutil.copyfile(src, dst)
        dirs.append(out)
    # @macro/x -> its value, repeated for macros that name macros
    for d in dirs:
        for dp, _, fs in os.walk(d):
            for f in fs:
                p = os.path.join(dp, f)
                if f.endswith(".xml"):
                    text = open(p, encoding="utf-8").read()
                    while "@macro/" in text:
                        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                    open(p, "w", encoding="utf-8").write(text)
    return dirs


def manifest_package(base):
    m = os.path.join(base, "AndroidManifest.xml")
    if os.path.exists(m):
        found = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
        return found and found.group(1)


def read_symbols(path):
    symbols = {}
    for line in open(path):
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(typ, name)] = (kind, value)
    return symbols


def write_library_r(libs, app):
    gen = os.path.join(T, "generated-sources/r")
    for base in libs:
        pkg, rtxt = manifest_package(base), os.path.join(base, "R.txt")
        if not pkg or pkg == "com.al.obdroad" or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        types = {}
        for (typ, name), (kind, _) in read_symbols(rtxt).items():
            found = app.get((typ, name))
            if found is None and typ == "styleable" and name.endswith("_android_lStar"):
                found = app.get((typ, name.replace("_android_lStar", "_lStar")))
            if found is None and kind == "int[]":
                found = ("int[]", "{ }")
            if found is None:
                found = ("int", "0")
            types.setdefault(typ, []).append((found[0], name, found[1]))
        lines = ["package %s;" % pkg, "", "public final class R {"]
        for typ in sorted(types):
            lines.append("  public static final class %s {" % typ)
            for kind, name, value in sorted(types[typ], key=lambda x: x[1]):
                lines.append("    public static final %s %s = %s;" % (kind, name, value if kind == "int" else "new int[] " + value))
            lines.append("  }")
        lines.append("}")
        out = os.path.join(gen, pkg.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, "w").write("\n".join(lines) + "\n")


def main():
    libs = order(extract_aars())
    res_dirs = copy_res(libs)
    gen = os.path.join(T, "generated-sources/r")
    os.makedirs(gen, exist_ok=True)
    symbols = os.path.join(T, "aapt")
    os.makedirs(symbols, exist_ok=True)
    manifest = os.path.join(ROOT, "src/main/AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "-J", gen, "--output-text-symbols", symbols,
           "-F", os.path.join(T, "resources.ap_"), "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit(r.returncode)
    write_library_r(libs, read_symbols(os.path.join(symbols, "R.txt")))
    cfg = os.path.join(T, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_merged_resources=%s\n" % os.path.join(ROOT, "src/main/res"))
        f.write("android_merged_assets=%s\n" % assets)
        f.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        f.write("android_custom_package=com.al.obdroad\n")


if __name__ == "__main__":
    main()
