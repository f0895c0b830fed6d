#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs aapt once to make R and resources.ap_.
# Called by Maven in generate-sources: unpack-aars.sh <basedir> <target>
set -euo pipefail
base="$1"; target="$2"
work="$target/aar-unpacked"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
unjar() { # <jar> <dir>: classes only; exit 11 is "no META-INF to leave out"
    unzip -qqo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
}
unpack() { # <aar> <classes dir>
    local aar="$1" out="$2" name dir
    name=$(basename "$aar" .aar)
    dir="$work/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unjar "$dir/classes.jar" "$out"
    fi
    for jar in "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unjar "$jar" "$out"; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
for aar in "$target"/aar-files/main/*.aar; do
    if [ -f "$aar" ]; then unpack "$aar" "$target/classes"; fi
done
for aar in "$target"/aar-files/test/*.aar; do
    if [ -f "$aar" ]; then unpack "$aar" "$target/test-classes"; fi
done
# the chat kit stand-in keeps its few resources in the app's res
packages+=(com.hyphenate.easeui)
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
# the first commit checks in com.calvanor.fanrabbit.Manifest: keep that one copy
rm -f "$target/generated-sources/r/com/calvanor/fanrabbit/Manifest.java"

mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
