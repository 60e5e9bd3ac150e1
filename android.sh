# Run by Maven: unpacks the AARs, makes R and target/app.apk with aapt. android/lstar.apk (aapt -x) adds attr/lStar;
# android/feed.p12: the feed stand-in's key (keytool).
set -e
t=target; rm -rf $t/x $t/r; mkdir -p $t/x $t/classes $t/r
for aar in $t/aar/*.aar; do
  d=$t/x/${aar##*/}; unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  p+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && res+=" -S $d/res" && grep -rl '<id name=' $d/res | xargs -r sed -i 's/<id name=/<item type="id" name=/'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -J $t/r -F $t/app.apk \
  -I /usr/share/android-framework-res/framework-res.apk -I android/lstar.apk --extra-packages ${p#:}
echo 127.0.0.1 api.picture-feed.example > $t/hosts
