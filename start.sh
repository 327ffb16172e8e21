#!/usr/bin/env bash
# Starts the stand-in server (stubs/server) on port 8080 and launches the app's WelcomeScreen under
# Robolectric, which prints the screen's texts and saves target/welcome-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile
mvn -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >/dev/null
java -cp "target/test-classes:$(cat target/classpath.txt)" standin.server.StandInServer 8080 stubs/server/seed &
server=$!
trap 'kill $server' EXIT
mvn -q surefire:test -Dtest=StartApp -DtrimStackTrace=false
