#!/bin/sh
# Run from the project root by exec-maven-plugin (generate-sources), right after
# maven-dependency-plugin copied every AAR dependency (compile and test scope) to target/aar/.
# Needs: aapt, android-framework-res (Debian packages), unzip.
set -eu
T=target
mkdir -p $T/classes $T/generated-sources/r
RES=""; PKGS="kr.co.veltavio.passloginthirdparty"   # the login SDK: a second package that needs its own R
for aar in $T/aar/*.aar; do
  d=${aar%.aar}
  unzip -qo "$aar" -d "$d"
  # 1) AAR classes -> target/classes, which kotlinc, javac and surefire all have on their class path
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
done
# aapt (v1) knows neither aapt2's <id name=".."/> shorthand nor android:lStar (API 31; Debian's
# framework-res.apk is API 29). Rewrite both; a local attr "android_lStar" keeps the R field
# androidx.core reads (R.styleable.ColorStateListItem_android_lStar).
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -e 's|<id \(name="[^"]*"\) */>|<item \1 type="id"/>|g' \
  -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' {} +
# 2) one aapt run over app + AAR resources: R.java for the app and for every package above (same ids
#    everywhere; AAR classes read their own R at run time), and the resource apk Robolectric loads
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/app.ap_
