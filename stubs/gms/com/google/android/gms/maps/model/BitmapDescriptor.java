// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.maps.model;

/** A marker icon: the stand-in draws nothing, so it only keeps the hue asked for. */
public final class BitmapDescriptor {

	final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
