#!/usr/bin/env python3
"""Android steps of the Maven build (run by maven-antrun-plugin).

main: unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes
      into target/classes (the refresh-layout jars are rewritten by jarjar in the pom first),
      links the app's resources with theirs through Debian's aapt (R for com.dalvitor.app and
      the extra packages, plus target/resources.ap_ with the assets for Robolectric) and writes an R class for
      every library package from its R.txt names and the merged ids.
test: puts the classes of the test-only AARs into target/test-classes.
"""
import glob, os, re, subprocess, sys, zipfile

mode, base, framework = sys.argv[1], sys.argv[2], sys.argv[3]
target = os.path.join(base, 'target')
EXTRA_PACKAGES = 'org.devio.hi.ui:com.lfwallpaperbz.app'


def unpack(aar, dest):
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)


def extract_classes(folder, out):
    jars = [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar'))
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith('.class') and not name.startswith('META-INF/'):
                        z.extract(name, out)


def fix_res(res):
    """Rewrites what aapt v1 refuses from newer tools."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
            new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
        else:
            new = re.sub(r'"@id/', '"@+id/', text)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def read_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, names, merged, out):
    classes = {}
    for key in names:
        if key in merged:
            classes.setdefault(key[0], []).append((key[1],) + merged[key])
    lines = ['package %s;' % package, '', 'public final class R {']
    for kind in sorted(classes):
        lines.append('    public static final class %s {' % kind)
        for name, java_type, value in classes[kind]:
            if java_type == 'int[]':
                lines.append('        public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('        public static final int %s = %s;' % (name, value))
        lines.append('    }')
    lines.append('}')
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


def main_step():
    classes = os.path.join(target, 'classes')
    generated = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(classes, exist_ok=True)
    os.makedirs(generated, exist_ok=True)
    libraries = []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        dest = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
        unpack(aar, dest)
        if not os.path.basename(dest).startswith('refresh-'):
            extract_classes(dest, classes)
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res)
        with open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8') as f:
            package = re.search(r'package="([^"]+)"', f.read()).group(1)
        libraries.append((dest, package))

    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
               '-S', os.path.join(base, 'src', 'main', 'res')]
    for dest, _ in libraries:
        res = os.path.join(dest, 'res')
        if os.path.isdir(res) and os.listdir(res):
            command += ['-S', res]
    command += ['-I', framework,
                '-J', generated, '--extra-packages', EXTRA_PACKAGES,
                '--output-text-symbols', target, '-F', os.path.join(target, 'resources.ap_')]
    subprocess.run(command, check=True)
    # aapt refuses the assets' non-ASCII names, so they go into the package here.
    assets = os.path.join(base, 'src', 'main', 'assets')
    with zipfile.ZipFile(os.path.join(target, 'resources.ap_'), 'a', zipfile.ZIP_DEFLATED) as apk:
        for name in sorted(os.listdir(assets)):
            apk.write(os.path.join(assets, name), 'assets/' + name)

    merged = read_symbols(os.path.join(target, 'R.txt'))
    packages = {}
    for dest, package in libraries:
        r_txt = os.path.join(dest, 'R.txt')
        if os.path.isfile(r_txt):
            packages.setdefault(package, set()).update(read_symbols(r_txt))
    for package, names in packages.items():
        write_library_r(package, sorted(names), merged, generated)


def test_step():
    main = {os.path.basename(p) for p in glob.glob(os.path.join(target, 'aars', '*.aar'))}
    out = os.path.join(target, 'test-classes')
    os.makedirs(out, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(target, 'aars-test', '*.aar'))):
        if os.path.basename(aar) not in main:
            dest = os.path.join(target, 'aar-test', os.path.basename(aar)[:-4])
            unpack(aar, dest)
            extract_classes(dest, out)


main_step() if mode == 'main' else test_step()
