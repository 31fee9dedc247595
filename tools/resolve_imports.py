#!/usr/bin/env python3
"""A developer aid for merging parts, not part of the build. Resolve merge conflicts where both sides rewrote different lines of the same block line by line
(import rewrites): per line, take the side that changed it from the base. Usage: in the repo, after a
conflicted merge: resolve_imports.py FILE... ; leaves a file alone (exit 1) when a hunk isn't 1:1."""
import subprocess, sys
bad = []
for f in sys.argv[1:]:
    subprocess.run(['git', 'checkout', '--conflict=diff3', '--', f], check=True)
    lines = open(f, encoding='utf-8').read().split('\n')
    out = []; i = 0; ok = True
    while i < len(lines):
        l = lines[i]
        if l.startswith('<<<<<<< '):
            ours = []; base = []; theirs = []; i += 1
            while not lines[i].startswith('||||||| '): ours.append(lines[i]); i += 1
            i += 1
            while lines[i] != '=======': base.append(lines[i]); i += 1
            i += 1
            while not lines[i].startswith('>>>>>>> '): theirs.append(lines[i]); i += 1
            i += 1
            if len(ours) == len(base) == len(theirs):
                for o, b, t in zip(ours, base, theirs):
                    out.append(o if o != b else t)
            elif all(x.startswith('import ') or not x.strip() for x in ours + theirs + base):
                # imports of different counts: union of both sides' imports that are not base-only
                seen = []
                for x in ours + theirs:
                    if x not in seen and not (x in base and (x not in ours or x not in theirs)): seen.append(x)
                out.extend(seen)
            else:
                ok = False; out += ['<<<<<<< ours'] + ours + ['||||||| base'] + base + ['======='] + theirs + ['>>>>>>> theirs']
        else:
            out.append(l); i += 1
    open(f, 'w', encoding='utf-8').write('\n'.join(out))
    if ok: subprocess.run(['git', 'add', f], check=True)
    else: bad.append(f)
for b in bad: print('UNRESOLVED', b)
sys.exit(1 if bad else 0)
