#!/usr/bin/env bash
# Prepares the Android parts that Maven cannot do itself (called by pom.xml in generate-sources):
# unpacks the AARs (classes into the output dir, res fixed for Debian's aapt v1), links
# src/main/res with the AARs' res into R classes and a resources apk, writes Robolectric's
# test_config.properties, and stages src/main/java without the files named in left-out.txt.
# Usage: prepare-android.sh <project dir> <build dir> <all: true|false> [left-out list]
set -euo pipefail
base=$1 out=$2 all=$3 leftout=${4:-$1/left-out.txt}
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$out/aars gen=$out/generated-sources/r
mkdir -p "$unpacked" "$out/classes" "$gen" "$out/test-classes/com/android/tools"

res_args=() packages=()
for aar in "$out"/aar-files/*.aar; do
  dir=$unpacked/$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# AARs that only the tests use (Robolectric's androidx.test): classes go to the test output.
for aar in "$out"/aar-test-files/*.aar; do
  [ -f "$out/aar-files/$(basename "$aar")" ] && continue
  dir=$unpacked/test-$(basename "$aar" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/test-classes" -x 'META-INF/MANIFEST.MF'
    touch "$dir/.done"
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -F "$out/resources.ap_" ${extra:+--extra-packages "$extra"}

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.calvavex.simple
PROPS

staged=$out/staged-src
rm -rf "$staged" && cp -a "$base/src/main/java" "$staged"
if [ "$all" != true ]; then
  while read -r line; do
    line=${line%%#*}; line=${line%"${line##*[![:space:]]}"}
    [ -n "$line" ] && rm -rf "$staged/"$line
  done < "$leftout"
fi
