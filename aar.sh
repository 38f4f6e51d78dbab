#!/bin/sh
# Run by Maven: puts the classes of each AAR in target/aar into target/classes; aapt merges all
# resources into target/resources.ap_ and writes R for the app and each AAR's package.
set -e
T=target
mkdir -p $T/classes $T/aars $T/generated-sources/r
RES=""
PKGS=br.com.voceqpad.pizzasupreme
for a in $T/aar/*.aar; do
    d=$T/aars/$(basename $a .aar)
    rm -rf $d && unzip -qo $a -d $d
    for j in $d/classes.jar $d/libs/*.jar; do
        if [ -f $j ]; then unzip -qo $j -d $T/classes; fi
    done
    if [ -d $d/res ]; then
        # aapt (API 29) knows only the long form of an id item.
        find $d/res -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
        RES="$RES -S $d/res"
    fi
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages $PKGS
