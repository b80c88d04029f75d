#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/lib-classes, copied into target/classes) and links the app's and the AARs'
# resources with Debian's aapt2 into target/resources.ap_, R.java for every package, and the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/res-compiled" "$T/classes" "$T/lib-classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
packages=()
libzips=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/lib-classes" -x 'META-INF/*'
    done
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip="$T/res-compiled/$name.zip"
    [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    libzips+=(-R "$zip")
  fi
done
cp -r "$T/lib-classes/." "$T/classes/"
rm -f "$T/res-compiled/app.zip"
aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --java "$T/generated-sources/r" --extra-packages "$extra" \
  "${libzips[@]}" -R "$T/res-compiled/app.zip"
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.smoqgames.belvelin23
PROPS
