#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies, runs aapt over the app's
# resources and theirs (R classes for the app and every library package, plus target/resources.ap_
# for Robolectric), and extracts the AARs' class jars into target/aar-classes/{main,test}.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$target/.." && pwd)
rm -rf "$target/aars" "$target/aar-classes" "$target/generated-sources/r"
mkdir -p "$target/aars" "$target/aar-classes/main" "$target/aar-classes/test" "$target/generated-sources/r"

res_args=()
packages=()
unpack() {  # $1 = aar file, $2 = main|test
  local dir="$target/aars/$(basename "$1" .aar)"
  [ -d "$dir" ] && return 0
  mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/aar-classes/$2" && jar xf "$jar")
  done
  if [ "$2" = main ] && [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/> in values files; <item type="id"> means the same
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ "$2" = main ] && [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  return 0
}
IFS=: read -r -a main_aars < "$target/aars-main.txt" || true
IFS=: read -r -a test_aars < "$target/aars-test.txt" || true
for aar in "${main_aars[@]}"; do [ -n "$aar" ] && unpack "$aar" main; done
for aar in "${test_aars[@]}"; do [ -n "$aar" ] && unpack "$aar" test; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
