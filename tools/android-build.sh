#!/usr/bin/env bash
# Gradle-less Android build step, run by exec-maven-plugin in generate-sources (see pom.xml).
#
#   android-build.sh BASEDIR OUT CLASSES_DIR TEST_CLASSES_DIR
#
# Inputs : OUT/main-aars.txt, OUT/test-aars.txt  (':'-separated .aar paths written by
#          maven-dependency-plugin:build-classpath, in Maven's resolution order)
#          BASEDIR/src/main/{AndroidManifest.xml,res,assets}
# Outputs: CLASSES_DIR       <- classes.jar + libs/*.jar of every main AAR
#          TEST_CLASSES_DIR  <- the same for test-only AARs (androidx.test:monitor, ...)
#          OUT/gen/**/R.java  app R (final ids) + one R per library package (same ids)
#          OUT/resources.ap_  binary manifest + resources.arsc + res/ + assets/ (for Robolectric)
#          OUT/AndroidManifest.xml  the manifest named in test_config.properties
#          OUT/aapt-command.txt     the exact aapt command line of the last run
# Needs  : bash 4, aapt + android-framework-res (Debian), unzip, awk, sed, a JDK (java).
set -euo pipefail

BASE=$1 OUT=$2 CLASSES=$3 TEST_CLASSES=$4
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
JAVA_BIN=${JAVA_HOME:+$JAVA_HOME/bin/}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
TOOLS=$BASE/tools
say() { echo "android-build.sh: $*"; }

command -v "$AAPT" >/dev/null || { say "'$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { say "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# ---- skip when nothing changed since the last run (keeps `mvn test` re-runs fast) ----------------
STAMP=$OUT/.stamp
inputs=("$MANIFEST" "$APP_RES" "$OUT/main-aars.txt" "$OUT/test-aars.txt" "$TOOLS")
[ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
if [ -f "$STAMP" ] && [ -f "$CLASSES/.aar-classes" ] && [ -f "$TEST_CLASSES/.aar-classes" ] \
   && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit)" ]; then
  say "up to date"
  exit 0
fi

rm -rf "$OUT/aars" "$OUT/gen" "$OUT/assets" "$OUT/ids-res"
mkdir -p "$OUT/aars" "$OUT/gen" "$OUT/assets" "$OUT/ids-res/values" "$CLASSES" "$TEST_CLASSES"
FW_API=$("$AAPT" dump badging "$FRAMEWORK_RES" | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")

# ---- AAR res/ is written for aapt2: make it linkable by aapt 1 + framework-res --------------------
aapt1_compat() {
  local res=$1 f v
  # folders for API levels above framework-res's hold what aapt cannot link: drop them
  for f in "$res"/*-v[0-9]*; do
    [ -d "$f" ] || continue
    v=$(basename "$f" | grep -oE -- '-v[0-9]+' | tail -1 | tr -d -- '-v')
    if [ -n "$v" ] && [ "$v" -gt "$FW_API" ]; then rm -rf "$f"; fi
  done
  #    <id name="x"/>                        -> <item type="id" name="x"/>
  #    <attr format="float" name="android:alpha"/> in a styleable -> no format (aapt 1 reads a
  #    format on an android: attr as a second definition of it)
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
}

# ---- unpack: AAR parts into OUT/aars/NNN-name (NNN = Maven order), classes onto a class path -----
n=0
: > "$OUT/main-aar-dirs.txt"
unpack() {   # unpack LIST DEST
  local list=$1 dest=$2 aar dir jar
  [ -f "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    [ -f "$aar" ] || continue
    n=$((n + 1))
    dir=$OUT/aars/$(printf '%03d-%s' "$n" "$(basename "$aar" .aar)")
    mkdir -p "$dir"
    # unzip exits 11 when some pattern matched nothing: fine
    unzip -qq -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' \
      -d "$dir" >/dev/null 2>&1 || [ $? -eq 11 ]
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$dest" >/dev/null 2>&1 || [ $? -eq 11 ]
    done
    if [ "$dest" = "$CLASSES" ]; then
      [ -d "$dir/res" ] && aapt1_compat "$dir/res"
      echo "$dir" >> "$OUT/main-aar-dirs.txt"
    fi
  done
  touch "$dest/.aar-classes"
}
unpack "$OUT/main-aars.txt" "$CLASSES"
unpack "$OUT/test-aars.txt" "$TEST_CLASSES"

# inline <aapt:attr> resources (aapt2 only; in animated vector drawables): move each into a file of
# its own as aapt2 does (tools/AaptInline.java, run by the JDK's source launcher)
inline_files=$(grep -rl --include='*.xml' 'aapt:attr' "$OUT"/aars/*/res 2>/dev/null || true)
if [ -n "$inline_files" ]; then
  # shellcheck disable=SC2086
  "${JAVA_BIN}java" "$TOOLS/AaptInline.java" $inline_files | sed 's#^#android-build.sh: #'
fi

# ---- aapt arguments ------------------------------------------------------------------------------
# -S order = overlay priority (first wins): the app first, then the AARs in Maven order.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=(-S "$APP_RES")
declare -A lib_rtxt=()   # library package -> its R.txt files
while read -r dir; do
  [ -n "$dir" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # library code reads its own R class: one R per package whose R.txt lists symbols
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then lib_rtxt[$p]="${lib_rtxt[$p]:-} $dir/R.txt"; fi
  fi
done < "$OUT/main-aar-dirs.txt"

# aapt 1 rejects "@id/x" before the "@+id/x" that defines it (aapt2 does not): declare every id
# used anywhere up front, in a generated folder of lowest priority
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${res_args[i]}" --include='*.xml' || true
  done | sed -E 's/@\+?id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$OUT/ids-res/values/ids.xml"
res_args+=(-S "$OUT/ids-res")

# assets: the AARs' (the earlier AAR wins), then the app's (the app wins); aapt takes one -A folder
tac "$OUT/main-aar-dirs.txt" | while read -r dir; do
  if [ -d "$dir/assets" ]; then cp -R "$dir/assets/." "$OUT/assets/"; fi
done
if [ -d "$APP_ASSETS" ]; then cp -R "$APP_ASSETS/." "$OUT/assets/"; fi
asset_args=()
if [ -n "$(ls -A "$OUT/assets")" ]; then asset_args=(-A "$OUT/assets"); fi

# ---- link ----------------------------------------------------------------------------------------
aapt_cmd=("$AAPT" package -f -m
  --auto-add-overlay
  --no-version-vectors
  -M "$MANIFEST"
  -I "$FRAMEWORK_RES"
  "${res_args[@]}"
  "${asset_args[@]}"
  -J "$OUT/gen"
  --output-text-symbols "$OUT"
  -F "$OUT/resources.ap_")
printf '%q ' "${aapt_cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${aapt_cmd[@]}" || { say "aapt failed; its command line is in $OUT/aapt-command.txt" >&2; exit 1; }

# ---- R classes: one R per library package, the symbols of its R.txt with the ids of the app's ----
for p in "${!lib_rtxt[@]}"; do
  mkdir -p "$OUT/gen/${p//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$p" -f "$TOOLS/gen-r.awk" "$OUT/R.txt" ${lib_rtxt[$p]} > "$OUT/gen/${p//.//}/R.java"
done

# the CC live module's sources in the tree read their own R (com.bokecc.livemodule.R): its strings
mkdir -p "$OUT/gen/com/bokecc/livemodule"
{ grep ' string string_utils_' "$OUT/R.txt" || true; } | awk -v pkg=com.bokecc.livemodule -f "$TOOLS/gen-r.awk" "$OUT/R.txt" - \
  > "$OUT/gen/com/bokecc/livemodule/R.java"

cp "$MANIFEST" "$OUT/AndroidManifest.xml"
touch "$STAMP"
say "$(wc -l < "$OUT/main-aar-dirs.txt") main AARs linked; R for $app_pkg + ${#lib_rtxt[@]} library packages"
