#!/bin/sh
# Packs src/main/res at the ids in R.java into target/app.apk, then runs the tests.
set -e
mvn -q test-compile
m=$HOME/.m2/repository
mkdir -p target/gen/values
awk '/class [a-z]+ \{/ { t = $5 }
/ int / { n = $5; sub(";", "", $7); if (t == "style") gsub("_", ".", n)
    if (t == "id") print "<item type=\"id\" name=\"" n "\"/>"
    print "<public type=\"" t "\" name=\"" n "\" id=\"" $7 "\"/>" }
BEGIN { print "<resources>" } END { print "</resources>" }' \
    src/main/java/com/cyteza/app/R.java > target/gen/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/gen \
    -I $m/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar \
    -F target/app.apk
cd target/test-classes
jar xf $m/androidx/test/monitor/1.8.0/monitor-1.8.0.aar classes.jar
jar xf classes.jar
cd ../..
mvn test
