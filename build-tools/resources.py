#!/usr/bin/env python3
# Build step: makes R.java for the app and every AAR, and the resource package Robolectric loads, with Debian's aapt.
# It also puts every AAR's classes on the class path (TARGET_DIR/classes).
# usage: resources.py TARGET_DIR   (the AAR files copied to TARGET_DIR/aar-files/)
import glob, io, os, re, shutil, subprocess, sys, zipfile
target = os.path.abspath(sys.argv[1])
project = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aars = os.path.join(target, 'aars')
# 0) unpack each AAR; its classes.jar and libs/*.jar go into the classes folder
shutil.rmtree(aars, ignore_errors=True)
for aar in glob.glob(target + '/aar-files/*.aar'):
    out = os.path.join(aars, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [out + '/classes.jar'] + glob.glob(out + '/libs/*.jar'):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                for n in j.namelist():
                    if not n.endswith('/') and (not n.startswith('META-INF/') or n.endswith('.kotlin_module')) and not os.path.exists(os.path.join(target, 'classes', n)):
                        j.extract(n, os.path.join(target, 'classes'))
# 1) rewrites of the AARs' resources that aapt (API 29 framework) cannot read
macros = {}
for f in glob.glob(aars + '/*/res/values*/*.xml'):
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[m.group(1)] = m.group(2).strip()
def resolve(v, depth=0):
    m = re.fullmatch(r'@macro/([A-Za-z0-9_.]+)', v)
    return resolve(macros[m.group(1)], depth + 1) if m and depth < 10 else v
for d in glob.glob(aars + '/*/res/*'):
    m = re.search(r'-v(\d+)$', os.path.basename(d))
    if m and int(m.group(1)) > 29:
        shutil.rmtree(d)
def dedupe(m):
    seen, out = set(), []
    for line in m.group(0).split('\n'):
        a = re.search(r'<attr name="([^"]+)"', line)
        if a and '/>' in line:
            if a.group(1) in seen:
                continue
            seen.add(a.group(1))
        out.append(line)
    return '\n'.join(out)
for f in glob.glob(aars + '/*/res/**/*.xml', recursive=True):
    s = o = open(f, encoding='utf-8').read()
    s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: resolve(m.group(0)), s)
    s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
    s = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', s)
    s = re.sub(r'\s*android:lStar="[^"]*"', '', s)
    if '/layout' in f:
        s = s.replace('"@id/', '"@+id/')
    if '/values' in f:
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
    if s != o:
        open(f, 'w', encoding='utf-8').write(s)
# 2) one aapt run for the app and every library
gen = os.path.join(target, 'generated-sources', 'r')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', project + '/src/main/AndroidManifest.xml',
       '-S', project + '/src/main/res']
packages = []
for a in sorted(glob.glob(aars + '/*/')):
    if os.path.isdir(a + 'res'):
        cmd += ['-S', a + 'res']
    mf = a + 'AndroidManifest.xml'
    if os.path.exists(mf):
        p = re.search(r'package="([^"]+)"', open(mf, encoding='utf-8').read())
        if p and p.group(1) not in packages:
            packages.append(p.group(1))
cmd += ['-A', project + '/src/main/assets', '--extra-packages', ':'.join(packages),
        '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen, '-F', target + '/resources.ap_']
subprocess.run(cmd, check=True)
# 3) androidx.core's ColorStateListItem_android_lStar, which the API 29 framework lacks
for f in glob.glob(gen + '/**/R.java', recursive=True):
    s = o = open(f).read()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
    if m and 'ColorStateListItem_android_lStar' not in s:
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < 0x01010647)
        ids.insert(pos, 0x01010647)
        s = re.sub(r'(public static final int ColorStateListItem_[A-Za-z0-9_]+ = )(\d+);',
                   lambda mm: mm.group(1) + str(int(mm.group(2)) + (int(mm.group(2)) >= pos)) + ';', s)
        m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
        s = s[:m.start()] + m.group(1) + ', '.join('0x%08x' % i for i in ids) + m.group(3) + \
            '\n        public static final int ColorStateListItem_android_lStar = %d;' % pos + s[m.end():]
    if s != o:
        open(f, 'w').write(s)
# 4) where Robolectric finds the app
cfg = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
open(cfg + '/test_config.properties', 'w').write(
    'android_resource_apk=%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n'
    'android_merged_assets=%s/src/main/assets\nandroid_custom_package=com.quaranix.csd.cosmo\n' % (target, project, project))
