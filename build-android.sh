#!/bin/bash
# Run by exec-maven-plugin in generate-sources: args = target dir, java.home
set -euo pipefail
shopt -s nullglob
T=$1; JH=$2
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/res-flat" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/res-flat" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/native"
overlays=(); pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aar/$scope/*.aar; do
    n=$(basename "$aar" .aar); d=$T/aar-x/$n
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
    if [ $scope = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      aapt2 compile --dir "$d/res" -o "$T/res-flat/$n.zip"
      overlays+=(-R "$T/res-flat/$n.zip")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt2 compile --dir src/main/res -o "$T/res-flat/app.zip"
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay "${overlays[@]}" -R "$T/res-flat/app.zip" \
  $([ -d src/main/assets ] && echo -A src/main/assets) --java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.evvelix.pubviewerandconverter\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libPubFileViewer.so" src/main/cpp/PubFileViewer.c
