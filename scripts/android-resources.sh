#!/usr/bin/env bash
# Build step (antrun, generate-sources): puts the classes of each AAR on the class path, links the
# app's and the AARs' resources with aapt into R classes and a resource package, and tells
# Robolectric where that package and the manifest are.
set -euo pipefail
base=$1
target=$2
framework=$3
mkdir -p "$target/aar" "$target/classes/com/android/tools" "$target/generated-sources/r"

packages=com.yang.picker:com.uuzuche.lib_zxing
resdirs=()
for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
        # aapt 1 reads ids declared as <item type="id">, not the newer <id> tag
        find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1 \/>/g' {} +
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
        done
        touch "$dir/.done"
    fi
    if [ -d "$dir/res" ]; then
        resdirs+=(-S "$dir/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        # androidx.cardview's R is a source file of the app itself
        if [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ]; then
            packages="$packages:$pkg"
        fi
    fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" "${assets[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/school.ap_"

cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/school.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.pellarix.school
PROPS
