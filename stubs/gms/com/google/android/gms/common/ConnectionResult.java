// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.common;

/**
 * Empty here, while the library's ConnectionResult carries an error code and a possible
 * resolution.
 */
public class ConnectionResult {
}
