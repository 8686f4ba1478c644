#!/usr/bin/env bash
# The start command: builds the app and runs it under Robolectric, its host (AppStart in src/test),
# from the manifest's Application and launcher activity, printing each screen it reaches and
# saving a picture of each in target/start/.
# usage: bash tools/start.sh [--activity NAME] [--extras K=V,...] [--onboarded] [--steps "S1;S2"] [--idle MS]
#   [--files PATH[=HOSTFILE],...] [--data DIR] [--dhcp ADDR] [--peers NAME,...] [--phone NAME] [--no-build]
#   steps: click:ID  text:TEXT  item:ID:N  type:ID=TEXT  wait:MS  until:ACTIVITY[:MS]  back  scan:PNG|TEXT  group:owner|ADDR
set -euo pipefail
cd "$(dirname "$0")/.."
props=(); out=target/start; goal=test
while [ $# -gt 0 ]; do
  case "$1" in
    --activity) props+=("-Dstart.activity=$2"); shift 2 ;;
    --extras) props+=("-Dstart.extras=$2"); shift 2 ;;
    --onboarded) props+=("-Dstart.onboarded=true"); shift ;;
    --steps) props+=("-Dstart.steps=$2"); shift 2 ;;
    --idle) props+=("-Dstart.idle=$2"); shift 2 ;;
    --data) props+=("-Dstart.data=$2"); shift 2 ;;
    --dhcp) props+=("-Dstart.dhcp=$2"); shift 2 ;;
    --peers) props+=("-Dstart.peers=$2"); shift 2 ;;
    --phone) out=target/start/$2; props+=("-Dstart.storage=$out/storage"); shift 2 ;;
    --no-build) goal=surefire:test; shift ;;
    --files) props+=("-Dstart.files=$2"); shift 2 ;;
    *) echo "unknown option $1" >&2; exit 2 ;;
  esac
done
rm -rf "$out"
mvn -B $goal -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.out=$out "${props[@]}" |
  sed -n '/^== \|^   \|^-- /p; /Tests run:\|BUILD\|ERROR/p'
