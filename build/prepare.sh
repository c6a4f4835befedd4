#!/usr/bin/env bash
# The Android side of the Maven build, run at generate-sources:
#  1. copies src/main/java to target/src, less the R$*.java id tables and the files in build/excluded.txt;
#  2. unpacks the AARs that Maven resolved (target/aars.txt) and puts their classes on the class path;
#  3. links src/main/res with the AARs' resources through Debian's aapt2, the ids of the first commit's
#     R$*.java tables kept (--stable-ids), and writes R.java for every app and AAR package;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
t=$top/target
src=$t/src
framework=/usr/share/android-framework-res/framework-res.apk

# 1. Sources
rm -rf "$src"; mkdir -p "$src"
sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$top/build/excluded.txt" > "$t/excluded.lst"
(cd "$top/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) ! -name 'R$*' | sed 's|^\./||' \
  | grep -vxF -f "$t/excluded.lst" | tar -cf - -T - | tar -xf - -C "$src")

# 2. AARs: classes.jar and libs/*.jar unpacked once into target/aar-classes, then copied into
# target/classes, where javac and the tests find them (the Kotlin compiler gets the folder itself).
aars=$t/aar
mkdir -p "$aars" "$t/aar-classes" "$t/classes"
packages=""
for aar in $(tr ':' '\n' < "$t/aars.txt"); do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$t/aar-classes"
    done
    # values-v31 of these use attributes that API-29 framework-res lacks
    case "$name" in core-splashscreen-*|material-*) rm -rf "$dir"/res/values-v31 ;; esac
    touch "$dir/.done"
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  if [ -d "$dir/res" ] && [ ! -f "$t/res-compiled/$name.zip" ]; then
    mkdir -p "$t/res-compiled"
    aapt2 compile --dir "$dir/res" -o "$t/res-compiled/$name.zip"
  fi
done
cp -r "$t/aar-classes/." "$t/classes/"

# 3. Resources. Ids: every name in the R$*.java tables keeps its value.
python3 - "$top/src/main/java" > "$t/stable-ids.txt" <<'EOF'
import os, re, sys
ids = {}
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        m = re.fullmatch(r'R\$(\w+)\.java', f)
        if not m or m.group(1) == 'styleable':
            continue
        text = re.sub(r'/\*.*?\*/', '', open(os.path.join(root, f)).read(), flags=re.S)
        for name, value in re.findall(r'static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)', text):
            ids[(m.group(1), name)] = int(value, 0)
for (rtype, name), value in sorted(ids.items()):
    print(f'trade.markets.dlsm:{rtype}/{name} = 0x{value:08x}')
EOF
mkdir -p "$top/stubs"
app_packages=$(grep -rhoE '^import [a-zA-Z0-9_.]+\.R(\.[a-z]+)?;?$' "$top/src/main/java" "$top/stubs" \
  | sed -E 's/^import //; s/;$//; s/\.R(\.[a-z]+)?$//' | sort -u | tr '\n' ':')
for f in $(find "$top/src/main/java" -name 'R$*.java'); do
  app_packages="$app_packages$(dirname "${f#$top/src/main/java/}" | tr / .):"
done
extra=$(echo "$app_packages$packages" | tr ':' '\n' | grep -v '^$' | grep -vx trade.markets.dlsm | sort -u | paste -sd:)
rm -f "$t/res-compiled/app.zip"
if [ -d "$top/src/main/res" ]; then
  aapt2 compile --dir "$top/src/main/res" -o "$t/res-compiled/app.zip"
fi
libs=()
for z in "$t"/res-compiled/*.zip; do [ "$(basename "$z")" = app.zip ] || libs+=(-R "$z"); done
[ -f "$t/res-compiled/app.zip" ] && libs+=(-R "$t/res-compiled/app.zip")
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt2 link -I "$framework" --manifest "$top/src/main/AndroidManifest.xml" --auto-add-overlay \
  --stable-ids "$t/stable-ids.txt" --extra-packages "$extra" --java "$src" \
  "${libs[@]}" "${assets[@]}" -o "$t/resources.ap_"

# 4. Robolectric reads the manifest and the linked resources from here.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=trade.markets.dlsm
EOF
