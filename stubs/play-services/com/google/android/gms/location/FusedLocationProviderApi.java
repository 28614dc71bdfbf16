/*
 * Stand-in for Google Play services (not a copy of it): the fused location provider that the app
 * asks for the phone's last location.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {

	Location getLastLocation(GoogleApiClient client);
}
