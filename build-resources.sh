#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar, puts its classes in target/classes, and makes
# R (for the app and each library package) and the resource package target/app.ap_ with aapt.
set -e
mkdir -p target/classes target/generated-sources/r
packages=com.google.android.gms.ads.d
res="-S src/main/res -S stubs/res"
for aar in target/aar/*.aar; do
  dir=$aar.d
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "../$(basename "$aar")")
  (cd target/classes && jar xf "../../$dir/classes.jar")
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J target/generated-sources/r -F target/app.ap_
