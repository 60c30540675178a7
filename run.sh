#!/usr/bin/env bash
# Starts the app as its users start it, with Robolectric as its host and the backend replacement
# (stubs/server) on 127.0.0.1: splash, sign-in on the single-sign-on page, the main screen.
# Each screen's class and visible texts are printed, and a PNG is written under target/screens/.
#   bash run.sh                                   from the launcher, signed on as zhangsan
#   bash run.sh <screen class> [extras] [user]    that screen, e.g.
#   bash run.sh .activity.notice.NoticeListActivity
#   bash run.sh .activity.coursedetails.CourseDetailsActivity key_free=1,key_zhibo=i:2 lisi
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/screens
mvn -B -q -Dstyle.color=never test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dscreen="${1:-}" -Dextras="${2:-}" -Duser="${3:-zhangsan}" -DtrimStackTrace=false 2>&1 \
  | sed 's/\x1b\[[0-9;]*m//g' | grep -vE '^\[Robolectric\] WARN|^Invalid ID 0x|^\[INFO\]|^\s*$' || true
ls target/screens 2>/dev/null | sed 's#^#target/screens/#'
