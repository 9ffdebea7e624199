#!/bin/sh
# One command from a clean checkout: installs Debian's aapt and framework-res if absent,
# then builds and runs the Robolectric tests. Extra arguments go to mvn (e.g. -o, -Dtest=...).
set -eu
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" -eq 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi
exec mvn -B -ntp "$@" test
