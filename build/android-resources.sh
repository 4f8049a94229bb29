#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that Maven copied to target/aars, puts their
# classes on the class path (target/classes), makes R for the app, the library part and every AAR
# package with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || {
  echo "aapt and $framework are needed: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-unpacked"
res_args=()
packages=com.milatec.dink5.mylibrary
for aar in "$target"/aars/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I "$framework" -J "$target/generated-sources/r" \
  -F "$target/classes/resources.ap_" --extra-packages "$packages"
# The committed Manifest.java is the app's copy of this generated class.
rm -f "$target/generated-sources/r/com/talrilin/xiniu/Manifest.java"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/classes/resources.ap_
android_custom_package=com.talrilin.xiniu
PROPS
