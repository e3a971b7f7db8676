#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, links the resources with Debian's aapt into R classes and
# target/resources.ap_ (which Robolectric reads), and makes the layouts' binding classes.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aars/unpacked

res_args=(-S src/main/res)
packages=()
for aar in $T/aars/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aars/unpacked/$name
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$T/aars/main/$name.aar" ]; then
        classes=$T/classes
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    else
        classes=$T/test-classes
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK_RES \
    "${res_args[@]}" --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_

java stubs/DataBindingCompiler.java src/main/res/layout com.galvarix.bmicalculator \
    $T/generated-sources/databinding
