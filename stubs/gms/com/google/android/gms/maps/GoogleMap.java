// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps markers, the last camera move and the listeners; draws no tiles. showInfoWindow and
 * clickInfoWindow stand for the user tapping a marker and then its info window.
 */
public final class GoogleMap {

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface OnMyLocationButtonClickListener {
		boolean onMyLocationButtonClick();
	}

	private final List<Marker> marcadores = new ArrayList<Marker>();
	private CameraUpdate camera;
	private boolean minhaLocalizacao;
	private InfoWindowAdapter adaptador;
	private OnInfoWindowClickListener infoWindowClickListener;
	private OnMyLocationButtonClickListener myLocationButtonClickListener;

	GoogleMap() {
	}

	public Marker addMarker(MarkerOptions opcoes) {
		Marker marcador = new Marker(opcoes);
		marcadores.add(marcador);
		return marcador;
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}

	/**
	 * The flag is only stored and no button exists here, so the button-click listener is never
	 * called.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		minhaLocalizacao = enabled;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		adaptador = adapter;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
		myLocationButtonClickListener = listener;
	}

	public List<Marker> getMarkers() {
		return Collections.unmodifiableList(marcadores);
	}

	/** The last camera move, or null before the first. */
	public CameraUpdate getCamera() {
		return camera;
	}

	/** The view the adapter gives for the marker's info window (its own window first, then its contents), or null. */
	public View showInfoWindow(Marker marker) {
		// With no adapter, the library shows its default window with title and snippet, while here
		// the result is null.
		if (adaptador == null) {
			return null;
		}
		View janela = adaptador.getInfoWindow(marker);
		return janela != null ? janela : adaptador.getInfoContents(marker);
	}

	public void clickInfoWindow(Marker marker) {
		if (infoWindowClickListener != null) {
			infoWindowClickListener.onInfoWindowClick(marker);
		}
	}
}
