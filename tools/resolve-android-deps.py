#!/usr/bin/env python3
"""Resolve Android (AAR) dependencies the way Gradle would, and write the result as a flat,
exact list of <dependency> entries (each with <exclusions>*</exclusions>) into android-deps/pom.xml.

Why: Maven cannot consume these POMs as they are:
  * many POMs name AAR deps without <type>aar</type> (material, epoxy, dagger-android...) -> Maven
    looks for a .jar that does not exist;
  * androidx POMs use exact ranges like [1.7.1] (Gradle "strictly"), which conflict in Maven;
  * Maven picks the *nearest* version, Gradle the *highest* and aligns groups through the
    constraints it publishes as <dependencyManagement> in the POMs (lifecycle-*, compose-* ...).
So we resolve here (highest wins, published constraints honoured, KMP root artifacts replaced by
their -android/-jvm artifact), and Maven then just downloads the listed artifacts.

POMs are fetched with Maven itself (mvn dependency:get), into ~/.m2.
Usage: tools/resolve-android-deps.py android-deps/deps.txt android-deps/pom.xml
deps.txt: one group:artifact:version per line; '#' comments.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.environ.get('M2_REPO', os.path.expanduser('~/.m2/repository'))
MVN = os.environ.get('MVN', 'mvn')
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get'


def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"


def fetch_all(gavs):
    missing = sorted({x for x in gavs if not os.path.exists(pom_path(*x))})
    if not missing:
        return
    cwd = tempfile.mkdtemp()      # NOT inside a Maven project: mvn would try to load its pom.xml
    def get(x):
        r = subprocess.run([MVN, '-q', '-B', DEP_PLUGIN, '-Dtransitive=false',
                            f'-Dartifact={x[0]}:{x[1]}:{x[2]}:pom'],
                           capture_output=True, text=True, cwd=cwd)
        if r.returncode != 0:
            err = [l for l in r.stdout.splitlines() if 'ERROR' in l][:1]
            print(f'  ! cannot fetch POM {":".join(x)} {err}', file=sys.stderr)
    with ThreadPoolExecutor(8) as ex:
        list(ex.map(get, missing))


# ---------------------------------------------------------------- versions (Gradle-like order)
QUAL = {'dev': 0, 'alpha': 1, 'a': 1, 'beta': 2, 'b': 2, 'milestone': 3, 'm': 3, 'rc': 4, 'cr': 4,
        'snapshot': 5}

def vparts(v):
    return [p for p in re.split(r'[.\-_+]', v) if p != '']

def cmp_part(x, y):
    xd, yd = x.isdigit(), y.isdigit()
    if xd and yd:
        return (int(x) > int(y)) - (int(x) < int(y))
    if xd != yd:
        return 1 if xd else -1
    def q(s):
        m = re.match(r'([a-zA-Z]*)(\d*)', s)
        return (QUAL.get(m.group(1).lower(), 6), m.group(1).lower(), int(m.group(2) or 0))
    a, b = q(x), q(y)
    return (a > b) - (a < b)

def vcmp(a, b):
    pa, pb = vparts(a), vparts(b)
    for x, y in zip(pa, pb):
        c = cmp_part(x, y)
        if c:
            return c
    if len(pa) == len(pb):
        return 0
    longer, sign = (pa, 1) if len(pa) > len(pb) else (pb, -1)
    extra = longer[min(len(pa), len(pb))]
    return sign if extra.isdigit() else -sign   # 1.0.1 > 1.0 > 1.0-rc01

def vmax(a, b):
    return a if b is None or vcmp(a, b) >= 0 else b

def unrange(v):
    v = v.strip()
    if v and v[0] in '[(':
        lo = v[1:-1].split(',')[0].strip()
        hi = v[1:-1].split(',')[-1].strip()
        return lo or hi
    return v


# ---------------------------------------------------------------- POM model
class Pom:
    cache = {}

    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        self.ok = os.path.exists(pom_path(g, a, v))
        self.props, self.deps, self.mgmt, self.packaging, self.parent = {}, [], {}, 'jar', None
        self.constraints = {}   # this POM's own <dependencyManagement> = Gradle constraints
        if not self.ok:
            return
        root = ET.parse(pom_path(g, a, v)).getroot()
        for el in root.iter():
            if isinstance(el.tag, str) and '}' in el.tag:
                el.tag = el.tag.split('}', 1)[1]
        p = root.find('parent')
        if p is not None:
            self.parent = Pom.get(p.findtext('groupId'), p.findtext('artifactId'), p.findtext('version'))
            if self.parent.ok:
                self.props.update(self.parent.props)
                self.mgmt.update(self.parent.mgmt)
        pr = root.find('properties')
        if pr is not None:
            for c in pr:
                self.props[c.tag] = (c.text or '').strip()
        self.props.update({'project.version': v, 'pom.version': v, 'version': v,
                           'project.groupId': g, 'project.artifactId': a})
        self.packaging = self.sub(root.findtext('packaging') or 'jar')
        for d in root.findall('dependencyManagement/dependencies/dependency'):
            dg, da = self.sub(d.findtext('groupId')), self.sub(d.findtext('artifactId'))
            dv = self.sub(d.findtext('version') or '')
            if d.findtext('scope') == 'import':
                continue                      # BOM imports: not needed for androidx POMs
            self.mgmt[(dg, da)] = self.constraints[(dg, da)] = unrange(dv)
        for d in root.findall('dependencies/dependency'):
            scope = d.findtext('scope') or 'compile'
            if scope not in ('compile', 'runtime') or (d.findtext('optional') or '').strip() == 'true':
                continue
            dg, da = self.sub(d.findtext('groupId')), self.sub(d.findtext('artifactId'))
            dv = self.sub(d.findtext('version') or '') or self.mgmt.get((dg, da), '')
            self.deps.append((dg, da, unrange(dv), d.findtext('type'), d.findtext('classifier')))

    def sub(self, s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s.strip()

    @staticmethod
    def get(g, a, v):
        k = (g, a, v)
        if k not in Pom.cache:
            if not os.path.exists(pom_path(g, a, v)):
                fetch_all([k])
            Pom.cache[k] = Pom(g, a, v)
        return Pom.cache[k]

    def kmp_target(self):
        """KMP root artifact (its jar holds only common metadata): the platform artifact it points to."""
        for dg, da, dv, t, c in self.deps:
            if dg == self.g and da in (self.a + '-android', self.a + '-jvm'):
                return da
        return None


# ---------------------------------------------------------------- resolution
def resolve(roots):
    selected = {}
    for it in range(30):
        requested, types, constraints, reached = {}, {}, {}, set()
        for g, a, v in roots:
            requested[(g, a)] = vmax(v, requested.get((g, a)))
        queue = [(g, a) for g, a, _ in roots]
        # fetch POMs level by level, in parallel
        while queue:
            fetch_all([(g, a, selected.get((g, a)) or requested[(g, a)]) for g, a in queue])
            nxt = []
            for ga in queue:
                if ga in reached:
                    continue
                reached.add(ga)
                pom = Pom.get(ga[0], ga[1], selected.get(ga) or requested[ga])
                if not pom.ok:
                    print(f'  ! missing POM {ga[0]}:{ga[1]}:{pom.v}', file=sys.stderr)
                    continue
                for (cg, ca), cv in pom.constraints.items():          # published Gradle constraints
                    if cv and not cv.startswith('$'):
                        constraints[(cg, ca)] = vmax(cv, constraints.get((cg, ca)))
                for dg, da, dv, t, c in pom.deps:
                    if c or not dv:
                        continue
                    requested[(dg, da)] = vmax(dv, requested.get((dg, da)))
                    if t:
                        types.setdefault((dg, da), set()).add(t)
                    if (dg, da) not in reached:
                        nxt.append((dg, da))
            queue = nxt
        new = {}
        for ga in reached:
            v = requested[ga]
            for key in [ga] + [(ga[0], ga[1][:-len(sfx)]) for sfx in ('-android', '-jvm')
                               if ga[1].endswith(sfx)]:
                if key in constraints:       # a constraint on a KMP root also binds its -android/-jvm
                    v = vmax(constraints[key], v)
            new[ga] = v
        if new == selected:
            return selected, types
        selected = new
    sys.exit('resolution did not converge')


def main():
    deps_txt, pom_xml = sys.argv[1], sys.argv[2]
    roots = []
    for line in open(deps_txt):
        line = line.split('#', 1)[0].strip()
        if line:
            g, a, v = line.split(':')
            roots.append((g, a, v))
    selected, types = resolve(roots)
    out = []
    for (g, a), v in sorted(selected.items()):
        pom = Pom.get(g, a, v)
        if pom.kmp_target() or pom.packaging == 'pom':
            continue                                            # metadata-only KMP root, or no jar
        t = types.get((g, a), set())
        typ = 'aar' if 'aar' in t or (not t and pom.packaging == 'aar') else 'jar'
        out.append((g, a, v, typ))
    excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    lines = ['    <!-- BEGIN generated by tools/resolve-android-deps.py from deps.txt: do not edit -->']
    for g, a, v, typ in out:
        tt = '<type>aar</type>' if typ == 'aar' else ''
        lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>'
                     f'<version>{v}</version>{tt}{excl}</dependency>')
    lines.append('    <!-- END generated -->')
    text = open(pom_xml).read()
    text = re.sub(r'    <!-- BEGIN generated.*?<!-- END generated -->', lambda m: '\n'.join(lines),
                  text, flags=re.S)
    open(pom_xml, 'w').write(text)
    print(f'{len(out)} artifacts ({sum(1 for o in out if o[3] == "aar")} AARs) written to {pom_xml}')


if __name__ == '__main__':
    main()
