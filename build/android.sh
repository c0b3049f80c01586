#!/usr/bin/env bash
# Run by Maven: unpacks the AARs in target/aar into target/classes; makes R and the resource apk.
set -euo pipefail
T=target
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r" "$T/aar-x"
res=() pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes"
    done
  fi
  if [ -d "$d/res/values" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -A src/main/assets -J "$T/generated-sources/r" -F "$T/szyapp.apk"
echo "android_resource_apk=$(pwd)/$T/szyapp.apk" > "$T/classes/com/android/tools/test_config.properties"
