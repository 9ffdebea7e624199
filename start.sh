#!/bin/sh
# The start: runs the app's launcher on Robolectric against the stand-in backend, waits for the
# splash to give way to the browser, prints the visible text and writes target/screens/start.png.
# Usage: bash start.sh [url]   (the url, if given, is the launch intent's data). Extra arguments
# after the url go to mvn (e.g. -o).
set -eu
cd "$(dirname "$0")"
url="${1:-}"
[ $# -gt 0 ] && shift
exec bash tools/test.sh -Dtest=StartBrowser -Dsurefire.failIfNoSpecifiedTests=false "-Dstart.url=$url" "$@"
