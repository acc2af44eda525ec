#!/bin/bash
# Builds the app, then starts it under Robolectric.
set -e
command -v aapt2 || (apt-get update && apt-get install -y aapt)
mkdir -p target && cd target
npm pack @capacitor/android@8.6.0 | xargs tar xzf
cap=package/capacitor/src/main
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=.
java -jar ivy-2.5.3.jar -ivy ../ivy.xml -types jar aar bundle -retrieve 'lib/[artifact]-[revision].[ext]'
res="$cap/res ../src/main/res"
for a in lib/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; cp $d/classes.jar $a.jar
  [ -d $d/res ] && res="$res $d/res"
  pkgs=$pkgs:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
for r in $res; do aapt2 compile --dir $r -o res$((++n)).zip; done
unzip -qo lib/android-all-*.jar resources.arsc AndroidManifest.xml -d android && jar cf android.apk -C android .
aapt2 link res*.zip -I android.apk --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $cap/assets \
  --java gen --custom-package com.getcapacitor.android --extra-packages ${pkgs#:} -o app.apk
javac -d classes -cp 'lib/*' $(find ../src/*/java $cap/java gen -name '*.java')
java -cp 'lib/*:classes:../src/test/resources' org.junit.runner.JUnitCore io.evdadex.app.MainActivityTest
