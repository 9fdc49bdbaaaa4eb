"""Rewrites a library's res/ folder in place so that Debian's aapt v1 links it against API 29's
framework-res.apk (what the current libraries ship is written for aapt2 and newer platforms)."""
import os, re, shutil, subprocess

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
_framework = None


def framework_names():
    """{'attr/lStar', 'color/...', ...}: the resources that framework-res.apk (API 29) declares."""
    global _framework
    if _framework is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        _framework = set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/[\w.]+):', out))
    return _framework


def _api(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def _fix_android_refs(text):
    # an item/attribute that names a framework resource API 29 lacks is dropped
    fw = framework_names()

    def item(m):
        name = m.group(1)
        return m.group(0) if f'attr/{name}' in fw else ''
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)\s*', item, text, flags=re.S)

    # values that point at missing framework resources: drop the whole element
    def elem(m):
        for r in re.finditer(r'[@?]android:(attr/)?(\w+)/([\w.]+)|\?android:(\w+)', m.group(0)):
            if r.group(4):
                if f'attr/{r.group(4)}' not in fw:
                    return ''
            elif f'{r.group(2)}/{r.group(3)}' not in fw:
                return ''
        return m.group(0)
    text = re.sub(r'<item\b[^>]*>[^<]*</item>\s*', elem, text)
    return text


def _fix_values(path, macros):
    text = open(path, encoding='utf-8').read()
    orig = text
    fw = framework_names()
    # <macro> (aapt2 only): expanded where used, then dropped
    for name, value in re.findall(r'<macro\s+name="([\w.]+)"\s*>(.*?)</macro>', text, flags=re.S):
        macros[name] = value.strip()
    text = re.sub(r'<macro\s+name="[\w.]+"\s*>.*?</macro>\s*', '', text, flags=re.S)
    # <id name=".."/> -> <item type="id" name=".."/>
    text = re.sub(r'<id\s+name="([\w.]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([\w.]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    # fraction dimens
    text = re.sub(r'<dimen\s+name="([\w.]+)"\s*>\s*([\d.]+%p?)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    # android:* attrs inside a declare-styleable: no format, no enum/flag children
    def styleable(m):
        body = m.group(0)
        body = re.sub(r'<attr\b[^>/]*?\bname="android:(\w+)"[^>/]*>.*?</attr>',
                      lambda a: f'<attr name="android:{a.group(1)}"/>' if f'attr/{a.group(1)}' in fw
                      else f'<attr name="android_{a.group(1)}"/>', body, flags=re.S)
        body = re.sub(r'<attr\b[^>/]*?\bname="android:(\w+)"[^>]*?/>',
                      lambda a: f'<attr name="android:{a.group(1)}"/>' if f'attr/{a.group(1)}' in fw
                      else f'<attr name="android_{a.group(1)}"/>', body)
        return body
    missing = set()
    for s in re.findall(r'<declare-styleable.*?</declare-styleable>', text, flags=re.S):
        missing.update(a for a in re.findall(r'<attr\b[^>/]*?\bname="android:(\w+)"', s) if f'attr/{a}' not in fw)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    if missing:
        decl = ''.join(f'<attr name="android_{a}" format="reference|string|integer|float|boolean|color|dimension"/>'
                       for a in sorted(missing))
        text = re.sub(r'(<resources[^>]*>)', lambda m: m.group(1) + decl, text, count=1)
    text = _fix_android_refs(text)
    if text != orig:
        open(path, 'w', encoding='utf-8').write(text)


def _fix_xml(path, inline_counter):
    text = open(path, encoding='utf-8').read()
    orig = text
    fw = framework_names()
    text = text.replace('"@id/', '"@+id/')
    # attributes naming framework attrs that API 29 lacks
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: m.group(0) if f'attr/{m.group(1)}' in fw or m.group(1) in ('id',) else '', text)
    # values that point at missing framework resources
    text = re.sub(r'(\s+[\w:]+)="[@?]android:(?:attr/)?(\w+)/([\w.]+)"',
                  lambda m: m.group(0) if f'{m.group(2)}/{m.group(3)}' in fw else '', text)
    text = re.sub(r'(\s+[\w:]+)="\?android:(\w+)"',
                  lambda m: m.group(0) if f'attr/{m.group(2)}' in fw else '', text)
    # inline <aapt:attr> resources: each to its own file
    if '<aapt:attr' in text:
        folder = os.path.dirname(path)
        base = os.path.splitext(os.path.basename(path))[0]

        # the attribute goes onto the parent element: rewrite as parent attribute
        while '<aapt:attr' in text:
            m = re.search(r'(<[\w.:]+\b[^<>]*?)(/?)>\s*<aapt:attr\s+name="([\w:]+)"\s*>(.*?)</aapt:attr>', text, flags=re.S)
            if not m:
                break
            attr = m.group(3)
            inline_counter[0] += 1
            name = f'{base}__inline{inline_counter[0]}'
            body = m.group(4).strip()
            sub = 'drawable'
            if re.match(r'<(objectAnimator|set|animator|propertyValuesHolder)\b', body):
                sub = 'animator'
            elif re.match(r'<(pathInterpolator|\w*Interpolator)\b', body):
                sub = 'interpolator'
            target = os.path.join(os.path.dirname(folder), sub)
            os.makedirs(target, exist_ok=True)
            ns = ' '.join(sorted(set(re.findall(r'xmlns:\w+="[^"]+"', text))))
            body = re.sub(r'^(<[\w.:]+)', lambda b: b.group(1) + ' ' + ns, body, count=1)
            open(os.path.join(target, name + '.xml'), 'w', encoding='utf-8').write(
                '<?xml version="1.0" encoding="utf-8"?>\n' + body + '\n')
            text = text[:m.start()] + m.group(1) + f' {attr}="@{sub}/{name}"' + m.group(2) + '>' + text[m.end():]
        text = re.sub(r'<([\w.:]+)([^<>]*?)>\s*</\1>', r'<\1\2/>', text)
    if text != orig:
        open(path, 'w', encoding='utf-8').write(text)


def filter_res(res):
    """Makes one unpacked library res/ folder linkable by aapt v1."""
    for folder in sorted(os.listdir(res)):
        if _api(folder) >= 30:
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    values = [os.path.join(res, f, n) for f in sorted(os.listdir(res)) if f.startswith('values')
              for n in os.listdir(os.path.join(res, f)) if n.endswith('.xml')]
    for path in values:
        _fix_values(path, macros)
    counter = [0]
    for f in sorted(os.listdir(res)):
        if f.startswith('values'):
            continue
        for n in sorted(os.listdir(os.path.join(res, f))):
            if n.endswith('.xml'):
                _fix_xml(os.path.join(res, f, n), counter)
    if macros:
        def expand(v, depth=0):
            return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros.get(m.group(1), m.group(0)), depth + 1), v) \
                if depth < 10 else v
        for root, _, files in os.walk(res):
            for n in files:
                p = os.path.join(root, n)
                if n.endswith('.xml'):
                    t = open(p, encoding='utf-8').read()
                    if '@macro/' in t:
                        open(p, 'w', encoding='utf-8').write(expand(t))
