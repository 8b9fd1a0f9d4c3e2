#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin in generate-sources).

- unpacks each AAR that copy-dependencies put in target/aars: its classes.jar and libs/*.jar go
  into target/classes (so javac, kotlinc and surefire see them), its res/ is rewritten the way
  aapt2 reads it, since Debian's aapt (v1) is stricter;
- runs aapt on the app's res/ and the AARs' res/ to make R.java (for br.com.syrotix and every
  package that imports it) and the resource apk that Robolectric loads;
- links the files that pom.xml lists (maven-compiler-plugin includes) into
  target/generated-sources/app, the one source folder of kotlinc and javac, so that only
  listed files are compiled.
Usage: android-resources.py <project dir> <target dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SOURCE_ROOTS = ["001_br/src/main/java", "002_br/src/main/java", "003_melbeTec/src/main/java", "stubs/java"]
APP_PACKAGES = ["br.com.syrotix.genericmodel", "futura.android.br"]

base, target = sys.argv[1], sys.argv[2]
classes = os.path.join(target, "classes")
work = os.path.join(target, "aar")
rdir = os.path.join(target, "generated-sources", "r")
shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(rdir, ignore_errors=True)
appdir = os.path.join(target, "generated-sources", "app")
shutil.rmtree(appdir, ignore_errors=True)
with open(os.path.join(base, "pom.xml"), encoding="utf-8") as f:
    listed = re.findall(r"<include>([^<*]+)</include>", f.read())
for path in listed:
    found = [r for r in SOURCE_ROOTS if os.path.isfile(os.path.join(base, r, path))]
    if len(found) != 1:
        sys.exit("pom.xml lists %s: found in %s" % (path, found or "no source folder"))
    os.makedirs(os.path.dirname(os.path.join(appdir, path)), exist_ok=True)
    os.symlink(os.path.join(base, found[0], path), os.path.join(appdir, path))
os.makedirs(classes, exist_ok=True)
os.makedirs(rdir, exist_ok=True)
os.makedirs(work)


def unpack_jar(data):
    path = os.path.join(work, "tmp.jar")
    with open(path, "wb") as out:
        out.write(data)
    with zipfile.ZipFile(path) as jar:
        for name in jar.namelist():
            # .kotlin_module: kotlinc finds the libraries' top-level functions (viewModels, asLiveData) by it
            if name.endswith(".class") or name.endswith(".kotlin_module"):
                jar.extract(name, classes)


def fix_values(text):
    # android:lStar (API 31) is not in the API 29 framework that aapt reads: see fix_lstar
    text = text.replace('<attr name="android:lStar"/>', '')
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)

    def styleable(m):
        return re.sub(r"<attr ([^>]*)>", lambda a: re.sub(r"\s*format=\"[^\"]*\"", "", a.group(0))
                      if "name=\"android:" in a.group(1) else a.group(0), m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


res_dirs, packages, ids = [], [], set()
for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(work, name)
    with zipfile.ZipFile(aar) as z:
        entries = z.namelist()
        for entry in entries:
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unpack_jar(z.read(entry))
        res = [e for e in entries if e.startswith("res/") and not e.endswith("/")]
        for entry in res:
            z.extract(entry, dest)
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        rtxt = z.read("R.txt").decode("utf-8") if "R.txt" in entries else ""
    if not res:
        continue
    for path in glob.glob(os.path.join(dest, "res", "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        ids.update(re.findall(r"@\+id/([A-Za-z0-9_]+)", text))
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            text = fix_values(text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
    res_dirs.append(os.path.join(dest, "res"))
    package = re.search(r"package=\"([^\"]+)\"", manifest).group(1)
    # an R that the program's sources hold already is not made again
    if rtxt.strip() and package.replace(".", "/") + "/R.java" not in listed:
        packages.append(package)

ids_res = os.path.join(work, "ids", "res", "values")
os.makedirs(ids_res)
with open(os.path.join(ids_res, "ids.xml"), "w") as f:
    f.write("<resources>\n%s</resources>\n" % "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)))

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(base, "001_br", "src", "main", "AndroidManifest.xml"),
       "-I", FRAMEWORK, "-S", os.path.join(base, "001_br", "src", "main", "res")]
for d in res_dirs:
    cmd += ["-S", d]
cmd += ["-S", os.path.dirname(ids_res), "-J", rdir, "-F", os.path.join(target, "resources.ap_"),
        "--extra-packages", ":".join(APP_PACKAGES + sorted(set(packages)))]
status = subprocess.call(cmd)


def fix_lstar(path):
    """Core's ColorStateListItem_android_lStar, dropped from the styleable, reads the lStar attr instead."""
    with open(path, encoding="utf-8") as f:
        text = f.read()
    text = re.sub(r"( *public static (?:final )?int ColorStateListItem_lStar\s*=\s*\d+;)",
                  lambda m: m.group(1) + "\n" + m.group(1).replace("_lStar", "_android_lStar"), text)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


for path in glob.glob(os.path.join(rdir, "**", "R.java"), recursive=True):
    fix_lstar(path)
sys.exit(status)
