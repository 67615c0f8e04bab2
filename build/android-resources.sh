#!/bin/bash
# Unpacks the AAR libraries into the class output, links the app's and the libraries' resources
# with Debian's aapt, and makes R for com.eldarel.mypet and for each library package.
# Usage: android-resources.sh <target dir> <framework-res.apk>
set -euo pipefail
T="$1"; FRAMEWORK="$2"; BASE="$(cd "$(dirname "$0")/.." && pwd)"
X="$T/aar-x"; mkdir -p "$X" "$T/classes" "$T/generated-sources/r"
# Libraries built against the old support library get Jetifier's androidx names.
RULES="$T/jetifier.rules"
cat > "$RULES" <<'R'
rule android.support.v7.widget.** androidx.recyclerview.widget.@1
rule android.support.annotation.** androidx.annotation.@1
rule android.support.media.ExifInterface** androidx.exifinterface.media.ExifInterface@1
rule android.support.v4.content.ContextCompat** androidx.core.content.ContextCompat@1
rule android.support.v4.view.ViewCompat** androidx.core.view.ViewCompat@1
rule android.support.v4.util.ArrayMap** androidx.collection.ArrayMap@1
R
RES=(); PKGS=()
for aar in "$T"/aar/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$X/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if (set +o pipefail; unzip -p "$jar" | grep -qaE "android/support/(v7/widget|annotation|media|v4/content/ContextCompat|v4/view/ViewCompat|v4/util/ArrayMap)"); then
        java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process "$RULES" "$jar" "$jar.jetified" >/dev/null
        mv "$jar.jetified" "$jar"
      fi
      unzip -qo "$jar" -d "$T/classes"
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA="$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -A "$BASE/src/main/assets" -S "$BASE/src/main/res" "${RES[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"
