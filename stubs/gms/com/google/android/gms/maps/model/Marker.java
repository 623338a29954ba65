// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.maps.model;

public final class Marker {

	private final LatLng position;
	private final String title;
	private final String snippet;

	/** Made by GoogleMap.addMarker from the options as they are at that moment. */
	public Marker(MarkerOptions opcoes) {
		position = opcoes.position;
		title = opcoes.title;
		snippet = opcoes.snippet;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}
}
