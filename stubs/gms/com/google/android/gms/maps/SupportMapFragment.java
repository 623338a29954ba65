// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Its view is a plain empty View: no map tiles are drawn. */
public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(inflater.getContext());
	}

	/** null until the fragment has its view, as with the real library. */
	public GoogleMap getMap() {
		return getView() == null ? null : map;
	}
}
