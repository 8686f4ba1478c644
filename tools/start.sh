#!/usr/bin/env bash
# The start command: builds the app and runs it under Robolectric, its host (AppStart in src/test),
# from the manifest's Application and launcher activity, printing each screen it reaches and
# saving a picture of each in target/start/.
# usage: bash tools/start.sh [--activity NAME] [--extras K=V,...] [--onboarded] [--steps "S1;S2"] [--idle MS]
#   [--files PATH[=HOSTFILE],...] [--drive DIR] [--account NAME]
#   steps: click:ID  text:TEXT  item:ID:N  type:ID=TEXT  wait:MS  until:ACTIVITY  back  open:ACTIVITY
set -euo pipefail
cd "$(dirname "$0")/.."
props=()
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
    *) echo "unknown option $1" >&2; exit 2 ;;
  esac
done
rm -rf target/start
mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "${props[@]}" |
  sed -n '/^== \|^   \|^-- /p; /Tests run:\|BUILD\|ERROR/p'
