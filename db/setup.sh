#!/usr/bin/env bash
# Makes the gespharma database ready on this machine: installs MariaDB from Debian's packages when
# it is missing, starts it when it is not running, gives root@localhost the password that
# BDPharmacie connects with (socket login stays for the system's root), and loads gespharma.sql
# when the database does not exist yet. Run as root.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)

if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start >/dev/null || (mysqld_safe >/dev/null 2>&1 &)
    for _ in $(seq 60); do
        mariadb-admin ping >/dev/null 2>&1 && break
        sleep 1
    done
fi

password=$(sed -n 's/.*static String password="\(.*\)";.*/\1/p' "$here/../src/main/java/ralmeVo/BDPharmacie.java")
mariadb -u root -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('$password')"

if [ -z "$(mariadb -u root -N -e "SHOW DATABASES LIKE 'gespharma'")" ]; then
    mariadb -u root < "$here/gespharma.sql"
fi
