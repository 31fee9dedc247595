#!/bin/bash
# Installs what the build needs and is missing (Debian's aapt and framework-res.apk), then builds and
# runs the Robolectric tests. Extra arguments go to Maven (for instance -Dtest=SomeTest).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=$([ "$(id -u)" = 0 ] || echo sudo)
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi
exec mvn -B --no-transfer-progress test "$@"
