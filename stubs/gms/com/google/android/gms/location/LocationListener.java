// Plain stand-in for Google Play Services (maps and location), not the real library.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
