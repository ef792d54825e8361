# Compiles src/main/res with every AAR's res into target/app.ap_, and writes R for the app and each library package.
set -e
res=(); pk=()
for d in target/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] || continue
  res+=(-S "$d/res"); pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$(IFS=:; echo "${pk[*]}")"
