#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs, links the resources with
# Debian's aapt into R classes, and stages src/main/java less the files in build-excludes.txt.
set -euo pipefail
B=${1:-target}
EXCLUDES=${2:-build-excludes.txt}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/test-classes" "$B/generated-sources/r"

unpack() { # aar, dir, classes dir
  local aar=$1 dir=$2 out=$3
  [ -d "$dir" ] && return 0
  mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/versions/*' 2>/dev/null || true
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*'; done
  rm -rf "$dir"/res/navigation*
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects a few forms that newer AAR resources use
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
      -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
      -e '/android:lStar/d' {} +
    find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i -E -e 's#"@id/#"@+id/#g' -e '/app:(navGraph|defaultNavHost)=/d' {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E '/android:lStar/d' {} +
  fi
  return 0
}
# Unpacked AARs from an older form of this script are redone (Kotlin needs their .kotlin_module files)
if [ ! -f "$B/aar/.unpacked-v2" ]; then
  for aar in "$B"/aar/*.aar "$B"/test-aar/*.aar; do rm -rf "${aar%.aar}"; done
  touch "$B/aar/.unpacked-v2"
fi
for aar in "$B"/aar/*.aar; do unpack "$aar" "${aar%.aar}" "$B/classes"; done
for aar in "$B"/test-aar/*.aar; do unpack "$aar" "${aar%.aar}" "$B/test-classes"; done

# Resources: the app's, then every library's that has res/
res=(-S src/main/res); pk=()
for dir in "$B"/aar/*/; do
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pk+=("$p")
done
# The app's code reads view ids through com.appsflyer.R, which AppsFlyer's AAR brought; its stand-in has no AAR
pk+=(com.appsflyer)
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  "${res[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$FW" -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_" 2>&1 \
  | grep -v -E 'warning|^\s*$' >&2 || true
[ -f "$B/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# Sources: the tree less the files not yet in the build
python3 - "$B/staged-src" "$EXCLUDES" <<'PY'
import os, shutil, sys
dst, ex = sys.argv[1], sys.argv[2]; src = 'src/main/java'
out = set(l.strip() for l in open(ex) if l.strip() and not l.startswith('#'))
want = {}
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel not in out: want[rel] = os.path.join(root, f)
for root, _, files in os.walk(dst):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), dst)
        if rel not in want: os.remove(os.path.join(root, f))
for rel, p in want.items():
    d = os.path.join(dst, rel)
    if not os.path.exists(d) or os.path.getmtime(d) < os.path.getmtime(p) or os.path.getsize(d) != os.path.getsize(p):
        os.makedirs(os.path.dirname(d), exist_ok=True); shutil.copy2(p, d)
PY
