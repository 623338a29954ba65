// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom, null);
	}

	/** Centres on the bounds; the padding only matters to a renderer. */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		LatLng centro = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
				(bounds.southwest.longitude + bounds.northeast.longitude) / 2);
		return new CameraUpdate(centro, Float.NaN, bounds);
	}
}
