#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the library AARs that maven-dependency-plugin
# copied to target/aars, puts their classes into target/classes (those of target/test-aars, for the
# tests, into target/android), and compiles the app's and the libraries' resources with aapt into R
# classes (target/generated-sources/r) and a resources APK that Robolectric reads (target/android,
# with com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] ||
    { echo "aapt and $framework are needed: apt-get install -y aapt android-framework-res" >&2; exit 1; }

rm -rf "$target/aar" "$target/generated-sources/r" "$target/android"
mkdir -p "$target/aar" "$target/generated-sources/r" "$target/android/com/android/tools" "$target/classes"

packages=()
res_dirs=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # AndroidX core and coordinatorlayout clash with the support library's resources in aapt;
    # their classes stay, their R classes come from --extra-packages.
    case "$name" in
        androidx.core.core-*|androidx.coordinatorlayout.*) continue ;;
    esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
done

# Robolectric's own AARs (androidx.test) only need their classes, on the test class path
for aar in "$target"/test-aars/*.aar; do
    unzip -qq -o -j "$aar" classes.jar -d "$target/aar/test"
    unzip -qq -o "$target/aar/test/classes.jar" -d "$target/android" -x 'META-INF/*'
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/android/resources.ap_"

cat > "$target/android/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/android/resources.ap_
android_custom_package=fensarix.myapplication
EOF
