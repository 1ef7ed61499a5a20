#!/usr/bin/env python3
"""R classes for library packages: for each AAR in argv[1] with an R.txt, writes <package>/R.java
under argv[3] holding the symbols that R.txt names, with the ids of the merged app R (argv[2]).
Further arguments pkg=aar:type,... also write R for pkg from that AAR's R.txt, of those types only."""
import os, re, sys, zipfile

aars, app_r, out = sys.argv[1:4]
extra = {}
for arg in sys.argv[4:]:
    pkg, spec = arg.split('=')
    aar, types = spec.split(':')
    extra.setdefault(aar, []).append((pkg, types.split(',')))
src = re.sub(r'/\*.*?\*/', '', open(app_r).read(), flags=re.S)
merged = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    typ, body = m.group(1), m.group(2)
    for f in re.finditer(r'public static final (int(?:\[\])?) (\w+)\s*=\s*([^;]*);', body, re.S):
        merged[(typ, f.group(2))] = (f.group(1), ' '.join(f.group(3).split()))


def write(pkg, rtxt, only):
    types = {}
    for line in rtxt.splitlines():
        parts = line.split(' ', 3)
        if len(parts) >= 3 and (parts[1], parts[2]) in merged and (only is None or parts[1] in only):
            types.setdefault(parts[1], []).append(parts[2])
    if not types:
        return
    d = os.path.join(out, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as w:
        w.write('package %s;\n\npublic final class R {\n' % pkg)
        for typ in sorted(types):
            w.write('    public static final class %s {\n' % typ)
            for n in types[typ]:
                kind, val = merged[(typ, n)]
                w.write('        public static %s %s = %s;\n' % (kind, n, val))
            w.write('    }\n')
        w.write('}\n')


for name in sorted(os.listdir(aars)):
    if not name.endswith('.aar'):
        continue
    with zipfile.ZipFile(os.path.join(aars, name)) as z:
        if 'R.txt' not in z.namelist():
            continue
        rtxt = z.read('R.txt').decode()
        pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
    for p, only in [(pkg, None)] + extra.get(name.rsplit('-', 1)[0], []):
        write(p, rtxt, only)
