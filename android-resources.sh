#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class paths
# and runs Debian's aapt over the app's and the libraries' resources: R classes and the
# resource APK that Robolectric reads (src/test/config/com/android/tools/test_config.properties).
set -euo pipefail
framework=$1
cd "$(dirname "$0")"
out=target/aar/unpacked
rm -rf "$out"; mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
res=(-S src/main/res); packages=()
for kind in main test; do
  for aar in target/aar/$kind/*.aar; do
    dir=$out/$(basename "$aar" .aar); unzip -q -o "$aar" -d "$dir"
    classes=target/classes; [ $kind = test ] && classes=target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"; done
    [ $kind = test ] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 reads no <id name="x"/> values
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
  -A src/main/assets --extra-packages "$extra" -J target/generated-sources/r -F target/app.apk
