#!/bin/bash
# Makes the backend stand-in's TLS key (server.p12), a trust store holding its certificate
# (trust.p12) and a hosts file mapping the app's hosts to the stand-in's loopback address (2nd
# argument), under <target>/backend, each only if missing.
set -e
out="$1/backend"; ip="$2"
mkdir -p "$out"
if [ ! -f "$out/server.p12" ]; then
  rm -f "$out/trust.p12"
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=app-backend.example" \
    -ext "SAN=dns:app-backend.example,dns:backend.example,dns:shop.example" \
    -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
fi
if [ ! -f "$out/trust.p12" ]; then
  keytool -exportcert -rfc -alias backend -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit \
    -file "$out/server.pem"
  keytool -importcert -noprompt -alias backend -file "$out/server.pem" -keystore "$out/trust.p12" \
    -storetype PKCS12 -storepass changeit
fi
printf '%s app-backend.example\n%s backend.example\n%s shop.example\n' "$ip" "$ip" "$ip" > "$out/hosts"
