#!/usr/bin/env bash
# Build step for the Android parts (run by maven-antrun in generate-sources):
# unzips each AAR, puts its classes into target/classes, then makes R.java and the resource apk
# (target/resources.ap_, read by Robolectric) with Debian's aapt from the app's and the AARs' res.
# Usage: android-prep.sh <target dir> <app package>
set -euo pipefail
target=$1
pkg=$2
fw=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "missing $tool: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f $fw ] || { echo "missing $fw: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
# R classes that the tree ships itself (they keep their own numbers): no generated R for these packages
own_r=" androidx.lifecycle.ktx androidx.lifecycle.runtime androidx.lifecycle.viewmodel.ktx androidx.lifecycle.viewmodel.savedstate androidx.savedstate.ktx "
res_args=()
extra=()
for aar in "$target"/aar-files/*.aar; do
  d="$target/aars/$(basename "$aar" .aar)"
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    if [ -d "$d/res" ]; then
      # aapt 1 fixes: <id> tags, format= on android: attrs in styleables, forward @id references
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.unpacked"
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case "$own_r" in *" $p "*) ;; *) extra+=("$p") ;; esac
  fi
done

# the vendor demo com.example.bematest reads its layouts, ids and menus through an R of its own package
extra+=("com.example.bematest")

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I $fw -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  --output-text-symbols "$target" -F "$target/resources.ap_"
