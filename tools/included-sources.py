#!/usr/bin/env python3
"""Mirrors src/main/java as a tree of links, less the files that left-out.txt names.

left-out.txt: one path or glob a line (relative to src/main/java; a folder ending in / means all
below it), then '#' and why. Blank lines and lines starting with '#' are skipped.
usage: included-sources.py <project root> <output dir>
"""
import fnmatch, os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
src = os.path.join(root, 'src', 'main', 'java')
patterns = []
for line in open(os.path.join(root, 'left-out.txt'), encoding='utf-8'):
    pattern = line.split('#', 1)[0].strip()
    if pattern:
        patterns.append(pattern)


def left_out(rel):
    return any(rel.startswith(p) if p.endswith('/') else fnmatch.fnmatchcase(rel, p) for p in patterns)


shutil.rmtree(out, ignore_errors=True)
kept = dropped = 0
for folder, _, files in os.walk(src):
    for name in files:
        path = os.path.join(folder, name)
        rel = os.path.relpath(path, src)
        if left_out(rel):
            dropped += 1
            continue
        target = os.path.join(out, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(os.path.abspath(path), target)
        kept += 1
print(f'included-sources: {kept} files in the build, {dropped} left out')
