#!/usr/bin/env python3
"""Build step run by pom.xml at generate-sources (Maven has no Android plug-in that works here).

Unpacks the AARs Maven resolved (their classes into target/classes, the test-only ones into
target/test-classes), merges the libraries' manifest entries into the app's manifest, links the
resources with Debian's aapt (R for the app and every library package), builds native-lib with gcc
and writes the file through which Robolectric finds the merged manifest and the resources.
Usage: prepare.py BASEDIR JAVA_HOME
"""
import os, re, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

PACKAGE = 'com.elletia.khedutportal'
ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

base, java_home = sys.argv[1], sys.argv[2]
target = os.path.join(base, 'target')
ET.register_namespace('android', ANDROID)
ET.register_namespace('tools', TOOLS)


def aar_list(name):
    with open(os.path.join(target, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, classes_dir):
    out = os.path.join(target, 'aar', os.path.basename(aar)[:-4])
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, 'classes.jar')]
    libs = os.path.join(out, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith('META-INF/')])
    return out


def attr(name):
    return '{%s}%s' % (ANDROID, name)


def clean(elem, lib_package):
    """Drops tools: attributes, fills ${applicationId}, makes relative class names absolute."""
    for e in elem.iter():
        for k in list(e.attrib):
            if k.startswith('{%s}' % TOOLS):
                del e.attrib[k]
                continue
            v = e.attrib[k].replace('${applicationId}', PACKAGE)
            if k == attr('name') and e.tag != 'meta-data' and v.startswith('.'):
                v = lib_package + v
            e.attrib[k] = v


def merge_manifest(libraries):
    tree = ET.parse(os.path.join(base, 'src/main/AndroidManifest.xml'))
    app = tree.getroot().find('application')
    components = {(c.tag, c.get(attr('name'))): c for c in app}
    for lib in libraries:
        path = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.isfile(path):
            continue
        root = ET.parse(path).getroot()
        lib_app = root.find('application')
        if lib_app is None:
            continue
        clean(lib_app, root.get('package'))
        for child in lib_app:
            key = (child.tag, child.get(attr('name')))
            if key not in components:
                app.append(child)
                components[key] = child
                continue
            have = {(g.tag, g.get(attr('name'))) for g in components[key]}
            for grand in child:
                if (grand.tag, grand.get(attr('name'))) not in have or grand.get(attr('name')) is None:
                    components[key].append(grand)
    merged = os.path.join(target, 'AndroidManifest.xml')
    tree.write(merged, encoding='utf-8', xml_declaration=True)
    return merged


def main():
    main_aars = aar_list('aar-main.txt')
    test_aars = [a for a in aar_list('aar-test.txt') if a not in main_aars]
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    libraries = [unpack(a, classes) for a in main_aars]
    for a in test_aars:
        unpack(a, test_classes)

    manifest = merge_manifest(libraries)
    gen = os.path.join(target, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    packages, res_dirs, asset_dirs = [], [], [os.path.join(base, 'src/main/assets')]
    for lib in libraries:
        if os.path.isfile(os.path.join(lib, 'R.txt')):
            packages.append(ET.parse(os.path.join(lib, 'AndroidManifest.xml')).getroot().get('package'))
        if os.path.isdir(os.path.join(lib, 'res')):
            res_dirs.append(os.path.join(lib, 'res'))
        if os.path.isdir(os.path.join(lib, 'assets')):
            asset_dirs.append(os.path.join(lib, 'assets'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', FRAMEWORK,
           '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
           '--extra-packages', ':'.join(sorted(set(packages))), '-S', os.path.join(base, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    for d in asset_dirs:
        if os.path.isdir(d):
            cmd += ['-A', d]
    subprocess.run(cmd, check=True)

    native = os.path.join(target, 'native')
    os.makedirs(native, exist_ok=True)
    subprocess.run(['gcc', '-shared', '-fPIC', '-O2', '-I' + os.path.join(java_home, 'include'),
                    '-I' + os.path.join(java_home, 'include', 'linux'),
                    '-o', os.path.join(native, 'libnative-lib.so'),
                    os.path.join(base, 'src/main/c/native-lib.c')], check=True)

    config_dir = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (manifest, os.path.join(target, 'resources.ap_'), PACKAGE))


main()
