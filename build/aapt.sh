#!/bin/bash
# Android side of the Maven build, run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin:list wrote target/aars.txt (one "g:a:aar:v:scope:/path/x.aar" per line).
#  1. unpacks every AAR into target/aar/<artifactId>-<version>/ and its classes.jar + libs/*.jar into
#     target/classes (test-scope AARs, e.g. androidx.test:monitor, into target/test-classes);
#  2. runs Debian's aapt (aapt1) on src/main/res + the AARs' res/ -> target/resources.ap_ and the
#     app's R.java, then writes an R.java for each AAR package holding the symbols of its R.txt with
#     this build's ids, all into target/generated-sources/r (a compile source root, see the pom);
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
# Needs: apt-get install aapt android-framework-res unzip; bash 4+, awk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
pkg_of() { grep -o -m1 'package="[^"]*"' "$1" | cut -d'"' -f2; }
APP_PKG=$(pkg_of src/main/AndroidManifest.xml)

# 1. unpack (again, from scratch, whenever the set of AARs changed)
if ! cmp -s "$T/aars.txt" "$T/aar/aars.txt"; then
  rm -rf "$T/aar" "$T/classes" "$T/test-classes"
  mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
  while IFS=: read -r _ a type v scope file; do
    [ "$type" = aar ] || continue
    d=$T/aar/$a-$v; out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    unzip -q -o "${file%% *}" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out"; done
    # aapt1 knows <item type="id" name=".."/> only; newer AARs write <id name=".."/>
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id #<item type="id" #g; s#</id>#</item>#g' {} +
  done < "$T/aars.txt"
  cp "$T/aars.txt" "$T/aar/aars.txt"
fi

# 2. resources: app first, then the AARs in dependency order (first definition wins)
res=(-S src/main/res); declare -A rtxt        # AAR package -> its R.txt files (relative to target/aar)
while IFS=: read -r _ a type v scope _; do
  [ "$type" = aar ] && [ "$scope" != test ] || continue
  d=$a-$v
  [ -d "$T/aar/$d/res" ] && res+=(-S "$T/aar/$d/res")
  if [ -s "$T/aar/$d/R.txt" ]; then            # the AAR's code uses an R class of its own
    p=$(pkg_of "$T/aar/$d/AndroidManifest.xml"); rtxt[$p]="${rtxt[$p]:-} $d/R.txt"
  fi
done < "$T/aars.txt"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T"

for p in "${!rtxt[@]}"; do
  [ "$p" = "$APP_PKG" ] && continue
  out=$T/generated-sources/r/${p//.//}/R.java; mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086  # (the R.txt paths have no spaces)
  (cd "$T/aar" && awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; $1 = $2 = $3 = ""; id[k] = substr($0, 4); next }
    (($2 " " $3) in id) && !seen[$2 " " $3]++ {
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " id[$2 " " $3] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' ../R.txt ${rtxt[$p]}) > "$out"
done

# 3. Robolectric's binary-resources configuration
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
