#!/usr/bin/env python3
"""Finds the compile set and writes it into pom.xml's <includes>.

Compiles every source under src/main/java and stubs/ (with the generated R) against the libraries,
drops the files that fail, and repeats until the rest compiles; a file is in the set once it and
everything it uses compile. Run from the repo after `mvn -B generate-sources`.
"""
import collections, glob, os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt',
                '-Dmdep.includeScope=compile'], check=True, stdout=subprocess.DEVNULL)
jars = [j for j in open('target/cp.txt').read().strip().split(':') if j.endswith('.jar')]
cp = ':'.join(['target/lib-classes'] + jars)
roots = ['src/main/java', 'stubs']
sources = sorted(f for r in roots for f in glob.glob(r + '/**/*.java', recursive=True))
generated = sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True))
out = 'target/compile-set-classes'
os.makedirs(out, exist_ok=True)
while True:
    with open('target/compile-set-args.txt', 'w') as f:
        f.write('\n'.join(sources + generated))
    run = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '1000000', '-proc:none', '-implicit:none', '-sourcepath', '',
                          '-encoding', 'UTF-8', '-cp', cp, '-d', out, '@target/compile-set-args.txt'],
                         capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', run.stderr, re.M))
    print('%d files, %d fail' % (len(sources), len(bad)), file=sys.stderr)
    if not bad:
        break
    if bad & set(generated):
        sys.exit(run.stderr)
    sources = [s for s in sources if s not in bad]
by_dir = collections.defaultdict(list)
for r in roots:
    for f in glob.glob(r + '/**/*.java', recursive=True):
        by_dir[os.path.dirname(os.path.relpath(f, r))].append(os.path.relpath(f, r))
kept = set(os.path.relpath(s, next(r for r in roots if s.startswith(r + '/'))) for s in sources)
includes = ['**/R.java']
for d in sorted(by_dir):
    files = sorted(set(by_dir[d]))
    inside = [f for f in files if f in kept]
    if inside:
        includes += [d + '/*.java'] if len(inside) == len(files) else inside
pom = open('pom.xml').read()
block = ''.join('            <include>%s</include>\n' % i for i in includes)
pom = re.sub(r'(          <includes>\n).*?(          </includes>)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('%d of %d first-commit and stub sources in the compile set' % (len(kept), sum(map(len, by_dir.values()))))
