#!/usr/bin/env bash
# Does the Android build steps that Maven has no plugin for here:
#  0. jetifies ARouter (api and processor), which names the support library, as the Android build does,
#  1. unpacks every AAR dependency into target/aar/<name>/ and its classes into target/classes,
#  2. makes the resource APK and the R classes with Debian's aapt (v1),
#  3. writes Robolectric's test_config.properties.
# Called by pom.xml in generate-sources: android-resources.sh <target dir> <framework-res.apk> <R packages>
set -euo pipefail
target=$1 framework=$2 rpackages=$3
cd "$(dirname "$0")/.."
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

# The standalone jetifier, from npm, rewrites the support library's names to AndroidX's.
jetifier="$target/jetifier/node_modules/jetifier/bin/jetifier-standalone"
[ -x "$jetifier" ] || npm install -s --no-save --prefix "$target/jetifier" jetifier@2.0.0
compiler="$target/jetifier/arouter-compiler-1.5.2"
[ -f "$compiler-jetified.jar" ] || "$jetifier" -i "$compiler.jar" -o "$compiler-jetified.jar"

resdirs=() packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    case "$name" in arouter-api-*) "$jetifier" -i "$aar" -o "$target/jetifier/$name.aar" && mv "$target/jetifier/$name.aar" "$aar" ;; esac
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 knows neither <id name=..> in values nor a format on an android: attribute.
      find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then resdirs+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

extra=$(IFS=:; echo "$rpackages:${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.jalnedor.staff
PROPS
