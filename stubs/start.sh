#!/usr/bin/env bash
# Builds and starts one of the two programs with its stand-ins:
#   bash stubs/start.sh servertool [run-folder]   the server tool (aldaren.Main)
#   bash stubs/start.sh maptool [run-folder]      the map library (lanmetix.lanmetix.main)
# It builds with Maven unless CLASSPATH names the program's classes and libraries.
#
# Run folder (default: run/ in the repository, git-ignored), laid out as the programs' paths expect
# (the working folder is <run>/servertool):
#   <run>/servertool/              settings/, worlds/ (savedworlds/ with a sample world,
#                                  tutorialworld/, localworlds/), server/ (the game server stand-in
#                                  stubs/gameserver as <server-type>_server.jar, server.properties)
#   <run>/debug/aldaren.log        the programs' log (LauncherPaths: ../debug/)
#   <run>/translations/            optional translation files (Localization: ../translations/)
#   <run>/libraryserver-data/      scratch copy of stubs/libraryserver/data (uploads, reports.txt)
#   <run>/libraryserver.{pid,url,log}
# The library stand-in server (stubs/libraryserver/LibraryServer.java) is started on a free local
# port unless one of an earlier start still runs, and the change-server setting (maplibrary-server
# in settings/serverwizardsettings.ini) is set to it. The server stops when the start that
# launched it ends.
set -e
repo=$(cd "$(dirname "$0")/.." && pwd)
case "$1" in
    servertool) main=aldaren.Main ;;
    maptool) main=lanmetix.lanmetix.main ;;
    *) echo "usage: bash stubs/start.sh servertool|maptool [run-folder]"; exit 2 ;;
esac
run=$(mkdir -p "${2:-$repo/run}" && cd "${2:-$repo/run}" && pwd)
if [ -z "$CLASSPATH" ]; then
    (cd "$repo" && mvn -q -B -Dmaven.test.skip=true package dependency:copy-dependencies -DincludeScope=runtime)
fi
cp=${CLASSPATH:-$repo/target/classes:$repo/target/dependency/*}
java=${JAVA_HOME:+$JAVA_HOME/bin/}java

w=$run/servertool
mkdir -p "$w/settings" "$w/worlds/localworlds" "$w/worlds/savedworlds/SampleWorld" "$w/worlds/tutorialworld" \
    "$w/server" "$run/debug" "$run/translations"
# A sample saved world and the tutorial world, made here rather than tracked.
[ -f "$w/worlds/savedworlds/SampleWorld/EduWorldSettings.ini" ] || printf 'name=SampleWorld\ndescription=A sample saved world\n' > "$w/worlds/savedworlds/SampleWorld/EduWorldSettings.ini"
[ -f "$w/worlds/savedworlds/SampleWorld/level.dat" ] || printf 'level-type=DEFAULT\n' > "$w/worlds/savedworlds/SampleWorld/level.dat"
[ -f "$w/worlds/tutorialworld/EduWorldSettings.ini" ] || printf 'name=Tutorial\ndescription=The tutorial world\n' > "$w/worlds/tutorialworld/EduWorldSettings.ini"
[ -f "$w/worlds/tutorialworld/level.dat" ] || printf 'level-type=FLAT\n' > "$w/worlds/tutorialworld/level.dat"
[ -d "$run/libraryserver-data" ] || cp -r "$repo/stubs/libraryserver/data" "$run/libraryserver-data"
# The game server stand-in, which starting a template runs (server/<server-type>_server.jar).
touch "$run/servertool/server/server.properties"
if [ ! -f "$run/servertool/server/minecraftedu_server.jar" ]; then
    rm -rf "$run/gameserver-classes"
    javac -d "$run/gameserver-classes" "$repo/stubs/gameserver/GameServer.java"
    jar cfe "$run/servertool/server/minecraftedu_server.jar" GameServer -C "$run/gameserver-classes" .
fi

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
"$java" -cp "$cp" "$main"
