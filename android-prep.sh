#!/usr/bin/env bash
# The Android build steps that Maven cannot do (pom.xml runs this in generate-sources):
# unpack the AARs, link the resources with Debian's aapt, write the R classes and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")"
T=target
A=$T/aars
mkdir -p $A $T/aar-classes $T/generated-sources/aapt

# 1. Unpack the AARs when one is newer than the last unpack or not unpacked yet, and make their resources readable by aapt v1.
if [ ! -e $A/.stamp ] || [ -n "$(find $T/aar -name '*.aar' -newer $A/.stamp)" ] \
   || [ -n "$(for f in $T/aar/*.aar; do [ -d "$A/$(basename "$f" .aar)" ] || echo "$f"; done)" ]; then
  rm -rf $A/* $T/aar-classes/*
  for f in $T/aar/*.aar; do
    n=$(basename "$f" .aar)
    mkdir -p $A/$n
    unzip -qqo "$f" -d $A/$n
    for j in $A/$n/classes.jar $A/$n/libs/*.jar; do
      [ -e "$j" ] || continue
      unzip -qqo "$j" -d $T/aar-classes -x META-INF/MANIFEST.MF module-info.class || [ $? -le 11 ]
    done
  done
  find $A -path '*/res/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find $A -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  cat $A/*/res/values/values.xml 2>/dev/null | grep -o '<macro name="[^"]*">[^<]*</macro>' \
    | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s%@macro/\1\\b%\2%g#' > $T/macros.sed || true
  grep -rl '@macro/' $A/*/res | xargs -r sed -i -f $T/macros.sed
  sed -i '/<macro name=/d' $A/*/res/values/values.xml 2>/dev/null || true
  touch $A/.stamp
fi

# 2. Every build: library classes where both compilers and Surefire look; stale app classes gone.
rm -rf $T/classes $T/test-classes
cp -a $T/aar-classes $T/classes

# 3. Link the resources when the app's res, assets or manifest (or the AARs) changed.
if [ ! -e $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $A/.stamp -newer $T/resources.ap_ 2>/dev/null)" ]; then
  res=()
  for d in $A/*/res; do res+=(-S "$d"); done
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $T/android-res/android-all.jar \
    -S src/main/res "${res[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets) -J $T/generated-sources/aapt -F $T/resources.ap_ --output-text-symbols $T

  # 4. One R class per library package: that library's symbols with the app's final ids.
  for m in $A/*/AndroidManifest.xml; do
    d=$(dirname "$m")
    [ -s "$d/R.txt" ] || continue
    echo "$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2) $d/R.txt"
  done | sort | awk '{ files[$1] = files[$1] " " $2 } END { for (p in files) print p files[p] }' | while read -r pkg files; do
    out=$T/generated-sources/aapt/${pkg//.//}/R.java
    mkdir -p "$(dirname "$out")"
    cat $files | sort -u | awk -v pkg="$pkg" '
      NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
      { k = $2 " " $3; if (!(k in val) || seen[k]++) next; body[$2] = body[$2] "    public static " $1 " " $3 " = " val[k] ";\n" }
      END { print "package " pkg ";\n\npublic final class R {"
            for (t in body) print "  public static final class " t " {\n" body[t] "  }"
            print "}" }' $T/R.txt - > "$out"
  done
fi

# 5. Robolectric reads the manifest, the linked resources and the package from here.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=fenrato.locationtracker.familylocator.trackingapp
EOF
