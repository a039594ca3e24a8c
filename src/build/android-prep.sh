#!/usr/bin/env bash
# Runs in generate-sources (from maven-antrun-plugin). Needs: unzip, aapt (Debian packages).
#  1. explode every AAR that maven-dependency-plugin copied ($AARS main, $TEST_AARS test)
#     and put its classes.jar (+ libs/*.jar) into $CLASSES / $TESTCLASSES, i.e. onto every class path;
#  2. aapt (v1): R.java for the app package and for every AAR package that has resources (same IDs
#     everywhere, as in a non-namespaced Gradle build) into $RDIR, plus a resources apk for Robolectric
#     and com/android/tools/test_config.properties pointing at it.
# Inputs (env): PKG EXTRA_PKGS MANIFEST RES ASSETS AARS TEST_AARS CLASSES TESTCLASSES FRAMEWORK_JAR RDIR OUT
set -euo pipefail
mkdir -p "$RDIR" "$OUT/assets" "$CLASSES" "$TESTCLASSES/com/android/tools"

# aapt -I needs an apk: take resources.arsc + AndroidManifest.xml out of an android-all jar
FRAMEWORK="$OUT/framework-res.apk"
if [ ! -s "$FRAMEWORK" ] || [ "$FRAMEWORK_JAR" -nt "$FRAMEWORK" ]; then
  rm -rf "$OUT/fw" && mkdir -p "$OUT/fw"
  unzip -qq -o "$FRAMEWORK_JAR" resources.arsc AndroidManifest.xml -d "$OUT/fw"
  rm -f "$FRAMEWORK"
  jar cf0M "$FRAMEWORK" -C "$OUT/fw" resources.arsc -C "$OUT/fw" AndroidManifest.xml
fi

explode() {  # $1 = dir with *.aar, $2 = class output dir
  local aar d
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" -x 'jni/*' 'lint.jar' 'proguard.txt' 'annotations.zip' 'public.txt' 'baseline-prof.txt' 'META-INF/*' 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$2"; fi
    done
  done
}
explode "$AARS" "$CLASSES"
# aapt v1 does not know some aapt2-only syntax found in AAR values: rewrite it
#   <id name="x"/>  ->  <item type="id" name="x"/>
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g'
#   <attr format="x" name="android:y"/> (a format on a framework attr)  ->  <attr name="android:y"/>
#   <dimen name="x">30%</dimen>  ->  <item name="x" type="dimen">30%</item>
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
#   <macro name="m">value</macro> (aapt2 only): inline @macro/m, drop the macros
for d in "$AARS"/*/res; do
  [ -d "$d" ] || continue
  grep -rqs '<macro ' "$d" || continue
  macros=$(grep -rhos '<macro name="[^"]*">[^<]*</macro>' "$d" | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#\1\t\2#')
  export MACROS="$macros"; find "$d" -name '*.xml' -print0 | xargs -0 -r perl -i -pe '
    BEGIN { %m = map { split /\t/, $_, 2 } split /\n/, $ENV{MACROS}; }
    s#\s*<macro name="[^"]*">[^<]*</macro>##g; s#\@macro/([\w.]+)#exists $m{$1} ? $m{$1} : "\@macro/$1"#ge;'
done
#   "@id/x" before the layout declares "@+id/x" (aapt2 allows it)  ->  "@+id/x"
find "$AARS" -path '*/res/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
[ -d "$TEST_AARS" ] && explode "$TEST_AARS" "$TESTCLASSES"

if [ ! -f "$MANIFEST" ]; then echo "android-prep: no $MANIFEST, skipping aapt"; exit 0; fi
args=(-S "$RES")
pkgs=()
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  hasres=
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    args+=(-S "${d%/}/res"); hasres=1
  fi
  if [ -s "$d/R.txt" ] || [ -n "$hasres" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
  fi
done
pkgs+=(${EXTRA_PKGS//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$ASSETS" ] && assets=(-A "$ASSETS")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${args[@]}" "${assets[@]}" -I "$FRAMEWORK" \
  -J "$RDIR" ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"
cat > "$TESTCLASSES/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_merged_assets=${ASSETS}
android_custom_package=$PKG
PROPS
echo "android-prep: $(( ${#args[@]} / 2 )) res dirs, ${#pkgs[@]} library R packages -> $OUT/resources.ap_"
