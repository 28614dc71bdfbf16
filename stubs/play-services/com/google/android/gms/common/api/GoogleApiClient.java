/*
 * Stand-in for Google Play services (not a copy of it): connect() tells the registered callbacks
 * that the client is connected, on the main thread; disconnect() ends or cancels that.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private final Context context;
	private final List<ConnectionCallbacks> callbacks;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;
	private final Runnable connection = new Runnable() {

		@Override
		public void run() {
			connected = true;
			for (ConnectionCallbacks connectionCallbacks : callbacks) {
				connectionCallbacks.onConnected(null);
			}
		}
	};

	private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
		this.context = context;
		this.callbacks = callbacks;
	}

	public Context getContext() {
		return context;
	}

	public boolean isConnected() {
		return connected;
	}

	public void connect() {
		handler.post(connection);
	}

	public void disconnect() {
		handler.removeCallbacks(connection);
		connected = false;
	}

	public static class Builder {

		private final Context context;
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks connectionCallbacks) {
			callbacks.add(connectionCallbacks);
			return this;
		}

		/**
		 * The listener is dropped and connect() always succeeds, so onConnectionFailed is never
		 * called here, unlike the real client, which reports failed connections to this listener.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(context, callbacks);
		}
	}
}
