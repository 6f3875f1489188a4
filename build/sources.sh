#!/usr/bin/env bash
# Makes <build>/build-src, the one source tree that both compilers read:
#  - src/main/java and every stubs/<name>/ folder (a stand-in's sources under its library's package),
#    less the files that build/out-of-build.txt lists (a path, a tab, why it is out);
#  - the sources of the served apklibs (PullToRefresh), unpacked to <build>/apklib/NAME, less the
#    classes that call APIs Android has removed (PullToRefreshWebView: android.util.FloatMath).
# Usage: sources.sh <basedir> <build-dir>   (env JAR: the JDK's jar tool)
set -euo pipefail
base=$1
out=$2
jar_bin=${JAR:-jar}
dest=$out/build-src
rm -rf "$dest"
mkdir -p "$dest" "$out/aapt"

excludes=$out/aapt/out-of-build.paths
grep -v '^\s*#' "$base/build/out-of-build.txt" | cut -f1 | sed '/^\s*$/d' > "$excludes" || true

copy_tree() { # <root> <prefix of its paths in the list>
  (cd "$1" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed "s|^\./|$2|" |
    { grep -vxF -f "$excludes" || true; } | sed "s|^$2||" | tar -cf - -T -) | (cd "$dest" && tar -xf -)
}
copy_tree "$base/src/main/java" "src/main/java/"
for s in "$base"/stubs/*/; do
  [ -d "$s" ] || continue
  copy_tree "$s" "stubs/$(basename "$s")/"
done

for f in "$out"/apklib-files/*.apklib; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .apklib)
  lib=$out/apklib/$name
  if [ ! -f "$lib/.unpacked" ] || [ "$f" -nt "$lib/.unpacked" ]; then
    rm -rf "$lib" && mkdir -p "$lib"
    (cd "$lib" && "$jar_bin" xf "$f")
    touch "$lib/.unpacked"
  fi
  (cd "$lib/src" && find . -name '*.java' ! -name 'PullToRefreshWebView*.java' | tar -cf - -T -) | (cd "$dest" && tar -xf -)
done
