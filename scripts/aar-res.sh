#!/bin/sh
# Library resources for aapt1: unpacks res/ of each AAR in $1 into $2/<aar>/res and rewrites the
# aapt2-only forms that aapt1 refuses (see shared BUILD-NOTES): <id> tags, <macro>, format= on
# android: attrs in declare-styleable, -v30+ folders, percent dimens, @id refs outside values.
# Translations are left out. Prints the -S arguments for aapt.
set -e
aars=$1; out=$2
rm -rf "$out"; mkdir -p "$out"
for a in "$aars"/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar)
  unzip -l "$a" | grep -q ' res/' || continue
  unzip -qo "$a" 'res/*' -d "$out/$n" 2>/dev/null || continue
  r="$out/$n/res"
  for d in "$r"/*; do
    b=$(basename "$d")
    case "$b" in
      *-v3[0-9]*|*-v[4-9][0-9]*) rm -rf "$d";;
      values-b+*|values-[a-z][a-z]|values-[a-z][a-z]-r[A-Z][A-Z]|values-[a-z][a-z][a-z]) rm -rf "$d";;
    esac
  done
  find "$r" -name '*.xml' -path '*/values*' | while read -r f; do
    macros=$(sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' "$f")
    if [ -n "$macros" ]; then
      printf "%s\n" "$macros" >> "$out/macros.sed"
      sed -i '/<macro name=/d' "$f"
    fi
    sed -n 's#.*<dimen name="\([^"]*\)">[0-9.]*%</dimen>.*#s|@dimen/\1\\b|@fraction/\1|g#p' "$f" >> "$out/macros.sed"
    sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="\([^"]*\)">\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
        -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item type="fraction" name="\1">\2</item>#g' "$f"
  done
  find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
done
if [ -s "$out/macros.sed" ]; then
  grep -rlE '@macro/|@dimen/' "$out" --include='*.xml' | xargs -r sed -i -f "$out/macros.sed"
fi
for r in "$out"/*/res; do printf ' -S %s' "$r"; done
