#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin copied the AARs to
# target/aar-files/{main,test}. It
#  1. unpacks each AAR to target/aars/<group.artifact-version>/ (classes.jar, libs/*.jar, res/, assets/, manifest)
#  2. puts the classes of main AARs into target/classes and of test-only AARs into target/test-classes
#     (Maven puts no AAR on a class path; target/classes is on both the compile and the test class path)
#  3. runs Debian's aapt once over src/main/res + every AAR's res/ (overlays) to make
#       target/generated-sources/r/**/R.java  for the manifest package and every AAR package
#       target/resources.ap_                  the binary resource apk Robolectric loads (test_config.properties)
# Usage: android-prepare.sh <project basedir> <build dir>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_APP_PACKAGES=${EXTRA_APP_PACKAGES:-}

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack_aars() { # <dir with *.aar> <unpack root> <classes dest>
  local src=$1 root=$2 dest=$3 aar d jar
  rm -rf "$root"; mkdir -p "$root" "$dest"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    d=$root/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
  done
}
unpack_aars "$OUT/aar-files/main" "$OUT/aars" "$OUT/classes"
# test-only AARs (androidx.test:monitor, espresso-idling-resource, from Robolectric): classes only, no resources
unpack_aars "$OUT/aar-files/test" "$OUT/aars-test" "$OUT/test-classes"

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
res_args=(-S "$BASE/src/main/res")     # first -S wins: the app's own resources override the libraries'
pkgs=(${EXTRA_APP_PACKAGES//:/ })
for man in $(find "$OUT/aars" -name AndroidManifest.xml | sort); do
  d=$(dirname "$man")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$man" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
echo "android-prepare: R for $app_pkg:$extra; $(( ${#res_args[@]} / 2 )) res dirs -> $OUT/resources.ap_"
