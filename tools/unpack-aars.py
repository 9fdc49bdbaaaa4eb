#!/usr/bin/env python3
"""Unpacks every AAR named in a class-path file (in resolution order) into OUT/NNN-name/.

Each folder gets classes.jar, libs/*.jar, AndroidManifest.xml, R.txt and res/ as the AAR holds them.
The res/ folders are then made linkable by Debian's aapt v1 against API 29 (tools/aarres.py).
"""
import os, shutil, sys, zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import aarres

cp_file, out = sys.argv[1], sys.argv[2]
paths = [p for p in open(cp_file).read().strip().split(os.pathsep) if p.endswith('.aar')]
stamp = os.path.join(out, '.stamp')
key = '\n'.join(paths) + '\n' + str(os.path.getmtime(aarres.__file__))
if os.path.exists(stamp) and open(stamp).read() == key:
    sys.exit(0)
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
for i, path in enumerate(paths):
    name = os.path.basename(path)[:-4]
    dest = os.path.join(out, f'{i:03d}-{name}')
    with zipfile.ZipFile(path) as z:
        for n in z.namelist():
            if n == 'classes.jar' or n == 'AndroidManifest.xml' or n == 'R.txt' or \
                    n.startswith('libs/') and n.endswith('.jar') or n.startswith('res/') and not n.endswith('/'):
                z.extract(n, dest)
    if os.path.isdir(os.path.join(dest, 'res')):
        aarres.filter_res(os.path.join(dest, 'res'))
open(stamp, 'w').write(key)
print(f'unpacked {len(paths)} AARs into {out}')
