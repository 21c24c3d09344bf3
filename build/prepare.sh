#!/bin/bash
# Lays out what Maven compiles: the sources less those in left-out.txt, the AARs' classes in target/classes,
# and R with the resource APK from Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/src && mkdir -p $T && cp -r src/main/java $T/src
{ grep -v '^#' left-out.txt || true; } | cut -f1 | while read -r f; do [ -n "$f" ] && rm -f "$T/src/$f"; done

for a in $T/aar/*.aar; do
  d=${a%.aar}; [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -oqDD "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" || true
    [ -d "$d/res" ] && python3 build/fixres.py "$d/res"; }
done
# the AARs' classes go where both compilers and the tests find them
if [ "$(ls $T/aar/*.aar)" != "$(cat $T/classes/.aar-classes 2>/dev/null)" ]; then
  mkdir -p $T/classes
  for j in $T/aar/*/classes.jar; do unzip -oq "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null
    unzip -oq "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; done
  ls $T/aar/*.aar > $T/classes/.aar-classes
fi

res=()
for d in $T/aar/*/res; do res+=(-S "$d"); done
pkgs=$(for m in $T/aar/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m"; done | sort -u | tr '\n' ':')
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${pkgs}$(cat build/r-packages.txt | tr '\n' ':' | sed 's/:$//')"
# androidx.core reads ColorStateListItem_android_lStar (API 31, unknown to aapt's API 29 framework): the unset app:lStar
grep -rl 'ColorStateListItem_lStar' $T/generated-sources/r | xargs -r sed -i 's/^\( *\)public static \(final \)\?int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/'

# Robolectric's own AARs, for the tests alone
mkdir -p $T/test-classes/com/android/tools
for a in $T/test-aar/*.aar; do unzip -p "$a" classes.jar > $T/test-aar/classes.jar; unzip -oq $T/test-aar/classes.jar -d $T/test-classes -x 'META-INF/*' 2>/dev/null; done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.telvorix.solitairefreepack
PROPS
