#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project's root. Unpacks the AARs that Maven copied to
# target/aar, puts the classes of each onto the class path (target/classes), and makes the R
# classes and the resource APK with Debian's aapt from the app's, the stand-ins' and the AARs'
# resources. Robolectric finds them through com/android/tools/test_config.properties.
set -euo pipefail
target=$PWD/target
resources=(-S src/main/res -S stubs/res)
packages=com.mivino.applibrary
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    (cd "$target/classes" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
    if [ -f "$dir/R.txt" ]; then
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
aapt package -f -m -M src/main/AndroidManifest.xml "${resources[@]}" --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.apk" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.mivino.waooandroid
END
