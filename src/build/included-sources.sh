#!/usr/bin/env bash
# Runs in generate-sources: the source tree that the build compiles is src/main/java minus the files
# listed in excluded-sources.txt (paths relative to src/main/java, one a line; '#' starts a comment).
# Every build compiles the whole tree, so the class output folders start empty: a class left there by a
# file that was since moved or renamed would otherwise still be seen by the compilers.
# The files of plain-kotlin-sources.txt go to PLAIN (see that list): plain lines are moved there, "+" lines copied.
# Inputs (env): SRC EXCLUDED DEST CLASSES TESTCLASSES PLAINLIST PLAIN HILT
set -euo pipefail
rm -rf "$DEST" "$CLASSES" "$TESTCLASSES" "$PLAIN"
cp -al "$SRC" "$DEST" 2>/dev/null || cp -a "$SRC" "$DEST"
if [ -f "$EXCLUDED" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$EXCLUDED" | { grep -v '^$' || true; } | (cd "$DEST" && xargs -r -d '\n' rm -f --)
fi
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$PLAINLIST" | { grep -v '^$' || true; } | while read -r f; do
  g=${f#+}; mkdir -p "$PLAIN/$(dirname "$g")"
  if [ "$g" = "$f" ]; then mv "$DEST/$g" "$PLAIN/$g"; else cp "$DEST/$g" "$PLAIN/$g"; fi
done
total=$(git -C "$SRC" ls-tree -r --name-only "$(git -C "$SRC" rev-list --max-parents=0 HEAD | tail -1)" -- . 2>/dev/null | wc -l)
kept=0
if [ "$total" -gt 0 ]; then
  kept=$(git -C "$SRC" ls-tree -r --name-only "$(git -C "$SRC" rev-list --max-parents=0 HEAD | tail -1)" -- . \
    | sed "s#^src/main/java/##" | (cd "$DEST" && while read -r f; do if [ -f "$f" ] || [ -f "$PLAIN/$f" ]; then echo; fi; done) | wc -l)
fi
echo "first-commit source files in the build: $kept of $total"
# Hilt_Application builds the Dagger component that only the pom's hilt-component run generates; it and
# the Java classes that reach into Application (whose supertype it is), with the data-binding mappers that
# name the one binding that does, are moved to $HILT, out of the source path of the main javac run.
app=com/galvemex/mobileapps/userinterface
rm -rf "$HILT" && mkdir -p "$HILT/$app"
for f in $app/Hilt_Application $app/Application_HiltComponents $app/Application_GeneratedInjector \
    $app/Application_MembersInjector $app/Application_EagerSingletons_Factory $app/databinding/ActivityNavigationBindingImpl \
    $app/DataBinderMapperImpl androidx/databinding/DataBinderMapperImpl; do
  if [ -f "$DEST/$f.java" ]; then mkdir -p "$HILT/$(dirname "$f")"; mv "$DEST/$f.java" "$HILT/$f.java"; fi
done
