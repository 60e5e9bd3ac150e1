# Run by Maven before compiling: unpacks the AARs into target/classes, makes R and the resource apk with Debian's aapt,
# and the feed stand-in's key store and hosts file.
set -e
t=target; rm -rf $t/x $t/r; mkdir -p $t/x/res/values $t/classes $t/r
for aar in $t/aar/*.aar; do
  d=$t/x/${aar#*/*/}; unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  p+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && res+=" -S $d/res" && grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'
done
# An apk of package android that declares android:attr/lStar, which framework-res.apk lacks
echo '<manifest package="android"/>' > $t/x/AndroidManifest.xml
echo '<resources><public type="attr" name="lStar" id="0x01010647"/><attr name="lStar"/></resources>' > $t/x/res/values/a.xml
fw="-I /usr/share/android-framework-res/framework-res.apk"
aapt package -f -x -M $t/x/AndroidManifest.xml -S $t/x/res $fw -F $t/x/l.apk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res $fw -I $t/x/l.apk -J $t/r \
  -F $t/app.apk --extra-packages ${p#:}
echo 127.0.0.1 api.picture-feed.example > $t/hosts
rm -f $t/feed.p12; keytool -genkeypair -keystore $t/feed.p12 -storepass feedpass -keyalg RSA \
  -dname CN=api.picture-feed.example -ext san=dns:api.picture-feed.example
