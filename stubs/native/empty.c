/*
 * Stand-in for the native libraries that are not rebuilt here: libstlport_shared,
 * libmlcrsa12, libultralitej12 and libJaltatraMobile (the app's own native code and its
 * database). Each is built from this empty file, so that they load and the app runs in full mode.
 */
