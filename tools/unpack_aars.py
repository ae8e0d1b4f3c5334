"""Unpacks each AAR of <target>/aars into <target>/aar/<name>/ and its classes (classes.jar and
libs/*.jar) into <target>/classes, where javac, kotlinc and the tests find them. In the unpacked
values files it rewrites what Debian's aapt (v1) rejects: <id name=".."/> becomes
<item type="id" .../>, an attr named twice in one declare-styleable is kept once, and android:
attrs inside a styleable lose their format."""
import glob
import io
import os
import re
import sys
import zipfile

target = sys.argv[1]
classes = os.path.join(target, 'classes')


def fix_values(path):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<id name="([^"]*)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]*)"', a.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return re.sub(r'\s*format="[^"]*"', '', a.group(0))
            return a.group(0)
        return re.sub(r'<attr\b[^>]*/>|<attr\b[^>]*>.*?</attr>', attr, m.group(0), flags=re.S)

    new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, new, flags=re.S)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    if os.path.isdir(out):
        continue
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if entry.endswith('.class') or entry.endswith('.kotlin_module'):
                            jar.extract(entry, classes)
    for path in glob.glob(os.path.join(out, 'res', 'values*', '*.xml')):
        fix_values(path)
