#!/bin/bash
# Makes R.java (for the app, the packages that import R and every AAR) and the resource apk that
# Robolectric reads, from src/main/res, src/main/assets and the res/ of each AAR that the pom copied into target/aar-files.
# Each AAR's classes.jar (and libs/) goes into target/classes, onto the class path. The old support
# library (aar-files/support) gives classes and an R only: its resources are AndroidX's under the same names.
set -e
cd "$(dirname "$0")/.."
manifest_package() { # folder
  grep -o 'package="[^"]*"' "$1/AndroidManifest.xml" | head -1 | cut -d'"' -f2
}
unpack() { # aar, folder
  [ -d "$2" ] && return
  python3 -m zipfile -e "$1" "$2"
  for j in "$2"/classes.jar "$2"/libs/*.jar; do
    [ -f "$j" ] && python3 -m zipfile -e "$j" target/classes
  done
  return 0
}
mkdir -p target/classes
for f in target/aar-files/*.aar; do unpack "$f" "target/aar/$(basename "$f" .aar)"; done
for f in target/aar-files/support/*.aar; do unpack "$f" "target/aar-support/$(basename "$f" .aar)"; done
out=target/generated-sources/r
mkdir -p "$out" target/test-classes/com/android/tools target/aar-res
res=()
pkgs=(com.chaozh.iReaderFree com.wellatro.ad androidx.media com.bun.miitmdid com.hipu.wellatro
      com.wellatro.video com.wellatro.xiaomi com.bytedance.sdk.openadsdk com.wellatro.account
      com.wellatro.customwidgets com.wellatro.common com.qq.e com.wellatro.refreshcomponent com.wellatro
      com.wellatro.ads com.wellatro.chameleon com.wellatro.commonutil com.wellatro.local.widget
      com.wellatro.news.common com.wellatro.news.image com.wellatro.news.share)
for d in target/aar/*; do
  if [ -d "$d/res" ]; then
    res=(-R "target/aar-res/$(basename "$d").zip" "${res[@]}")
    aapt2 compile --legacy --no-crunch --dir "$d/res" -o "target/aar-res/$(basename "$d").zip"
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then pkgs+=("$(manifest_package "$d")"); fi
done
for d in target/aar-support/*; do pkgs+=("$(manifest_package "$d")"); done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v '^com.wellatro.news$' | sort -u | paste -sd:)
# aapt2 (aapt v1 wants attr as type 0x01, where the code's numbers have anim): the app's res/ is linked last and
# wins over the AARs', the first AAR over the later ones, as aapt v1's first -S did
aapt2 compile --legacy --no-crunch --dir src/main/res -o target/app-res.zip
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -A src/main/assets "${res[@]}" -R target/app-res.zip \
  -I /usr/share/android-framework-res/framework-res.apk --java "$out" -o target/resources.ap_ \
  --extra-packages "$extra"
root=$(pwd)
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.wellatro.news
PROPS
