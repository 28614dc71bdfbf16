/*
 * Stand-in for Google Play services (not a copy of it): names an API that a client asks for.
 */
package com.google.android.gms.common.api;

public class Api {
}
