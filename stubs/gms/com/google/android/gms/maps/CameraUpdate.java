// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: to a point at a zoom, or to fit bounds (the stand-in renders nothing, so it computes no zoom for them). */
public final class CameraUpdate {

	private final LatLng target;
	private final float zoom;
	private final LatLngBounds bounds;

	CameraUpdate(LatLng target, float zoom, LatLngBounds bounds) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
	}

	/**
	 * The library's CameraUpdate has none of these getters.
	 */
	public LatLng getTarget() {
		return target;
	}

	/** NaN for a move to bounds. */
	public float getZoom() {
		return zoom;
	}

	/** null for a move to a point. */
	public LatLngBounds getBounds() {
		return bounds;
	}
}
