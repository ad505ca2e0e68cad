#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes,
# and runs Debian's aapt once over the app's and the AARs' resources. It writes R.java for the
# app and for each AAR package, the resource package target/resources.ap_ (with the assets),
# and the file that tells Robolectric where those are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes" 
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" ; done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name=".."/>, nor a format on an android: attr, nor a bare @id/.
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr [^>]*name="android:[^"]+")[^>]*format="[^"]*"#\1#g' \
        -e 's#(<attr [^>]*)format="[^"]*"([^>]*name="android:[^"]+")#\1\2#g' {} +
      find "$dir/res" -path '*layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  # The old support library is only on the class path, for the widgets built on it.
  case "$name" in com.android.support.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages+=("$pkg")
  fi
done
# The shipped database: stm.sqlite3 made from src/main/db/stm.sql, zipped as the asset stm.zip
# that the app unzips into its external files folder (BinaryUtils.unzip).
rm -rf "$T/assets" && mkdir -p "$T/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
python3 - "$T/assets" <<'PY'
import os, sqlite3, sys, zipfile
db = os.path.join(sys.argv[1], "stm.sqlite3")
con = sqlite3.connect(db)
with open("src/main/db/stm.sql", encoding="utf-8") as sql:
    con.executescript(sql.read())
con.close()
with zipfile.ZipFile(os.path.join(sys.argv[1], "stm.zip"), "w", zipfile.ZIP_DEFLATED) as z:
    z.write(db, "stm.sqlite3")
os.remove(db)
PY
assets=(-A "$T/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
top=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$top/$T/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.lorlanix.stm.mvd
PROPS
