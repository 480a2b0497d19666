#!/usr/bin/env bash
# Run by the build (exec-maven-plugin, generate-sources). Maven can't unpack AARs: this unpacks each
# one that maven-dependency-plugin copied to target/aar, puts its classes in target/classes, and has
# Debian's aapt make the R classes (the app's and each library's) and the resource APK that
# Robolectric loads (named in src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/r
res_args=()
packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d classes; fi
    done
    # aapt rejects the androidx AARs' resources, which define the support libraries' attributes again
    if [ -d "$dir/res" ] && [[ $dir != aar/androidx.* ]]; then res_args+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res_args[@]}" \
    -J generated-sources/r --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
    -F resources.ap_
