// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

	public final LatLng southwest;
	public final LatLng northeast;

	LatLngBounds(LatLng southwest, LatLng northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	public static final class Builder {

		private double sul = Double.POSITIVE_INFINITY;
		private double norte = Double.NEGATIVE_INFINITY;
		private double oeste = Double.POSITIVE_INFINITY;
		private double leste = Double.NEGATIVE_INFINITY;

		/**
		 * This takes plain min and max longitude, while the library may span the antimeridian when
		 * that is narrower.
		 */
		public Builder include(LatLng ponto) {
			sul = Math.min(sul, ponto.latitude);
			norte = Math.max(norte, ponto.latitude);
			oeste = Math.min(oeste, ponto.longitude);
			leste = Math.max(leste, ponto.longitude);
			return this;
		}

		public LatLngBounds build() {
			if (sul > norte) {
				throw new IllegalStateException("no included points");
			}
			return new LatLngBounds(new LatLng(sul, oeste), new LatLng(norte, leste));
		}
	}
}
