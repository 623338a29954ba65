/*
 * Builds the inside of a map marker's info window from the mapa_popup layout, filling its title
 * and snippet text views from the marker.
 */
package br.com.lorvidor.lorvidor.wps;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.R;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.model.Marker;

/**
 * Popup of a garage marker: its name (title) and address (snippet), inside the map's default
 * window frame.
 */
public class WpsInfoWindowAdapter implements InfoWindowAdapter {

	private final LayoutInflater inflater;

	public WpsInfoWindowAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null makes the map draw its default frame and ask getInfoContents for the
		// inside.
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// Inflated with no parent, so the layout parameters of the layout's root are not applied;
		// the map draws the returned view inside its frame.
		View popup = inflater.inflate(R.layout.mapa_popup, null);
		((TextView) popup.findViewById(R.id.title)).setText(marker.getTitle());
		((TextView) popup.findViewById(R.id.snippet)).setText(marker.getSnippet());
		return popup;
	}
}
