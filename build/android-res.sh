#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, resources into the link) and links
# the app's resources with aapt2 into an APK, its R classes and Robolectric's test config.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
aar=$target/aar; flat=$target/flat; gen=$target/generated-sources/r
rm -rf "$aar" "$flat" "$gen"; mkdir -p "$aar" "$flat" "$gen" "$target/classes" "$target/test-classes"

unpack() { # $1 aar file, $2 where its classes go
    local name; name=$(basename "$1" .aar); local dir=$aar/$name
    mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
    echo "$dir"
}
packages=()
for f in "$target"/aars/*.aar; do
    dir=$(unpack "$f" "$target/classes")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    # framework-res.apk is API 29: the attr lStar (API 31) that androidx.core declares does not link.
    [ -f "$dir/res/values/values.xml" ] && sed -i 's/<attr format="float" name="android:lStar"\/>//; s/<attr name="android:lStar"\/>//' "$dir/res/values/values.xml"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$flat/$(basename "$dir").flata"
        packages+=("$pkg")
    fi
done
for f in "$target"/aars-test/*.aar; do
    [ -f "$target/aars/$(basename "$f")" ] || unpack "$f" "$target/test-classes" > /dev/null
done

app=$base/src/main
aapt2 compile --dir "$app/res" -o "$flat/app.flata"
extra=com.welvilia.ad:com.welvilia.ixdatra.mine:com.welvilia.ixdatra.user:com.welvilia.ui:com.commonx.uix
for p in "${packages[@]}"; do extra="$extra:$p"; done
links=()
for f in "$flat"/*.flata; do [ "$f" = "$flat/app.flata" ] || links+=(-R "$f"); done
assets=(); [ -d "$app/assets" ] && assets=(-A "$app/assets")
aapt2 link -I "$fw" --manifest "$app/AndroidManifest.xml" "${assets[@]}" --auto-add-overlay \
    --java "$gen" --extra-packages "$extra" -o "$target/app.apk" "${links[@]}" -R "$flat/app.flata"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$app/AndroidManifest.xml
android_resource_apk=$target/app.apk
android_custom_package=com.ixrarix.dj.zhuzhu
EOT
