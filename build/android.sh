#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the class path, their resources for aapt), then
# makes R.java for the app package and for each AAR package (their code reads their own R), and the
# resource APK that Robolectric loads.
# Usage: android.sh AARS_DIR BUILD_DIR CLASSES_DIR FRAMEWORK_RES_APK
set -euo pipefail
aars=$1 out=$2 classes=$3 framework=$4
res=(-S src/main/res) packages=()
mkdir -p "$classes" "$out/generated-sources/r"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  # Stand-ins in stubs/ take the place of these served classes.
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x \
    'com/google/android/material/datepicker/MaterialDatePicker*' -d "$classes" 2>&1 | { grep -v 'caution: excluded' || true; }
  if [ -d "$dir/res" ]; then
    # framework-res.apk is API 29: drop attributes it lacks; aapt reads ids only as items.
    { grep -rl 'android:lStar' "$dir/res" || true; } | xargs -r sed -i '/android:lStar/d'
    { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
    # Material's time-picker layouts need ConstraintLayout, whose resources aapt cannot read; the app
    # shows no time picker.
    find "$dir/res" -path '*/layout*' \( -name 'material_*timepicker*' -o -name 'material_clock*' -o -name 'material_radial*' \) | xargs -r rm
    res+=(-S "$dir/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
# The dropped android:lStar keeps a styleable index for the code that reads it: that of the app's lStar.
grep -rl 'int ColorStateListItem_lStar = ' "$out/generated-sources/r" | xargs -r sed -i \
  's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
