#!/bin/bash
# Links src/main/res with the libraries' res into target/resources.ap_ and R.java (aapt2), and
# packs src/main/assets plus one SQLite database per src/main/sql/*.sql into it as assets
set -e
cd "$(dirname "$0")"
T=target; rm -rf $T/res $T/generated-sources/r; mkdir -p $T/res $T/generated-sources/r $T/classes
R=(); P=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "../$(basename "$a")")
  [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "../aar/$(basename "$d")/classes.jar")
  [ -d "$d/res" ] || continue
  aapt2 compile --dir "$d/res" -o "$T/res/$(basename "$d").zip"; R+=(-R "$T/res/$(basename "$d").zip")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ "$p" = androidx.recyclerview ] || P+=("$p")
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
rm -rf $T/assets; cp -r src/main/assets $T/assets
for s in src/main/sql/*.sql; do sqlite3 "$T/assets/$(basename "$s" .sql).sqlite" < "$s"; done
# keep the ids that src/main/java/androidx/recyclerview/R.java holds
awk '/static final class/{t=$5} t ~ /^(attr|dimen|id)$/ && /static final int [a-z_A-Z]+ = [0-9]+;/{sub(";","",$7); printf "com.syrezo.coromant.machiningcalculator:%s/%s = 0x%08x\n", t, $5, $7}' src/main/java/androidx/recyclerview/R.java > $T/res/ids.txt
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay "${R[@]}" -R $T/res/app.zip \
  --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${P[*]}")" --stable-ids $T/res/ids.txt -A $T/assets -o $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.syrezo.coromant.machiningcalculator\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
