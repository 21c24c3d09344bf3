"""Rewrites an AAR's res/ folder into the form that Debian's aapt (version 1) reads: <id> tags and fraction dimens as items,
no <macro> tags, no folders above API 29, framework attributes without a format, each attribute once in a declare-styleable."""
import os, re, shutil, sys

for name in os.listdir(sys.argv[1]):  # the framework that aapt builds against is API 29
    if any(int(v) > 29 for v in re.findall(r'-v(\d+)', name)):
        shutil.rmtree(os.path.join(sys.argv[1], name))

macros = {}
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith('.xml'):
            for m in re.finditer(r'<macro name="([^"]*)">(.*?)</macro>', open(os.path.join(root, name), encoding='utf-8').read(), re.S):
                macros[m.group(1)] = m.group(2).strip()

for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if not name.endswith('.xml'):
            continue
        path = os.path.join(root, name)
        text = open(path, encoding='utf-8').read()
        while '@macro/' in text:
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
        if not os.path.basename(root).startswith('values'):
            open(path, 'w', encoding='utf-8').write(text.replace('"@id/', '"@+id/'))
            continue
        text = re.sub(r'<id name=', '<item type="id" name=', text)
        text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = re.sub(r'<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
        text = text.replace('<attr name="android:lStar"/>', '')  # API 31; prepare.sh aliases its index to app:lStar
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        def dedupe(m):
            seen = set()
            def one(a):
                key = a.group(1)
                if key in seen:
                    return ''
                seen.add(key)
                return a.group(0)
            return re.sub(r'<attr name="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>)', one, m.group(0), flags=re.S)
        text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
        open(path, 'w', encoding='utf-8').write(text)
