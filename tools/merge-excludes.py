#!/usr/bin/env python3
"""git merge driver for build-excludes.txt: a line stays only while no side took it off the list."""
import sys
base, ours, theirs = (set(open(p).read().split()) for p in sys.argv[1:4])
keep = (ours & theirs) | (ours - base) | (theirs - base)
open(sys.argv[2], 'w').write(''.join(l + '\n' for l in sorted(keep)))
