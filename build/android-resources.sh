#!/usr/bin/env bash
# 1. Unpacks the AARs that maven-dependency-plugin copied to <build>/aar-files and
#    <build>/aar-test-files into <build>/aar/NAME and <build>/aar-test/NAME.
# 2. Compiles the app's resources (plus the AARs' resources) with aapt v1:
#  - R.java for the app package and for every library package that has resources
#    (e.g. android.support.v7.appcompat.R, android.support.design.R), into
#    <build>/generated-sources/r
#  - a binary resource package <build>/resources.ap_ for Robolectric
#    (com/android/tools/test_config.properties: android_resource_apk)
#  - R.txt (text symbols) in <build>/aapt
# The androidx AARs (brought by immersionbar and easypermissions) give classes only: their resources
# repeat the support library's under the same names. Served apklibs (unpacked to <build>/apklib/NAME
# by sources.sh) give their res and their R like an AAR.
# Needs Debian's packages: aapt and android-framework-res (see .ci/run).
# Usage: android-resources.sh <basedir> <build-dir> <app-package>   (env JAR: the JDK's jar tool)
set -euo pipefail
base=$1
out=$2
app_pkg=$3

jar_bin=${JAR:-jar}

# 1. unpack AARs (again only when the .aar is newer than its folder's marker)
for kind in aar aar-test; do
  [ -d "$out/$kind-files" ] || continue
  for f in "$out/$kind-files"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    dest=$out/$kind/$name
    if [ ! -f "$dest/.unpacked" ] || [ "$f" -nt "$dest/.unpacked" ]; then
      rm -rf "$dest" && mkdir -p "$dest"
      (cd "$dest" && "$jar_bin" xf "$f")
      touch "$dest/.unpacked"
    fi
  done
done

# 2. aapt
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt_bin=${AAPT:-aapt}
if ! command -v "$aapt_bin" >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "android-resources.sh: needs '$aapt_bin' and $framework: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

manifest=$base/src/main/AndroidManifest.xml
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/aapt"

res_args=()
asset_args=()
[ -d "$base/src/main/res" ] && res_args+=(-S "$base/src/main/res")
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")

extra=()
if [ -d "$out/aar" ] || [ -d "$out/apklib" ]; then
  for d in $(ls -d "$out"/aar/*/ "$out"/apklib/*/ 2>/dev/null | sort); do
    d=${d%/}
    case $(basename "$d") in androidx.*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
    fi
    if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then
      asset_args+=(-A "$d/assets")
    fi
    # A library gets its own R class when its R.txt lists symbols.
    if { [ -s "$d/R.txt" ] || [ -d "$d/src" ]; } && [ -f "$d/AndroidManifest.xml" ]; then
      pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
      if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then
        extra+=("$pkg")
      fi
    fi
  done
fi

extra_csv=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)

cmd=("$aapt_bin" package -f -m --auto-add-overlay --no-version-vectors
     -M "$manifest" -I "$framework"
     "${res_args[@]}" "${asset_args[@]}"
     -J "$gen" -F "$out/resources.ap_" --output-text-symbols "$out/aapt")
[ -n "$extra_csv" ] && cmd+=(--extra-packages "$extra_csv")
printf '%q ' "${cmd[@]}" > "$out/aapt/command.txt"
echo >> "$out/aapt/command.txt"
"${cmd[@]}"
