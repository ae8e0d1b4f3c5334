#!/bin/bash
# Makes R for the app and its libraries, and the resource table (app.ap_) that Robolectric reads,
# with Debian's aapt against its framework-res.apk. $1 is Maven's target directory.
set -e
cd "$(dirname "$0")/.."
out="$1"
mkdir -p "$out/generated-sources/r" src/main/assets

res=(-S src/main/res)
pkgs=$(sed -n 's/^\([a-z][a-z0-9_.]*\)$/\1/p' tools/r-packages.txt)
for d in "$out"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs="$pkgs $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/generated-sources/r" \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(echo $pkgs | tr ' ' ':')" -F "$out/app.ap_"
