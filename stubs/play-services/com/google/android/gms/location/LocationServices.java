/*
 * Stand-in for Google Play services (not a copy of it): the last location is the newest one that
 * Android's LocationManager knows among its providers, or null when it knows none. A client that
 * is not connected gets an IllegalStateException.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {

	public static final Api API = new Api();

	public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {

		@Override
		public Location getLastLocation(GoogleApiClient client) {
			if (!client.isConnected()) {
				throw new IllegalStateException("GoogleApiClient is not connected yet.");
			}
			LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
			Location newest = null;
			for (String provider : locationManager.getAllProviders()) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
			return newest;
		}
	};
}
