#!/usr/bin/env bash
# The start command: builds the app and runs it under Robolectric, its host (AppStart in src/test),
# from the manifest's Application and launcher activity, printing each screen it reaches and
# saving a picture of each in target/start/.
# usage: bash tools/start.sh [--activity NAME] [--extras K=V,...] [--onboarded] [--steps "S1;S2"] [--idle MS]
#   [--files PATH[=HOSTFILE],...] [--out DIR] [--pull PATH=DIR,...] [--host ADDRESS] [--peers N1,N2] [--group-owner] [--no-build]
#   [--storage DIR] [--data DIR] [--drive DIR] [--account NAME] [--deny PERMISSION,...]
#   steps: click:ID  text:TEXT  item:ID:N[:CHILD]  type:ID=TEXT  wait:MS  until:ACTIVITY  back  rotate  scan:PNG  open:ACTIVITY
set -euo pipefail
cd "$(dirname "$0")/.."
props=(); out=target/start; goals=(test)
while [ $# -gt 0 ]; do
  case "$1" in
    --activity) props+=("-Dstart.activity=$2"); shift 2 ;;
    --extras) props+=("-Dstart.extras=$2"); shift 2 ;;
    --onboarded) props+=("-Dstart.onboarded=true"); shift ;;
    --steps) props+=("-Dstart.steps=$2"); shift 2 ;;
    --idle) props+=("-Dstart.idle=$2"); shift 2 ;;
    --drive) props+=("-Dstart.drive=$2"); shift 2 ;;
    --account) props+=("-Dstart.account=$2"); shift 2 ;;
    --files) props+=("-Dstart.files=$2"); shift 2 ;;
    --out) out=$2; shift 2 ;;
    --pull) props+=("-Dstart.pull=$2"); shift 2 ;;
    --host) props+=("-Dstart.host=$2"); shift 2 ;;
    --peers) props+=("-Dstart.peers=$2"); shift 2 ;;
    --group-owner) props+=("-Dstart.groupOwner=true"); shift ;;
    --no-build) goals=(-o surefire:test); shift ;;
    --storage) props+=("-Dstart.storage=$2"); shift 2 ;;
    --data) props+=("-Dstart.data=$2"); shift 2 ;;
    --deny) props+=("-Dstart.deny=$2"); shift 2 ;;
    *) echo "unknown option $1" >&2; exit 2 ;;
  esac
done
rm -rf "$out"
mvn -B "${goals[@]}" -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.out="$out" "${props[@]}" |
  sed -n '/^== \|^   \|^-- /p; /Tests run:\|BUILD\|ERROR/p'
