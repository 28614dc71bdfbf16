/*
 * Reads one store from the local SQLite database in onCreate and fills the detail layout with its
 * name, image, distance, address line and contacts. The database is opened, queried and closed
 * before any view is touched, so the activity holds no connection afterwards.
 */
package ro.dranonia.hb.stores;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ro.dranonia.hb.BaseActivity;
import ro.dranonia.hb.R;
import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.Store;
import ro.dranonia.hb.utils.AppConstants;

/**
 * Shows one store picked by the "storeId" extra, with its distance from the "latitude" and
 * "longitude" extras (both 0.0 when the phone had no location, which shows 0 km). Closes itself
 * if no such store exists.
 */
public class StoreDetailsActivity extends BaseActivity {
	private Context context;
	private SqlLiteDbHelper dbHelper;
	private Integer storeId;
	private TextView titleTV;
	private ImageView storeIV;
	private Button backBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_details);

		context = this;
		Bundle extras = getIntent().getExtras();
		// getInt gives 0 when the extra is missing, so such an intent looks up id 0 and closes
		// unless a store has that id.
		storeId = extras.getInt("storeId");
		double latitude = extras.getDouble("latitude");
		double longitude = extras.getDouble("longitude");

		dbHelper = new SqlLiteDbHelper(context);
		dbHelper.openDatabase();
		Store store = dbHelper.getStoreById(storeId);
		dbHelper.close();

		if (store != null) {
			this.setTitle(store.getName());

			backBtn = (Button) this.findViewById(R.id.backBtn);
			// Passing the activity itself as listener requires BaseActivity to implement
			// View.OnClickListener.
			backBtn.setOnClickListener(this);

			titleTV = (TextView) this.findViewById(R.id.titleTV);
			titleTV.setText(store.getName());

			storeIV = (ImageView) this.findViewById(R.id.detailedStoreIV);

			DisplayMetrics dm = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);

			// In onCreate the image view has not been laid out yet, so getHeight() is 0, and
			// Picasso takes a 0 dimension as keeping the aspect ratio; only the screen width sets
			// the size.
			Picasso.with(context).load(AppConstants.SERVER_URL + store.getDetailImage()).resize(dm.widthPixels, storeIV.getHeight())
					.into(storeIV);

			int distance = 0;
			if (latitude != 0.0 || longitude != 0.0) {
				Location lastLocation = new Location("lastLocation");
				lastLocation.setLatitude(latitude);
				lastLocation.setLongitude(longitude);
				Location storeLocation = new Location("storeLocation");
				storeLocation.setLatitude(store.getxPos());
				storeLocation.setLongitude(store.getyPos());
				// distanceTo gives metres as a float; 12750 m becomes 12.75 km, and intValue
				// truncates it to 12.
				Float km = lastLocation.distanceTo(storeLocation) / 1000;
				distance = km.intValue();
			}
			((TextView) findViewById(R.id.storeDistanceTV)).setText(getResources().getString(R.string.distance, distance));
			((TextView) findViewById(R.id.storeAddressTV)).setText(store.getAddress() + ", " + store.getPostalCode() + " " + store.getCity());
			((TextView) findViewById(R.id.storePhoneTV)).setText(store.getPhone());
			((TextView) findViewById(R.id.storeFaxTV)).setText(store.getFax());
			((TextView) findViewById(R.id.storeEmailTV)).setText(store.getEmail());
			((TextView) findViewById(R.id.storeProgramTV)).setText(store.getProgram());
		} else {
			// Leaves the layout unfilled; finish() ends the activity once onCreate returns.
			this.finish();
		}
	}
}
