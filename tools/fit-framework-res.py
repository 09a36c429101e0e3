#!/usr/bin/env python3
"""Fits a library's res/ to the framework that aapt2 links against (Debian's framework-res.apk, API 29).

Drops the resource configurations for API 30 and later, and every use of a framework attribute that
API 29 lacks (<attr name="android:X"/>, <item name="android:X">, android:X="..." in XML files):
on the device they would only tune what API 29's attributes already set.
usage: fit-framework-res.py <framework attribute list> <res dir>   (edits the res dir in place)
"""
import os, re, shutil, sys

known = set(open(sys.argv[1]).read().split())
res = sys.argv[2]
for name in os.listdir(res):
    if re.search(r'-v3\d', name):
        shutil.rmtree(os.path.join(res, name))


def unknown(m):
    return m.group(1) not in known


for folder, _, files in os.walk(res):
    for f in files:
        if not f.endswith('.xml'):
            continue
        path = os.path.join(folder, f)
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'[ \t]*<attr name="android:(\w+)"\s*/>\n?', lambda m: '' if unknown(m) else m.group(0), text)
        new = re.sub(r'[ \t]*<item name="android:(\w+)"[^>]*>[^<]*</item>\n?', lambda m: '' if unknown(m) else m.group(0), new)
        new = re.sub(r'[ \t]*<item name="android:(\w+)"[^>]*/>\n?', lambda m: '' if unknown(m) else m.group(0), new)
        new = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: '' if unknown(m) else m.group(0), new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
