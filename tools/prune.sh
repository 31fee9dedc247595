#!/bin/bash
# prune-exclude.txt lists files that must stay out of sources.txt (README, "Files left out").
# usage: tools/prune.sh CHECKOUT [CANDIDATES]  (a developer aid, not part of the build)
# Adds the paths listed in CANDIDATES (default: every file of src/main/java) to CHECKOUT/sources.txt,
# then compiles again and again, each time dropping from sources.txt the files that have errors, until
# the build is clean. Prints the files that were in sources.txt before and had to be dropped
# (regressions: look at them!) and how many files came in.
set -u
HERE=$(cd "$(dirname "$0")" && pwd)
W=$(cd "$1" && pwd); cd "$W"
LOG=$W/target/prune.log; mkdir -p target
cp sources.txt target/sources.before
if [ -n "${2:-}" ]; then cat "$2"; else find src/main/java -type f; fi | cat - sources.txt | sed '/^\s*$/d' | grep -vxFf "$HERE/prune-exclude.txt" | sort -u > target/s.new
mv target/s.new sources.txt
for i in $(seq 1 40); do
  rm -rf target/classes target/maven-status; MAVEN_OPTS="${MAVEN_OPTS:--Xmx3500m}" mvn -q -B -o compile -DskipTests > "$LOG" 2>&1
  rc=$?
  if [ $rc = 0 ]; then echo "clean after $i compiles"; break; fi
  # killed (out of memory) or failed without a compiler error: compile again
  if ! grep -q '\[ERROR\]' "$LOG"; then echo "compile $i ended with $rc and no error: again"; sleep 30; continue; fi
  grep -oE '[^ ]*target/included-sources/[^:]*\.(kt|java)' "$LOG" | sed -E 's|^.*target/included-sources/|src/main/java/|' | sort -u > target/bad.txt
  n=$(wc -l < target/bad.txt)
  if [ "$n" = 0 ]; then echo "errors that name no listed file (fix them, see $LOG):"; grep ERROR "$LOG" | head -20; break; fi
  grep -vxFf target/bad.txt sources.txt > target/s.new; mv target/s.new sources.txt
  echo "compile $i: dropped $n, $(wc -l < sources.txt) listed"
done
echo "dropped although listed before:"; comm -23 <(sort target/sources.before) <(sort sources.txt)
echo "files in: $(wc -l < sources.txt) (before: $(wc -l < target/sources.before))"
