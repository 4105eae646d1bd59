#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unzips each AAR that
# maven-dependency-plugin listed, puts its classes under target/classes (androidx.test's under
# target/test-classes), and runs aapt once over the app's and the libraries' res/ to make
# target/resources.ap_ and an R class for the app and for every library package.
set -euo pipefail
framework=$1
mkdir -p target/aars target/classes target/test-classes target/generated-sources/r
res_dirs=()
packages=()

unpack() { # aar, classes dir
    local dir=target/aars/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    # Support and android.arch res clash with androidx's; their R still comes from the twins' res.
    case "$1" in
        */com/android/support/*|*/android/arch/*) ;;
        *) if [ -d "$dir/res" ]; then res_dirs+=(-S "$dir/res"); fi ;;
    esac
}

for aar in $(tr ':' ' ' < target/aars-main.txt); do unpack "$aar" target/classes; done
for aar in $(tr ':' ' ' < target/aars-test.txt); do unpack "$aar" target/test-classes; done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -A src/main/assets -I "$framework" -J target/generated-sources/r --extra-packages "$extra" \
    -F target/resources.ap_
