#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar onto the class paths, then runs aapt once
# over the app's res and every AAR's res: it makes R for the app and each library.
set -e
t=target
rm -rf $t/aar-x
res=()
pkgs=()
for aar in $(find $t/aar -name '*.aar' | sort); do
    scope=$(basename "$(dirname "$aar")")
    d=$t/aar-x/$scope/$(basename "$aar" .aar)
    out=$t/classes
    [ "$scope" = test ] && out=$t/test-classes
    mkdir -p "$out" "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    [ "$scope" = test ] && continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J $t/generated-sources/r -F $t/resources.ap_
# The source tree holds com.cymerio.Manifest already.
rm -f $t/generated-sources/r/com/cymerio/Manifest.java
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
    > $t/test-classes/com/android/tools/test_config.properties
