#!/bin/bash
# Builds the stand-ins for the native libraries that the first commit lacks (stubs/native/NAME.c) into
# target/native/libNAME.so, with the machine's gcc, so that System.loadLibrary finds them.
set -e
cd "$(dirname "$0")/.."
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
for c in stubs/native/*.c; do
  gcc -shared -fPIC -O1 -I"$jdk/include" -I"$jdk/include/linux" -o "target/native/lib$(basename "$c" .c).so" "$c"
done
