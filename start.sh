#!/usr/bin/env bash
# Starts the app under Robolectric (its host here) against the game-server stand-in, prints the
# texts on the screen and, where native graphics runs (x86_64), saves target/start-screen.png.
set -u
cd "$(dirname "$0")"
java stubs/server/GameServer.java &
server=$!
trap 'kill $server' EXIT
graphics=""
[ "$(uname -m)" = x86_64 ] && graphics="-Drobolectric.graphicsMode=NATIVE"
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false $graphics
