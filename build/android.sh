#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (their classes go on the class paths)
# and compiles src/main/res with Debian's aapt into R and target/resources.ap_ (read by Robolectric).
set -euo pipefail
T=target
unpack() { # $1 = folder of .aar files, $2 = where their classes go
    [ -d "$1" ] || return 0
    for aar in "$1"/*.aar; do
        d=$T/aars/x/$(basename "$aar" .aar)
        mkdir -p "$d" "$2"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack $T/aars/main $T/classes
unpack $T/aars/test $T/test-classes
res=() pkgs=()
for d in $T/aars/x/*; do
    if [ ! -d "$d/res" ] || [ -z "$(ls -A "$d/res")" ]; then continue; fi
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -J $T/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
