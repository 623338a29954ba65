// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.location;

public final class LocationRequest {

	public static final int PRIORITY_HIGH_ACCURACY = 100;

	long interval = 3600000;
	int priority = 102;

	public static LocationRequest create() {
		return new LocationRequest();
	}

	public LocationRequest setInterval(long millis) {
		interval = millis;
		return this;
	}

	/** The stand-in delivers every fix Android's LocationManager sends at the interval, so this one is not kept. */
	public LocationRequest setFastestInterval(long millis) {
		return this;
	}

	/**
	 * Any value is taken here, while the library throws IllegalArgumentException for an unknown
	 * priority.
	 */
	public LocationRequest setPriority(int priority) {
		this.priority = priority;
		return this;
	}
}
