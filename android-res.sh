#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# (androidx.test's in the test classes) and makes R and target/resources.ap_ with aapt.
set -e
cd "$(dirname "$0")"
T=target
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p $T/aar-unpacked/$name
  unzip -qo "$aar" -d $T/aar-unpacked/$name
  case $name in androidx.test.*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  mkdir -p $out
  if [ -f $T/aar-unpacked/$name/classes.jar ]; then
    unzip -qo $T/aar-unpacked/$name/classes.jar -x 'META-INF/*' -d $out
  fi
done
res=""
for d in $T/aar-unpacked/*/res; do
  case $d in *androidx.test*) ;; *) res="$res -S $d" ;; esac
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A $T/aar-unpacked/com.wdullaer.materialdatetimepicker-3.6.4/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat:android.support.coreui:android.support.coreutils:android.support.fragment:android.support.graphics.drawable:android.support.transition:android.support.coordinatorlayout:android.support.design:com.wdullaer.materialdatetimepicker
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=in.sylerex.itrain
PROPS
