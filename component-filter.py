#!/usr/bin/env python3
"""Build step (generate-sources): copy di/component/*.java into <out-dir>, leaving out every import and
member that names a screen which is not in the build yet (a Java file on the pom's javac <excludes>, or a
Kotlin file that is not among kotlinc's <sourceDirs>). The sources themselves are not changed; once every
screen is in, the copies equal them.
usage: component-filter.py <pom.xml> <src-root> <out-dir>
(out-dir lies outside the package path, so the pom's exclude of di/component/** leaves the copies in.)"""
import os, re, sys

pom_path, src, out = sys.argv[1:4]
pom = open(pom_path, encoding='utf-8').read()
excludes = re.findall(r'<exclude>([^<]+)</exclude>', pom)
kotlin_dirs = [d.replace('${project.basedir}', os.path.dirname(os.path.abspath(pom_path)))
               for d in re.findall(r'<sourceDir>([^<]+)</sourceDir>', pom)]


def glob_re(pattern):
    rx = ''
    for part in re.split(r'(\*\*/?|\*)', pattern):
        rx += '.*' if part.startswith('**') else '[^/]*' if part == '*' else re.escape(part)
    return re.compile(rx + '$')


excluded = [glob_re(p) for p in excludes if not p.startswith('com/ralvidex/guohao/di/component')]


def in_build(fqcn):
    rel = fqcn.replace('.', '/')
    java, kt = rel + '.java', os.path.join(src, rel + '.kt')
    if os.path.exists(os.path.join(src, java)):
        return not any(r.match(java) for r in excluded)
    if os.path.exists(kt):
        return any(os.path.abspath(kt).startswith(os.path.abspath(d)) for d in kotlin_dirs)
    return False


def members(body):
    """Split a class body into top-level chunks (fields, methods, nested classes) by brace depth."""
    chunks, cur, depth = [], [], 0
    for line in body.splitlines(keepends=True):
        cur.append(line)
        depth += line.count('{') - line.count('}')
        if depth == 0 and (line.strip().endswith(('}', ';')) or not line.strip()):
            chunks.append(''.join(cur))
            cur = []
    return chunks + [''.join(cur)]


def drop_members(text, names):
    word = re.compile(r'\b(' + '|'.join(map(re.escape, names)) + r')\b') if names else None
    if not word:
        return text
    # nested classes: filter their bodies recursively, then drop any member still naming a left-out class
    def filt(body):
        res = []
        for chunk in members(body):
            code = re.sub(r'//[^\n]*|/\*.*?\*/', '', chunk, flags=re.S)
            m = re.match(r'([^{]*\{)(.*)(\}\s*)$', chunk, re.S)
            if re.match(r'[^{;]*\bclass\b', code):
                res.append(m.group(1) + filt(m.group(2)) + m.group(3))
            elif not word.search(code):
                res.append(chunk)
        return ''.join(res)
    head, _, rest = text.partition('{')
    return head + '{' + filt(rest.rsplit('}', 1)[0]) + '}\n'


os.makedirs(out, exist_ok=True)
cdir = os.path.join(src, 'com/ralvidex/guohao/di/component')
for name in sorted(os.listdir(cdir)):
    text = open(os.path.join(cdir, name), encoding='utf-8').read()
    dropped = set()
    lines = []
    for line in text.splitlines(keepends=True):
        m = re.match(r'import (com\.ralvidex\.guohao\.ui\.[\w.]+);', line)
        if m and not in_build(m.group(1)):
            dropped.add(m.group(1).rsplit('.', 1)[1])
            continue
        lines.append(line)
    open(os.path.join(out, name), 'w', encoding='utf-8').write(drop_members(''.join(lines), dropped))
