#!/usr/bin/env bash
# Starts the map library (lanmetix.lanmetix.main) against the library stand-in server
# (stubs/libraryserver/LibraryServer.java). Builds nothing: run `mvn -q -B -DskipTests package`
# and `mvn -q -B dependency:copy-dependencies` first (target/classes, target/dependency), or set
# CLASSPATH to the program's classes and libraries.
#
# Usage: stubs/start-maptool.sh [run-folder]      (default: run/ in the repository, git-ignored)
#
# Run folder, laid out as the program's paths expect (its working folder is <run>/servertool):
#   <run>/servertool/              working folder: settings/, worlds/, server/, maptool.lock
#   <run>/debug/aldaren.log        the program's log (LauncherPaths: ../debug/)
#   <run>/translations/            optional translation files (Localization: ../translations/)
#   <run>/libraryserver-data/      scratch copy of stubs/libraryserver/data (uploads, reports.txt)
#   <run>/libraryserver.{pid,url,log}
# The stand-in server is started on a free local port unless one of an earlier start still runs,
# and the change-server setting (maplibrary-server in settings/serverwizardsettings.ini) is set
# to it. The server stops when the start that launched it ends.
set -e
repo=$(cd "$(dirname "$0")/.." && pwd)
run=$(mkdir -p "${1:-$repo/run}" && cd "${1:-$repo/run}" && pwd)
cp=${CLASSPATH:-$repo/target/classes:$repo/target/dependency/*}
java=${JAVA_HOME:+$JAVA_HOME/bin/}java

mkdir -p "$run/servertool/settings" "$run/servertool/worlds/localworlds" "$run/servertool/worlds/savedworlds" \
    "$run/servertool/server" "$run/debug" "$run/translations"
[ -d "$run/libraryserver-data" ] || cp -r "$repo/stubs/libraryserver/data" "$run/libraryserver-data"

started=
if ! { [ -f "$run/libraryserver.pid" ] && kill -0 "$(cat "$run/libraryserver.pid")" 2>/dev/null; }; then
    "$java" "$repo/stubs/libraryserver/LibraryServer.java" 0 "$run/libraryserver-data" > "$run/libraryserver.log" 2>&1 &
    echo $! > "$run/libraryserver.pid"
    started=$!
    for i in $(seq 1 100); do
        grep -q "listening on" "$run/libraryserver.log" && break
        kill -0 $started 2>/dev/null || { cat "$run/libraryserver.log"; exit 1; }
        sleep 0.2
    done
    sed -n 's/.*listening on \(http[^ ]*\).*/\1/p' "$run/libraryserver.log" > "$run/libraryserver.url"
    trap 'kill $started 2>/dev/null; rm -f "$run/libraryserver.pid"' EXIT
fi
url=$(cat "$run/libraryserver.url")
echo "Library stand-in server: $url (log $run/libraryserver.log)"

# The change-server setting, written as FileUtil.writeProperty does (key=value, replaced in place).
settings="$run/servertool/settings/serverwizardsettings.ini"
touch "$settings"
if grep -q '^maplibrary-server=' "$settings"; then
    sed -i "s|^maplibrary-server=.*|maplibrary-server=$url|" "$settings"
else
    echo "maplibrary-server=$url" >> "$settings"
fi

cd "$run/servertool"
"$java" -cp "$cp" lanmetix.lanmetix.main
