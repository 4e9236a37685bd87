#!/usr/bin/env python3
"""Make modern AAR res/ folders (written for aapt2) digestible by Debian's aapt (aapt1, Android 10).

usage: aapt1_res_fix.py FRAMEWORK_DUMP OUT_ROOT RES_DIR...
  FRAMEWORK_DUMP: output of `aapt dump resources framework-res.apk` (tells which android:* names exist)
  Each RES_DIR is copied to OUT_ROOT/<n>/res with these rewrites:
  * folders qualified -vNN with NN > MAX_API (framework-res.apk is API 29) are dropped
  * <id name="x"/> -> <item type="id" name="x"/>          (aapt1 knows only the long form)
  * <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">   (aapt1: "Fraction types not allowed")
  * "@id/x" in layouts/xml -> "@+id/x"                     (aapt1 fails on forward references)
  * <macro> definitions are inlined into @macro/ references and removed (aapt2-only feature)
  * duplicate <attr> entries inside one <declare-styleable> are dropped
  * android:X unknown to the old framework:
      - in <declare-styleable>: becomes a local attr "android_X" (keeps the R.styleable.Foo_android_X
        field that AAR code reads; the value just never matches)
      - as an XML attribute (android:X="...") or a style <item name="android:X">: removed
  * items/attributes that reference framework resources missing from API 29 (@android:color/system_...)
    are removed
"""
import os, re, sys, shutil
import xml.etree.ElementTree as ET

MAX_API = 29

dump, out_root, res_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
fw = set()   # e.g. "attr/lStar", "color/system_neutral1_0"
for line in open(dump, encoding='utf-8', errors='replace'):
    m = re.match(r'\s+spec resource 0x[0-9a-f]+ android:([a-z-]+/[^:]+):', line)
    if m:
        fw.add(m.group(1))

def fw_ref_ok(text):
    """False if text references an android: resource that the old framework lacks."""
    for m in re.finditer(r'[@?]\*?android:(?:(\w+)/)?([\w.]+)', text or ''):
        typ = m.group(1) or 'attr'
        if typ == 'attr' and text.lstrip().startswith('@') is False:
            typ = 'attr'
        if f'{typ}/{m.group(2)}' not in fw:
            return False
    return True

def api_of(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0

# pass 1: collect macros from every res dir
macros = {}
for rd in res_dirs:
    for folder in os.listdir(rd):
        if not folder.startswith('values'):
            continue
        for fn in os.listdir(os.path.join(rd, folder)):
            if fn.endswith('.xml'):
                txt = open(os.path.join(rd, folder, fn), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', txt):
                    macros[m.group(1)] = m.group(2).strip()

def expand(text):
    for _ in range(10):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text

def fix_values(txt):
    txt = expand(txt)
    txt = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', txt)
    txt = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', txt)
    txt = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', txt)
    txt = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', txt)
    # declare-styleable: dedupe + unknown android attrs -> local android_X
    def styleable(m):
        seen, out = set(), []
        for line in m.group(2).splitlines(keepends=True):
            a = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', line)
            if a:
                name = a.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    if f'attr/{name[8:]}' not in fw:
                        line = line.replace(a.group(0), '<attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension|fraction|enum|flags"' % name[8:])
                        line = re.sub(r'(<attr name="android_[^"]+" format="[^"]+")\s+format="[^"]*"', r'\1', line)
                    else:  # re-declaring a framework attr's format is an error for aapt1
                        line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return m.group(1) + ''.join(out) + m.group(3)
    txt = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, txt, flags=re.S)
    # style items naming or referencing unknown framework things
    def item(m):
        whole, name, value = m.group(0), m.group(1), m.group(2)
        if name.startswith('android:') and f'attr/{name[8:]}' not in fw:
            return ''
        if not fw_ref_ok(value):
            return ''
        return whole
    txt = re.sub(r'<item name="([^"]+)"[^>]*>([^<]*)</item>', item, txt)
    # plain value resources (<color name=..>@android:color/system_..</color>) pointing at unknown framework res
    def simple(m):
        return m.group(0) if fw_ref_ok(m.group(3)) else ''
    txt = re.sub(r'<(color|dimen|string|integer|bool|drawable)\s+name="([^"]+)"[^>]*>([^<]*)</\1>', simple, txt)
    return txt

def fix_xml_file(txt):
    txt = expand(txt)
    # aapt1 does not see ids created later in the file (aapt2 does): make every id reference creating
    txt = re.sub(r'="@id/', '="@+id/', txt)
    # drop android:X="..." attributes unknown to the old framework, and attributes pointing at unknown fw res
    def attr(m):
        name, value = m.group(1), m.group(2)
        if f'attr/{name}' not in fw:
            return ''
        if not fw_ref_ok(value):
            return ''
        return m.group(0)
    txt = re.sub(r'\s+android:(\w+)="([^"]*)"', attr, txt)
    def other(m):
        return m.group(0) if fw_ref_ok(m.group(2)) else ''
    txt = re.sub(r'\s+(app:\w+)="([^"]*)"', other, txt)
    return txt

for i, rd in enumerate(res_dirs):
    dst = os.path.join(out_root, str(i), 'res')
    if os.path.exists(dst):
        shutil.rmtree(dst)
    os.makedirs(dst)
    for folder in sorted(os.listdir(rd)):
        if api_of(folder) > MAX_API:
            continue
        src_f, dst_f = os.path.join(rd, folder), os.path.join(dst, folder)
        os.makedirs(dst_f)
        for fn in os.listdir(src_f):
            s, d = os.path.join(src_f, fn), os.path.join(dst_f, fn)
            if fn.endswith('.xml'):
                txt = open(s, encoding='utf-8').read()
                txt = fix_values(txt) if folder.startswith('values') else fix_xml_file(txt)
                open(d, 'w', encoding='utf-8').write(txt)
            else:
                shutil.copyfile(s, d)
    print(dst)
