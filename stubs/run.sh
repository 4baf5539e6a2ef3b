#!/bin/bash
# Builds the plugin and starts it in the stand-in server (folder run/), with its console on standard input,
# beside the stand-in web services on localhost:8765. Arguments: RESOURCE=VERSION for the update check
# (default 72760=1.1, the plugin's own version).
set -e
cd "$(dirname "$0")/.."
mvn -q -f stubs/pom.xml install
mvn -q package -DskipTests
mkdir -p run/plugins/Talocan
cp target/talocan-1.1.jar run/plugins/
if [ ! -f run/plugins/Talocan/config.yml ]; then
    printf 'update-url: http://localhost:8765/update?resource=\nregister-url: http://localhost:8765/register\n' > run/plugins/Talocan/config.yml
fi
java -cp stubs/target/server.jar stubs.WebServices 8765 "${@:-72760=1.1}" &
trap 'kill $!' EXIT
until (exec 3<>/dev/tcp/localhost/8765) 2>/dev/null; do sleep 0.2; done
cd run && java -jar ../stubs/target/server.jar
