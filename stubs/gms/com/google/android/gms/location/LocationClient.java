// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands on to Android's LocationManager: high accuracy listens to the GPS and network providers,
 * any other priority to the network provider alone.
 */
public class LocationClient {

	private final LocationManager gerenciador;
	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener falha;
	private final List<android.location.LocationListener> encaminhadores = new ArrayList<android.location.LocationListener>();
	private boolean conectado;

	public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener falha) {
		gerenciador = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.callbacks = callbacks;
		this.falha = falha;
	}

	public void connect() {
		if (gerenciador == null) {
			falha.onConnectionFailed(new ConnectionResult());
		} else if (!conectado) {
			conectado = true;
			// This reports success at once, on the caller's thread, with a null hint; the library
			// reports later, after binding to Play services.
			callbacks.onConnected(null);
		}
	}

	public void disconnect() {
		for (android.location.LocationListener encaminhador : encaminhadores) {
			gerenciador.removeUpdates(encaminhador);
		}
		encaminhadores.clear();
		conectado = false;
	}

	public boolean isConnected() {
		return conectado;
	}

	/** The newest last known location of the GPS and network providers. */
	public Location getLastLocation() {
		Location ultima = null;
		// This works before connect here, while the library throws IllegalStateException when not
		// connected.
		for (String provedor : provedores(LocationRequest.PRIORITY_HIGH_ACCURACY)) {
			Location local = gerenciador.getLastKnownLocation(provedor);
			if (local != null && (ultima == null || local.getTime() > ultima.getTime())) {
				ultima = local;
			}
		}
		return ultima;
	}

	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		for (String provedor : provedores(request.priority)) {
			android.location.LocationListener encaminhador = new android.location.LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					listener.onLocationChanged(location);
				}
			};
			encaminhadores.add(encaminhador);
			// Fixes always arrive on the main looper; the library uses the calling thread's
			// looper.
			gerenciador.requestLocationUpdates(provedor, request.interval, 0f, encaminhador, Looper.getMainLooper());
		}
	}

	private List<String> provedores(int prioridade) {
		List<String> provedores = new ArrayList<String>();
		List<String> existentes = gerenciador.getAllProviders();
		if (prioridade == LocationRequest.PRIORITY_HIGH_ACCURACY && existentes.contains(LocationManager.GPS_PROVIDER)) {
			provedores.add(LocationManager.GPS_PROVIDER);
		}
		if (existentes.contains(LocationManager.NETWORK_PROVIDER)) {
			provedores.add(LocationManager.NETWORK_PROVIDER);
		}
		return provedores;
	}
}
