#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) as: aapt-package.sh BASEDIR TARGETDIR
#  1. unzips each AAR that maven-dependency-plugin copied to TARGETDIR/aars; its classes.jar (+ libs/*.jar)
#     go into TARGETDIR/classes, so javac, kotlinc and surefire all see them;
#  2. one aapt run over src/main/res + every AAR's res gives
#       TARGETDIR/generated-sources/aapt/**/R.java  (app package + each AAR package that has resources)
#       TARGETDIR/android/resources.ap_              (binary resources + manifest, which Robolectric loads);
#  3. the classes of the test-only AARs in TARGETDIR/test-aars go into TARGETDIR/test-classes.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk   # API 29: aapt can't read android-all's resources.arsc
if ! command -v aapt >/dev/null || [ ! -f "$fw" ] || ! command -v unzip >/dev/null; then
  bash "$base/tools/install-android-tools.sh"
fi
aars=$target/aars; ex=$target/aar; gen=$target/generated-sources/aapt; out=$target/android
rm -rf "$ex" "$gen" "$out"; mkdir -p "$ex" "$gen" "$out" "$target/classes" "$target/test-classes"

unjar() { # unjar AAR_DIR DEST: the classes of an unzipped AAR
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -rf "$2/META-INF/MANIFEST.MF" "$2/module-info.class" "$2/META-INF/versions"
}

res_args=(-S "$base/src/main/res"); asset_args=(); pkgs=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
for aar in "$aars"/*.aar; do   # alphabetical; the app's own res (first -S) wins over all of them
  d=$ex/$(basename "$aar" .aar); mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  unjar "$d" "$target/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # API 30+ dirs (values-v31, color-v31) use framework resources that API 29's framework-res lacks.
    find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    # aapt2-only syntax that aapt (v1) rejects, rewritten to the aapt (v1) form:
    #   <attr format="dimension" name="android:translationZ"/>  (constraintlayout 2.1)  -> no format
    #   <id name="x"/>                       (lifecycle 2.3, savedstate 1.1) -> <item type="id" name="x"/>
    #   <dimen name="x">30%</dimen>          (material 1.6) -> <item name="x" type="dimen" format="fraction">
    #   "@id/x" before x is declared in the same layout  (material 1.6) -> "@+id/x"
    { grep -rlE '<attr format="[^"]*" name="android:|<id name=|<dimen name="[^"]*">[-0-9.]+%<' "$d/res" || true; } |
      xargs -r sed -i -E -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/<id name="([^"]*)" *\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<dimen name="([^"]*)">([-0-9.]+%)<\/dimen>/<item name="\1" type="dimen" format="fraction">\2<\/item>/g'
    { grep -rl '="@id/' "$d"/res/layout* 2>/dev/null || true; } | xargs -r sed -i 's/="@id\//="@+id\//g'
    res_args+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  # AAR code reads ids from <its package>.R (not shipped in classes.jar): generate one per AAR with an R.txt.
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done

# The older version's classes (src/main/java/com/quabebex/...) read their ids from its own R package.
pkgs+=(com.quabebex.phoneclone.datatransfer_smartshare.filetransfer.copydata)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res_args[@]}" "${asset_args[@]}" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$gen" -F "$out/resources.ap_"
# aapt's R.java is ~80% javadoc (2.5 MB each here): strip it so javac/kotlinc parse 5x less.
find "$gen" -name R.java -exec perl -0pi -e 's#/[*].*?[*]/##gs; s/\n\s*\n/\n/g' {} +
cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"

for a in "$target"/test-aars/*.aar; do
  [ -f "$a" ] || continue
  t=$(mktemp -d); unzip -q -o "$a" -d "$t"; unjar "$t" "$target/test-classes"; rm -rf "$t"
done
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java, $(stat -c %s "$out/resources.ap_") bytes of resources.ap_"
