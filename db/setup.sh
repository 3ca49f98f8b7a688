#!/bin/bash
# Sets up the SEC module's database on this machine (run as root).
# Installs Firebird 3 from Debian when missing, starts the server (no systemd: fbguard as user
# firebird), creates the project's own user SECAPP/secapp, drops and re-creates the database
# /var/lib/firebird/3.0/data/sec.fdb owned by SECAPP, and loads db/*.sql in name order.
# Run twice, it leaves one fresh database. Exits non-zero on any failure.
set -euo pipefail
shopt -s nullglob
export LC_ALL=C   # name order of db/*.sql

DB=/var/lib/firebird/3.0/data/sec.fdb
DBURL="localhost:$DB"
APPUSER=SECAPP
APPPASS=secapp
PWFILE=/etc/firebird/3.0/SYSDBA.password
DIR="$(cd "$(dirname "$0")" && pwd)"

# 1. Install Firebird when missing
if ! command -v isql-fb >/dev/null 2>&1 || [ ! -x /usr/sbin/fbguard ]; then
	apt-get update
	DEBIAN_FRONTEND=noninteractive apt-get install -y firebird3.0-server firebird3.0-utils
fi

# 2. Start the server unless it already listens on 127.0.0.1:3050
listening() { (exec 3<>/dev/tcp/127.0.0.1/3050) 2>/dev/null; }
if ! listening; then
	mkdir -p /run/firebird3.0
	chown firebird:firebird /run/firebird3.0
	su -s /bin/sh firebird -c "/usr/sbin/fbguard -daemon -forever"
	for _ in $(seq 1 60); do
		listening && break
		sleep 0.5
	done
	listening || { echo "setup.sh: Firebird does not listen on 127.0.0.1:3050" >&2; exit 1; }
fi

# 3. SYSDBA password, written by the Debian package
[ -r "$PWFILE" ] || { echo "setup.sh: cannot read $PWFILE" >&2; exit 1; }
SYSPASS="$(. "$PWFILE"; echo "${ISC_PASSWORD:-}")"
[ -n "$SYSPASS" ] || { echo "setup.sh: no ISC_PASSWORD in $PWFILE" >&2; exit 1; }

sysdba() { isql-fb -q -bail -u SYSDBA -p "$SYSPASS" "$@"; }

# 4. Drop the old database, if any
if [ -e "$DB" ]; then
	echo "drop database;" | sysdba "$DBURL"
fi

# 5. (Re-)create the user SECAPP and let it create databases. User management needs a connection
#    to some database, so a scratch database is made as SYSDBA and dropped again.
sysdba <<EOF
create database '$DBURL';
create or alter user $APPUSER password '$APPPASS' using plugin Srp;
grant create database to user $APPUSER;
drop database;
EOF

# 6. Create the database owned by SECAPP and load the schema and seed
isql-fb -q -bail <<EOF
create database '$DBURL' user '$APPUSER' password '$APPPASS' default character set UTF8;
EOF
for f in "$DIR"/*.sql; do
	echo "setup.sh: loading $(basename "$f")"
	isql-fb -q -bail -ch UTF8 -u "$APPUSER" -p "$APPPASS" -i "$f" "$DBURL"
done

# 7. Folders of the settings jam.files.root and jam.tickets.dir
mkdir -p /tmp/sec/files /tmp/sec/tickets
chmod 777 /tmp/sec /tmp/sec/files /tmp/sec/tickets

echo "setup.sh: database $DBURL ready (user $APPUSER)"
