"""Unpacks each AAR of <target>/aars into <target>/aar/<name>/ and its classes (classes.jar and
libs/*.jar) into <target>/classes, where javac, kotlinc and the tests find them. In the unpacked
values files it rewrites what Debian's aapt (v1) rejects: <id name=".."/> becomes
<item type="id" .../>, an attr named twice in one declare-styleable is kept once, and android:
attrs inside a styleable lose their format.
ARouter's AAR and its annotation processor (<target>/aars/arouter-compiler-*.jar, jetified copy in
<target>/jetified/) are served for the old support library: their names of it are mapped to AndroidX,
as Android's build (jetifier) does for an AndroidX app."""
import glob
import io
import os
import re
import struct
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


SUPPORT = [(re.compile(r'android([/.])support\1annotation\1'), r'androidx\1annotation\1'),
           (re.compile(r'android([/.])support\1v4\1app\1(Fragment)'), r'androidx\1fragment\1app\1\2'),
           (re.compile(r'android([/.])support\1v4\1app\1(Activity(Options)?Compat\b)'), r'androidx\1core\1app\1\2')]


def jetify(data):
    """Maps support-library names in a class file's constant pool to AndroidX."""
    if b'android/support' not in data and b'android.support' not in data:
        return data
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            size = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + size].decode('utf-8', 'surrogatepass')
            if 'android' in text and 'support' in text:
                for pattern, repl in SUPPORT:
                    text = pattern.sub(repl, text)
            raw = text.encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(raw)) + raw)
            pos += 3 + size
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4,
                    19: 2, 20: 2}[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b''.join(out)


for jar_path in glob.glob(os.path.join(target, 'aars', 'arouter-compiler-*.jar')):
    os.makedirs(os.path.join(target, 'jetified'), exist_ok=True)
    with zipfile.ZipFile(jar_path) as src, \
            zipfile.ZipFile(os.path.join(target, 'jetified', 'arouter-compiler.jar'), 'w') as dst:
        for entry in src.infolist():
            data = src.read(entry)
            dst.writestr(entry, jetify(data) if entry.filename.endswith('.class') else data)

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
                        if os.path.exists(os.path.join('stubs', entry[:-6] + '.java')):
                            continue  # a stand-in in stubs/ replaces this class
                        if entry.endswith('.class') and 'arouter' in aar:
                            path = os.path.join(classes, entry)
                            os.makedirs(os.path.dirname(path), exist_ok=True)
                            open(path, 'wb').write(jetify(jar.read(entry)))
                        elif entry.endswith('.class') or entry.endswith('.kotlin_module'):
                            jar.extract(entry, classes)
    for path in glob.glob(os.path.join(out, 'res', 'values*', '*.xml')):
        fix_values(path)
