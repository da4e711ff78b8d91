#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class paths, makes R
# (for the app and each library package) and the resource APK with Debian's aapt, and writes
# Robolectric's test_config.properties.
set -euo pipefail
app_package="$1"
target=target
framework=/usr/share/android-framework-res/framework-res.apk

runtime_aars=$(tr ':' '\n' < "$target/aars-runtime.txt" | sort -u)
test_aars=$(tr ':' '\n' < "$target/aars-test.txt" | sort -u)
stamp="$target/aars/list.txt"

# Unpack again only when the list of AARs changed, so no leftover of an older version remains.
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$test_aars" ]; then
    rm -rf "$target/aars"
    mkdir -p "$target/aars" "$target/classes" "$target/test-classes"
    for aar in $test_aars; do
        dir="$target/aars/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$dir"
        classes="$target/test-classes"
        if grep -qxF "$aar" <<< "$runtime_aars"; then classes="$target/classes"; fi
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
        done
    done
    echo "$test_aars" > "$stamp"
fi

res_args=()
packages=()
for aar in $runtime_aars; do
    dir="$target/aars/$(basename "$aar" .aar)"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$target/resources.ap_
android_custom_package=$app_package
EOF
