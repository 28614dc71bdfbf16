/*
 * Lists the stores read once from the local SQLite database, each row showing an image loaded from
 * the CMS server, the store name and its distance in whole kilometres from the device's last known
 * location. A Google API client for location services is built only when Play Services are
 * available; it connects in onStart and disconnects in onStop. When it connects, the last location
 * is fetched and the list is redrawn, or an alert is shown if no location is known. Tapping a row
 * opens the store details screen with the store id and the current coordinates, or 0.0 for each
 * when no location is known.
 */
package ro.dranonia.hb.stores;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import java.util.List;

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.Store;
import ro.dranonia.hb.utils.AppConstants;

public class StoresListActivity extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code handed to the Play Services error dialog so its result can be told apart.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    private Context context;
    private AlertDialog alertDialog;
    /**
     * Shared by onConnected, getView and the row click handler; stays null until a location is
     * known.
     */
    private Location mLastLocation;
    private TextView titleTV;
    private ListView storesLV;
    private StoresListAdapter adapter;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Loaded once in onCreate; the adapter treats null as an empty list.
     */
    private List<Store> stores;
    private SqlLiteDbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores);

        context = this;

        // The database is opened only long enough to read the stores, before any view needs them.
        dbHelper = new SqlLiteDbHelper(context);
        dbHelper.openDatabase();
        stores = dbHelper.getStores();
        dbHelper.close();

        titleTV = (TextView) findViewById(R.id.titleTV);

        storesLV = (ListView) findViewById(R.id.storesLV);
        adapter = new StoresListAdapter();
        storesLV.setAdapter(adapter);

        // Without Play Services no client is built, so onStart and onStop skip it and every row
        // shows a distance of 0.
        if (checkPlayServices()) {
            // Building the GoogleApi client
            buildGoogleApiClient();
        }
    }

    /**
     * Registers this activity for both connection callbacks and failures and asks only for the
     * location API.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
    }

    /**
     * Returns true only on SUCCESS. A recoverable error shows the Play Services dialog; any other
     * error closes the activity. Both failure cases return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil
                        .getErrorDialog(resultCode, this,
                                PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-checks on every resume so the dialog or finish() applies again; the return value is
        // not used here.
        checkPlayServices();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // The failure is only printed; distances keep showing 0.
        System.out.println("Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    @Override
    public void onConnected(@Nullable Bundle arg0) {
        // Once connected, the location is read here; if present, the list is redrawn so each row
        // recomputes its distance.
        mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);
        if (mLastLocation == null) {
            showNoLocationAlertDialog();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects at once when the connection is suspended.
        mGoogleApiClient.connect();
    }

    private void showNoLocationAlertDialog() {

        // The guard keeps a second alert from stacking on one that is still showing.
        if (alertDialog == null || !alertDialog.isShowing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setTitle(context.getString(R.string.no_current_location_title));
            alertDialogBuilder
                    .setMessage(context.getString(R.string.no_current_location_message))
                    .setCancelable(true);

            alertDialog = alertDialogBuilder.create();
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        }
    }

    /**
     * Reads the activity's stores and mLastLocation directly rather than holding its own copy.
     */
    private class StoresListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;

        public StoresListAdapter() {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null store list yields zero rows instead of an exception.
            return stores != null ? stores.size() : 0;
        }

        @Override
        public Store getItem(int position) {
            return stores != null ? stores.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused, and the holder only
            // groups this row's views.
            final Holder holder = new Holder();

            View rowView = inflater.inflate(R.layout.item_store, null);

            final Store store = getItem(position);
            if (store != null) {
                // store image
                holder.storeImage = (ImageView) rowView
                        .findViewById(R.id.storeImage);
                // The image URL is the server address followed by the store's image path.
                Picasso.with(context)
                        .load(AppConstants.SERVER_URL + store.getImage())
                        .into(holder.storeImage);

                // store name
                holder.storeName = (TextView) rowView
                        .findViewById(R.id.storeName);
                holder.storeName.setText(store.getName());

                // store distance
                holder.storeDistance = (TextView) rowView
                        .findViewById(R.id.storeDistance);
                // Rows drawn before the client connects keep the last known location.
                if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                    // Each drawn row re-reads the location, so rows drawn later may use a newer
                    // fix.
                    mLastLocation = LocationServices.FusedLocationApi
                            .getLastLocation(mGoogleApiClient);
                }
                if (mLastLocation != null) {
                    Location storeLocation = new Location("storeLocation");
                    // xPos is used as latitude and yPos as longitude.
                    storeLocation.setLatitude(store.getxPos());
                    storeLocation.setLongitude(store.getyPos());
                    // distanceTo gives metres, so dividing by 1000 gives kilometres; intValue
                    // truncates, e.g. 2750 m becomes 2.75 and is shown as 2.
                    Float distance = mLastLocation.distanceTo(storeLocation) / 1000;
                    holder.storeDistance.setText(getResources().getString(
                            R.string.distance, distance.intValue()));
                } else {
                    // With no location, the row shows 0 rather than leaving the text empty.
                    holder.storeDistance.setText(getResources().getString(
                            R.string.distance, 0));
                }

                // expand
                holder.expandImage = (ImageView) rowView
                        .findViewById(R.id.expandImage);
                holder.expandImage.setImageResource(R.drawable.expand);

                rowView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent myIntent = new Intent(context, StoreDetailsActivity.class);
                        myIntent.putExtra("storeId", store.getId());
                        // mLastLocation is read when the row is tapped, not when it was drawn, so
                        // the coordinates passed on may be newer than the distance shown.
                        myIntent.putExtra("latitude", mLastLocation != null ? mLastLocation
                                .getLatitude() : 0.0);
                        myIntent.putExtra("longitude", mLastLocation != null ? mLastLocation
                                .getLongitude() : 0.0);
                        startActivity(myIntent);
                    }
                });

            }
            return rowView;
        }

        /**
         * Plain grouping of one row's views.
         */
        private class Holder {
            private ImageView storeImage;
            private TextView storeName;
            private TextView storeDistance;
            private ImageView expandImage;
        }
    }

}
