#!/usr/bin/env python3
"""Build helper: python3 src/build/excludes.py . [--write-pom]
Regenerates the compiler's exclude list: finds the files that compile together (src/main/java + stubs + generated R)
by dropping files with errors until javac is clean. Writes REPO/target/excluded.txt (one path a line, relative
to its source root), REPO/target/excluded-why.txt (why each is out: its first error or the excluded class it
imports) and REPO/target/fixpoint-errors.txt (the first round's errors, for reading).
--write-pom rewrites the <excludes> block of the maven-compiler-plugin in REPO/pom.xml."""
import os, re, subprocess, sys, tempfile, shutil
repo = os.path.abspath(sys.argv[1]); write = '--write-pom' in sys.argv
os.chdir(repo)
# permanent excludes: classes the generated R repeats
PERM = ['com/sec/soloist/R.java', 'com/sec/soloist/R$string.java', 'com/sec/soloist/R$raw.java', 'com/sec/soloist/R$xml.java',
        'com/samsung/android/sdk/professionalaudio/R$string.java',
        'com/samsung/musicstudio/samsungapi/selibrary/R.java', 'com/samsung/musicstudio/samsungapi/sdllibrary/R.java']
r = subprocess.run(['mvn', '-B', '-q', '-o', 'generate-sources'], capture_output=True, text=True)
rdir = os.path.join(repo, 'target/generated-sources/r')
if r.returncode != 0:
    print('generate-sources failed:\n' + (r.stdout + r.stderr)[-3000:]); sys.exit(1)
cpfile = os.path.join(repo, 'target/compile-classpath.txt')
subprocess.run(['mvn', '-B', '-q', '-o', 'dependency:build-classpath', '-DincludeScope=compile', '-Dmdep.outputFile=' + cpfile], capture_output=True)
cp = ':'.join(e for e in open(cpfile).read().strip().split(':') if not e.endswith('.aar')) + ':' + os.path.join(repo, 'target/classes')
files = {}
for root in ['src/main/java', 'stubs']:
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java'):
                p = os.path.join(d, f); rel = os.path.relpath(p, root)
                if rel not in PERM: files[p] = rel
gen = [os.path.join(d, f) for d, _, fs in os.walk(rdir) for f in fs if f.endswith('.java')]
incl = set(files); excl = set(); first = None; why = {}
src = {f: open(f, encoding='utf-8', errors='replace').read() for f in files}
imports = {f: set(re.findall(r'^import\s+([\w.$]+);', src[f], re.M)) for f in files}

out = tempfile.mkdtemp()
for rnd in range(300):
    lst = os.path.join(out, 'files.txt')
    open(lst, 'w').write('\n'.join(sorted(incl) + gen))
    shutil.rmtree(os.path.join(out, 'c'), ignore_errors=True)
    p = subprocess.run(['javac', '-J-XX:TieredStopAtLevel=1', '-J-XX:+UseSerialGC', '-nowarn', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8', '-d', os.path.join(out, 'c'), '-cp', cp, '@' + lst], capture_output=True, text=True)
    if first is None: first = p.stdout + p.stderr
    bad = set(m for m in re.findall(r'^((?:src/main/java|stubs)/\S+?\.java):\d+: error', p.stdout + p.stderr, re.M))
    bad = {b for b in bad if b in incl}
    for b in bad:
        m = re.search(r'^' + re.escape(b) + r':\d+: error: (.*)\n(.*)\n.*\n(.*symbol:.*)?', p.stdout + p.stderr, re.M)
        why[b] = 'round %d: %s' % (rnd + 1, ' | '.join(x.strip() for x in m.groups() if x) if m else '?')
    print('round %d: %d files, %d with errors' % (rnd + 1, len(incl), len(bad)), flush=True)
    if not bad:
        if p.returncode != 0: print((p.stdout + p.stderr)[-3000:])
        break
    incl -= bad; excl |= bad
    # a file that imports an excluded class cannot compile either: drop it now, saving javac rounds
    while True:
        gone = {'.'.join(files[b][:-5].split('/')) for b in excl}
        more = {f for f in incl if imports[f] & gone}
        if not more: break
        for f in more: why[f] = 'imports ' + ', '.join(sorted(imports[f] & gone))
        incl -= more; excl |= more
open('target/fixpoint-errors.txt', 'w').write(first)
ex = sorted(files[f] for f in excl) + sorted(PERM)
open('target/excluded-why.txt', 'w').write(''.join('%s  <-  %s\n' % (files[f], why.get(f, '?')) for f in sorted(excl)))
open('target/excluded.txt', 'w').write('\n'.join(ex) + '\n')
print('compiles: %d, excluded: %d (target/excluded.txt)' % (len(incl), len(excl)))
if write:
    s = open('pom.xml').read()
    block = '<excludes>\n' + ''.join('            <exclude>%s</exclude>\n' % e for e in ex) + '          </excludes>'
    s = re.sub(r'<excludes>.*?</excludes>', block, s, count=1, flags=re.S)  # first <excludes> is the compiler's
    open('pom.xml', 'w').write(s)
    print('pom.xml excludes written')
