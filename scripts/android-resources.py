#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

- unpacks each AAR that maven-dependency-plugin copied to target/aar (runtime) and target/aar-test
  (test only): its classes.jar and libs/*.jar go into target/classes or target/test-classes;
- rewrites the few pieces of newer AAR resource syntax that Debian's aapt (v1) rejects;
- runs aapt once over src/main/res and every AAR's res/ against Debian's framework-res.apk: the app's
  R.java, R.txt and the resource package target/resources.ap_ that Robolectric loads;
- writes one R.java per library package, holding that AAR's own symbols with the app's values;
- writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.belledex.zstg"
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.endswith("module-info.class") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", name):
                continue
            out = os.path.join(dest, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, "wb") as f:
                f.write(jar.read(name))


def fix_res(res):
    """aapt v1 rewrites: <id name=".."/> items, format= on android: attrs, @id/ references."""
    for folder, _, files in os.walk(res):
        values = os.path.basename(folder).startswith("values")
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            text = open(path, encoding="utf-8").read()
            if values:
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
                new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            else:
                new = text.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def explode(aar_dir, classes, exploded, libraries):
    if not os.path.isdir(aar_dir):
        return
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith(".aar"):
            continue
        key = name[:-4]
        if key in libraries:
            continue
        dest = os.path.join(exploded, key)
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            aar.extractall(dest)
        libs = os.path.join(dest, "libs")
        jars = [os.path.join(dest, "classes.jar")]
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                unpack_jar(jar, classes)
        if os.path.isdir(os.path.join(dest, "res")):
            fix_res(os.path.join(dest, "res"))
        libraries[key] = dest


def read_symbols(path):
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def library_r(libraries, app_symbols, out):
    by_package = {}
    for dest in libraries.values():
        r_txt = os.path.join(dest, "R.txt")
        manifest = os.path.join(dest, "AndroidManifest.xml")
        if not (os.path.isfile(r_txt) and os.path.isfile(manifest)):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        if package == PACKAGE:
            continue
        by_package.setdefault(package, set()).update(read_symbols(r_txt).keys())
    for package, keys in by_package.items():
        types = {}
        for kind, name in sorted(keys):
            if (kind, name) in app_symbols:
                types.setdefault(kind, []).append((name,) + app_symbols[(kind, name)])
        folder = os.path.join(out, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write("package %s;\n\npublic final class R {\n" % package)
            for kind, fields in sorted(types.items()):
                f.write("  public static final class %s {\n" % kind)
                for name, java_type, value in fields:
                    value = "new int[] " + value if java_type == "int[]" else value
                    f.write("    public static final %s %s = %s;\n" % (java_type, name, value))
                f.write("  }\n")
            f.write("}\n")


def main():
    classes = os.path.join(TARGET, "classes")
    test_classes = os.path.join(TARGET, "test-classes")
    exploded = os.path.join(TARGET, "aar-exploded")
    libraries = {}
    explode(os.path.join(TARGET, "aar"), classes, exploded, libraries)
    runtime = dict(libraries)
    explode(os.path.join(TARGET, "aar-test"), test_classes, exploded, libraries)

    r_out = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    symbols_dir = os.path.join(TARGET, "aapt")
    os.makedirs(symbols_dir, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-I", FRAMEWORK, "-S", os.path.join(BASE, "src", "main", "res")]
    for dest in runtime.values():
        if os.path.isdir(os.path.join(dest, "res")):
            command += ["-S", os.path.join(dest, "res")]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    command += ["--custom-package", PACKAGE, "-J", r_out, "--output-text-symbols", symbols_dir,
                "-F", os.path.join(TARGET, "resources.ap_")]
    if subprocess.call(command) != 0:
        sys.exit("aapt failed")
    library_r(runtime, read_symbols(os.path.join(symbols_dir, "R.txt")), r_out)

    config = os.path.join(TARGET, "test-config", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    main()
