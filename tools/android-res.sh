#!/usr/bin/env bash
# Android resources with Debian's aapt2 (package aapt; v2.19 = Android 10):
#   app res + the res/ of every unpacked AAR  ->  resources .apk for Robolectric's binary mode,
#   R.java for the app package and for every library package (from the AAR's R.txt),
#   com/android/tools/test_config.properties on the test class path.
# Ids pinned with <public type=".." name=".." id="0x7f......"/> in the app's res/values/public.xml.
# usage: android-res.sh <project root> <unpacked AARs dir> <android jar for -I> <target dir>
set -euo pipefail
MODULE=$1 AARS=$2 ANDROID_JAR=$3 TARGET=$4
AAPT2=${AAPT2:-aapt2}
command -v "$AAPT2" >/dev/null || { echo "aapt2 not found: apt-get install aapt" >&2; exit 1; }
MANIFEST=$MODULE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT/flat" "$OUT/prep"

# Android 10's aapt2 predates <macro> (material >= 1.7 uses it): inline @macro/x and drop the definitions.
expand_macros() {
  find "$1" -name '*.xml' -print0 | xargs -0 perl -e '
    my %m; my %src;
    for my $f (@ARGV) { open my $h, "<", $f or die; local $/; $src{$f} = <$h>;
      $m{$1} = $2 while $src{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g; }
    for my $f (@ARGV) { my $s = $src{$f};
      $s =~ s/[ \t]*<macro name="[^"]+">[^<]*<\/macro>\n?//g;
      for (1..5) { last unless $s =~ s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"/ge; }
      if ($s ne $src{$f}) { open my $w, ">", $f or die; print $w $s; } }'
}

# R.java from aapt2's full symbol table (final ids); for a library only the symbols of its own R.txt
# (aapt2 --extra-packages would write the whole table into every package: ~80 MB of Java here).
gen_r() {  # <package> [<library R.txt>...]; R_CLASS names the class (default R)
  local pkg=$1; shift
  R_CLASS=${R_CLASS:-R} perl -e '
    my ($full, $pkg, $gen, @lib) = @ARGV; my $cls = $ENV{R_CLASS}; my (%val, %type, @order);
    open my $h, "<", $full or die; while (<$h>) { chomp;
      /^(\S+) (\S+) (\S+) (.*)$/ or next; my $k = "$2 $3";
      push @order, $k unless exists $val{$k}; ($type{$k}, $val{$k}) = ($1, $4); }
    my %want; for my $f (@lib) { open my $l, "<", $f or die;
      while (<$l>) { $want{"$2 $3"} = 1 if /^(\S+) (\S+) (\S+) /; } }
    # A library styleable whose android: attrs are newer than the API 29 framework that aapt2 links
    # against (android:lStar...) lost them from the table: put them back with the framework ids of
    # the library R.txt, in id order, so the library finds them on the newer runtime (Robolectric).
    for my $f (@lib) { open my $l, "<", $f or die; my (%arr, %kids, @names, $cur);
      while (<$l>) {
        if (/^int\[\] styleable (\S+) \{ ?(.*?) ?\}/) { $cur = $1; $arr{$cur} = [map { hex } split /\s*,\s*/, $2]; $kids{$cur} = []; }
        elsif (defined $cur && /^int styleable (\S+) (\d+)/ && index($1, "${cur}_") == 0) { push @{$kids{$cur}}, [$1, $2]; } }
      for my $s (keys %arr) {
        next unless grep { !exists $val{"styleable $_->[0]"} && $_->[0] =~ /^\Q$s\E_android_/ && $arr{$s}[$_->[1]] } @{$kids{$s}};
        my @full = exists $val{"styleable $s"} ? map { hex } split(/\s*,\s*/, ($val{"styleable $s"} =~ /\{\s*(.*?)\s*\}/)[0] // "") : ();
        my @pairs = grep { $_->[1] } map { my $k = "styleable $_->[0]";
          [$_->[0], exists $val{$k} ? $full[$val{$k}] : $arr{$s}[$_->[1]]] } @{$kids{$s}};
        @pairs = sort { $a->[1] <=> $b->[1] } @pairs;
        my $k = "styleable $s"; push @order, $k unless exists $val{$k}; $type{$k} = "int[]";
        $val{$k} = "{ " . join(", ", map { sprintf "0x%08x", $_->[1] } @pairs) . " }";
        for my $i (0 .. $#pairs) { my $ck = "styleable $pairs[$i][0]"; push @order, $ck unless exists $val{$ck};
          ($type{$ck}, $val{$ck}) = ("int", $i); } } }
    my %by; for my $k (@order) { next if @lib && !$want{$k}; my ($c, $n) = split / /, $k;
      my $v = $val{$k}; $v =~ s/\s//g;
      push @{$by{$c}}, "    public static final $type{$k} $n = $v;"; }
    # a library index of a framework attribute newer than the -I framework (android:lStar in
    # ColorStateListItem) points at the twin attribute of the library, so library code finds a field
    for my $k (sort keys %want) { next if exists $val{$k}; my ($c, $n) = split / /, $k;
      next unless $c eq "styleable" && $n =~ /^(\w+)_android_(\w+)$/ && exists $val{"styleable $1_$2"};
      push @{$by{$c}}, "    public static final int $n = " . $val{"styleable $1_$2"} . ";"; }
    (my $dir = "$gen/$pkg") =~ s/\./\//g; system("mkdir", "-p", $dir) == 0 or die;
    open my $o, ">", "$dir/$cls.java" or die;
    print $o "package $pkg;\n\npublic final class $cls {\n  private $cls() {}\n";
    for my $c (sort keys %by) { print $o "  public static final class $c {\n    private $c() {}\n",
      join("\n", @{$by{$c}}), "\n  }\n"; }
    print $o "}\n";' "$OUT/R.txt" "$pkg" "$GEN" "$@"
}

compile() {  # <name> <res dir>
  local name=$1 res=$2
  if [ "$name" != app ]; then   # a library's res, fitted to the API 29 framework that -I names
    cp -r "$res" "$OUT/prep/$name"; res=$OUT/prep/$name; expand_macros "$res"
    python3 "$(dirname "$0")/fit-framework-res.py" "$OUT/framework-attrs.txt" "$res"
  fi
  "$AAPT2" compile --dir "$res" -o "$OUT/flat/$name.zip"
}

# the attributes the framework that -I names defines
"$AAPT2" dump resources "$ANDROID_JAR" 2>/dev/null | sed -n 's/.*resource 0x0101[0-9a-f]\{4\} attr\/\([A-Za-z_0-9]*\).*/\1/p' \
  | sort -u > "$OUT/framework-attrs.txt"
overlays=() pkgs=() pids=()
for d in "$AARS"/*/; do
  name=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    compile "$name" "$d/res" & pids+=($!)
    overlays+=(-R "$OUT/flat/$name.zip")
  fi
  # a library needs its own R class when it has resource symbols (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p=$d/R.txt")
  fi
done
compile app "$MODULE/src/main/res" & pids+=($!)
for pid in "${pids[@]}"; do wait "$pid" || { echo "aapt2 compile failed" >&2; exit 1; }; done

assets=()   # assets go into the .apk (Robolectric 4.18 reads no android_merged_assets key)
[ -d "$MODULE/src/main/assets" ] && assets=(-A "$MODULE/src/main/assets")
# every library's own assets go in too, as the Android build merges them (e.g. libphonenumber's metadata)
for d in "$AARS"/*/assets; do [ -d "$d" ] && assets+=(-A "$d"); done
# overlays: later wins, so the app's own res go last
"$AAPT2" link -o "$OUT/resources.ap_" -I "$ANDROID_JAR" --manifest "$MANIFEST" "${assets[@]}" \
  --output-text-symbols "$OUT/R.txt" --auto-add-overlay \
  --min-sdk-version 23 --target-sdk-version 34 \
  "${overlays[@]}" -R "$OUT/flat/app.zip" 2>&1 | grep -v "Unknown chunk type '200'" >&2 || true
[ -f "$OUT/resources.ap_" ] || { echo "aapt2 link failed" >&2; exit 1; }

gen_r "$APP_PKG"
# the vendored SDKs' R classes, made from the same resources: the map SDK's and the ordering SDK's
gen_r com.dorvomex.sdk
R_CLASS=AppResources gen_r com.welsanix.sky.grabsdk
libpkgs=$(printf '%s\n' "${pkgs[@]}" | cut -d= -f1 | sort -u)
for p in $libpkgs; do
  gen_r "$p" $(printf '%s\n' "${pkgs[@]}" | grep "^$p=" | cut -d= -f2)
done

cp "$MANIFEST" "$OUT/AndroidManifest.xml"
# Robolectric (DefaultManifestFactory) reads exactly these three keys from this class path resource
cfg=$TARGET/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(( ${#overlays[@]} / 2 + 1 )) res dirs, R for $APP_PKG + $(echo "$libpkgs" | grep -c .) library packages"
